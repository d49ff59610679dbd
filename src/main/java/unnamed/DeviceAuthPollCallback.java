/*
 * Turns a login poll result into a call on its DeviceAuthFlow. An error in the result is forwarded
 * to onError as it is. Otherwise user_code and expires_in are read into a new PollState, which is
 * passed to onSuccess.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAuthPollCallback implements ApiRequest.LoginCompletionListener {
    public final DeviceAuthFlow owner;

    public DeviceAuthPollCallback(DeviceAuthFlow owner) {
        this.owner = owner;
    }

    @Override
    public void onPollResult(LoginResult loginResult) {
        RequestError requestError = loginResult.error;
        if (requestError != null) {
            DeviceAuthFlow.onError(owner, requestError);
            return;
        }
        JSONObject jSONObject = loginResult.data;
        DeviceAuthFlow.PollState pollState = new DeviceAuthFlow.PollState();
        // If either key is missing or has the wrong type, onError receives a RequestError with
        // code 0 instead, and onSuccess is not called.
        try {
            pollState.userCode = jSONObject.getString("user_code");
            pollState.expiresIn = jSONObject.getLong("expires_in");
        } catch (JSONException e) {
            DeviceAuthFlow.onError(owner, new RequestError(0, "", "Malformed server response"));
            return;
        }
        DeviceAuthFlow.onSuccess(owner, pollState);
    }
}
