/*
 * Opens the phone dialer with the service's dispatcher number when the button is clicked.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import telsanix.all.ui.registration.EnterActivity;

/**
 * The failure card's call button: opens the dialer with the service's dispatcher phone.
 */
public final class DispatcherCallClickListener implements View.OnClickListener {

    public final EnterActivity activity;

    public DispatcherCallClickListener(EnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String phone = activity.serviceInfoProvider.getDispPhone();
        // ACTION_DIAL only fills in the number, so no call permission is needed; a null phone
        // becomes the text tel:null.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
