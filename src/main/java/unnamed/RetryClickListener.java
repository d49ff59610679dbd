/*
 * Holds the entry activity and the error the failure card showed; a tap passes that same error to
 * the entry view model's retry.
 */
package unnamed;

import android.view.View;

import telsanix.all.ui.registration.EnterActivity;

/**
 * The repeat button of the entry screen's failure card: the start-up tries the server again.
 */
public final class RetryClickListener implements View.OnClickListener {

    public final EnterActivity activity;
    public final CommonError error;

    public RetryClickListener(EnterActivity activity, CommonError error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void onClick(View view) {
        activity.enterViewModel.retry(error);
    }
}
