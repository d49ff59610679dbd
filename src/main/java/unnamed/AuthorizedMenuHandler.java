/*
 * Keeps the main screen's activity so the side-menu handling can reach it; this reference is the
 * only state it holds.
 */
package unnamed;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;

/**
 * Handles the side menu of the main screen (its choice dialog's answer: SignOutClickHandler).
 */
public final class AuthorizedMenuHandler {
    public final AuthorizedActivity activity;

    public AuthorizedMenuHandler(AuthorizedActivity activity) {
        this.activity = activity;
    }
}
