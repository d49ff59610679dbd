/*
 * Handles the result of a Facebook SDK graph request for a login driven by DialogController, and
 * ignores it once the controller's completed flag is set. An error is routed by its sub-error
 * code: one code restarts the stored request or cancels, one cancels, two reschedule the poll, and
 * any other passes the error's exception to onError. Without an error, the JSON fields go to
 * onSuccess.
 */
package unnamed;

import com.facebook.FacebookException;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLoginCallback implements GraphRequest.Callback {
    public final DialogController loginClient;

    public FacebookLoginCallback(DialogController controller) {
        this.loginClient = controller;
    }

    @Override
    public void onCompleted(LoginResult result) {
        if (!this.loginClient.completed.get()) {
            FacebookRequestError error = result.error;
            if (error != null) {
                switch (error.subErrorCode) {
                    case 1349152:
                        if (this.loginClient.currentRequestState != null) {
                            // The current request state's userCode is unregistered before the
                            // stored request is restarted; with no stored request, login is
                            // cancelled instead.
                            NsdServiceHelper.unregisterService(this.loginClient.currentRequestState.userCode);
                        }
                        DialogController dialogController = this.loginClient;
                        LoginClient.Request loginRequest = dialogController.request;
                        if (loginRequest != null) {
                            dialogController.startLogin(loginRequest);
                            return;
                        } else {
                            dialogController.onCancel();
                            return;
                        }
                    case 1349173:
                        this.loginClient.onCancel();
                        return;
                    case 1349172:
                    case 1349174:
                        this.loginClient.schedulePoll();
                        return;
                    default:
                        this.loginClient.onError(error.exception);
                        return;
                }
            } else {
                try {
                    JSONObject jsonObject = result.jsonObject;
                    String accessToken = jsonObject.getString("access_token");
                    // getString and getLong throw JSONException for a missing key, which is caught
                    // below; optLong gives 0 when data_access_expiration_time is absent.
                    DialogController.onSuccess(this.loginClient, accessToken, jsonObject.getLong("expires_in"), jsonObject.optLong("data_access_expiration_time"));
                } catch (JSONException e) {
                    this.loginClient.onError(new FacebookException(e));
                }
            }
        }
    }
}
