/*
 * One listener class for three buttons, told apart by the action number given when it is made.
 */
package unnamed;

import android.Manifest;
import android.view.View;
import android.widget.EditText;

/**
 * The service choice's buttons by action: 0 steps back (toolbar navigation, previous step), 1 asks
 * for the location permission for the nearest firms (request 12, see onRequestPermissionsResult),
 * 2 clears the filter.
 */
public final class ServiceChooseClickListener implements View.OnClickListener {
    public final int action;
    public final ServiceChooseFragment fragment;

    public ServiceChooseClickListener(int action, ServiceChooseFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                fragment.handleBack();
                break;
            case 1:
                fragment.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 12);
                break;
            case 2:
                EditText filter = (EditText) fragment.findCachedView(ViewIds.choose_service_filter);
                // Without the filter view, nothing happens.
                if (filter != null) {
                    // Clearing the text fires the filter's watcher, which filters again with an
                    // empty string.
                    filter.getText().clear();
                }
                break;
            default:
                // An unknown action fails only when clicked, not when the listener is made.
                throw new IllegalArgumentException("action " + action);
        }
    }
}
