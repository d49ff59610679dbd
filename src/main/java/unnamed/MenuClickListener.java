/*
 * Opens the address sheet of the authorized activity it holds. The clicked view is ignored, so
 * several views can share one listener.
 */
package unnamed;

import android.view.View;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;

public final class MenuClickListener implements View.OnClickListener {
    public final AuthorizedActivity activity;

    public MenuClickListener(AuthorizedActivity authorizedActivity) {
        this.activity = authorizedActivity;
    }

    @Override
    public final void onClick(View view) {
        AuthorizedActivity.showAddressSheet(this.activity);
    }
}
