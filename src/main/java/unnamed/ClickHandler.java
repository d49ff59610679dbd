/*
 * Routes a view click to one of two actions chosen by the kind given at construction, and in both
 * cases casts the target to BonusesMenuObserver. Kind 0 posts a show-features event to the
 * authorized activity's settings view model. Kind 1 opens the bonuses bottom sheet for the current
 * order unless one is already added. The clicked view is not read.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import telsanix.liner.R;
import androidx.fragment.app.FragmentManager;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                SettingsViewModel settingsViewModel = ((telsanix.all.ui.main_screen.authorized.AuthorizedActivity) ((BonusesMenuObserver) this.target).activity).secondaryFeaturesViewModel;
                // A view model that has not been assigned yet fails with
                // UninitializedPropertyAccessException naming the property.
                if (settingsViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("secondaryFeaturesViewModel");
                    throw null;
                } else {
                    settingsViewModel.mutableEvents.setValue(SettingsEvent.ShowFeatures.INSTANCE);
                    return;
                }

            case 1:
                // The tag check keeps repeated clicks from stacking a second sheet; the same tag
                // is passed when showing, so later checks find it.
                if (!CoroutineUtils.isFragmentAdded(((BonusesMenuObserver) this.target).activity, "BonusesBottomSheet")) {
                    YandexLikeBottomSheetDialog paymentMethodFragment =
                            BonusesFragment.newInstance(BonusesViewModel.Target.CurrentOrderBonus);
                    FragmentManager supportFragmentManager =
                            ((BonusesMenuObserver) this.target).activity.getSupportFragmentManager();
                    Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "act.supportFragmentManager");
                    paymentMethodFragment.showDialogFragment(
                            supportFragmentManager,
                            R.id.general_view_fragment_container,
                            "BonusesBottomSheet");
                    return;
                }
                return;

            // Any other kind throws NullPointerException.
            default:
                throw null;
        }
    }
}
