/*
 * An immutable pair of a JSON body and a RequestError; this class doesn't check which of them is
 * set.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The answer to a device-login poll: its data, or its error.
 */
public class LoginResult {
    public final JSONObject data;
    public final RequestError error;

    public LoginResult(JSONObject data, RequestError error) {
        this.data = data;
        this.error = error;
    }
}
