/*
 * Wraps the SDK access token that requests go out with.
 */
package unnamed;

import com.facebook.AccessToken;

/**
 * The signed-in state requests are sent with: the current access token, if any.
 */
public final class PersistedState {
    public final AccessToken accessToken;

    public PersistedState(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public static PersistedState getCurrent() {
        // Takes a snapshot now, so a later sign-in or sign-out does not change the returned
        // object. The token is null when no one is signed in.
        return new PersistedState(AccessToken.getCurrentAccessToken());
    }
}
