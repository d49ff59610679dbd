/*
 * Resolves string resources and maps CommonError values to their error texts through one
 * long-lived context.
 */
package unnamed;

import android.content.Context;

import telsanix.liner.R;

/**
 * Gives view models and interactors the app's strings without holding a screen.
 */
public class ResourcesManager {
    public final Context context;

    public ResourcesManager(Context context) {
        // Keeps the application context when there is one, so no activity is held; otherwise it
        // keeps the given context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * formatArgs fill the placeholders of the resource string.
     */
    public String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    /** The text shown to the user for a common server-call error. */
    public String getErrorMessage(CommonError error) {
        int resId;
        // error must not be null, since a switch on a null enum throws NullPointerException.
        switch (error) {
            case CONNECTION_ERROR:
                resId = R.string.error_no_internet_connection;
                break;
            case SERVER_TIMEOUT_ERROR:
                resId = R.string.error_could_not_get_server_response;
                break;
            case SERVER_INTERACTION_ERROR:
                resId = R.string.error_server_interaction;
                break;
            case SERVER_FAIL_ERROR:
                resId = R.string.error_server_fail;
                break;
            case BAD_REQUEST:
                resId = R.string.error_bad_request;
                break;
            case UNAUTHORIZED_ERROR:
                resId = R.string.error_authentication_error;
                break;
            // Every other CommonError constant falls back to the unexpected-error text.
            default:
                resId = R.string.error_got_unexpected_error;
                break;
        }
        return context.getString(resId);
    }
}
