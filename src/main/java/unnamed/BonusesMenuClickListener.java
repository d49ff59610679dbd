/*
 * Click handler that opens the bonuses menu dialog in the activity's general view fragment
 * container. It does so only when no fragment with the same tag is showing, so repeated taps do
 * not stack copies.
 */
package unnamed;

import android.view.View;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentManager;

public final class BonusesMenuClickListener implements View.OnClickListener {
    public final AuthorizedActivity activity;

    public BonusesMenuClickListener(AuthorizedActivity authorizedActivity) {
        this.activity = authorizedActivity;
    }

    @Override
    public final void onClick(View view) {
        // This check and the showDialogFragment call use the same tag string, and the guard works
        // only while the two stay identical.
        if (!CommonUtils.isFragmentShown(this.activity, "BonusesMenuDialogFragment")) {
            BaseDialogFragment bonusesMenuFragment = new BonusesMenuFragment();
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
            bonusesMenuFragment.showDialogFragment(supportFragmentManager, R.id.general_view_fragment_container, "BonusesMenuDialogFragment");
        }
    }
}
