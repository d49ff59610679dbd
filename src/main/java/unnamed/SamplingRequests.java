/*
 * Turns a view tree string and session data into one POST on the app's app_indexing Graph edge,
 * wrapped in a SamplingRequest.
 */
package unnamed;

import android.os.Bundle;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

/**
 * Builds the request that posts a view tree to the app's indexing endpoint.
 */
public final class SamplingRequests {
    /** Null when there is nothing to send. */
    public static SamplingRequest build(String tree, PersistedState state, String sessionId, String requestType) {
        // No tree means no request, so callers must handle null.
        if (tree == null) {
            return null;
        }
        // The request carries the stored access token, and its path starts with the SDK's
        // application id.
        GraphRequest request = GraphRequest.newPostRequest(state.accessToken, FacebookSdk.getApplicationId() + "/app_indexing", null, null);
        Bundle parameters = request.getParameters();
        parameters.putString("tree", tree);
        parameters.putString("app_version", "");
        parameters.putString("platform", "android");
        parameters.putString("request_type", requestType);
        parameters.putString("session_id", sessionId);
        request.setParameters(parameters);
        return new SamplingRequest(request);
    }
}
