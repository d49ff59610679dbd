/*
 * Wraps a built Graph request; execute() starts it asynchronously and returns at once.
 */
package unnamed;

import com.facebook.GraphRequest;

/**
 * A Graph API request that sends sampled view data.
 */
public final class SamplingRequest {
    public final GraphRequest request;

    public SamplingRequest(GraphRequest request) {
        this.request = request;
    }

    public void execute() {
        request.executeAsync();
    }
}
