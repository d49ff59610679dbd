/*
 * Shows the user's promo code with its description and invite actions. onCreateView injects
 * dependencies and inflates the layout. onViewCreated shows the root, gets the activity-scoped
 * SettingsViewModel and observes three of its live data: the code text, a flag that shows progress
 * and disables controls, and promo details that toggle the description and buttons. Each emission
 * rebinds click listeners to the newest data, and views come through getCachedView, whose cache
 * onDestroyView clears.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

public final class PromocodeFragment extends Fragment {
    /**
     * Holds the flag for the one-time edit tutorial.
     */
    public SharedPrefManager sharedPrefManager;
    public ViewModelFactory factory;
    /**
     * Assigned in onViewCreated from the activity-scoped provider.
     */
    public SettingsViewModel viewModel;
    public SparseArray viewCache;

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing keeps views of a destroyed hierarchy from being returned after the view is
        // recreated.
        SparseArray cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // Injection runs before inflation, so the factory and preferences are ready by the
            // time onViewCreated runs.
            TelsaNixApplication.getDelegate().getComponent().inject(this);
            // Not attached to the container here; the fragment manager adds the returned view.
            return layoutInflater.inflate(R.layout.layout_promocode, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        // A null view reaches checkNotNullParameter, which throws; with no activity only the root
        // is made visible and nothing is wired.
        if (view != null) {
            FrameLayout frameLayout = (FrameLayout) getCachedView(ViewIds.promocode_frame_root);
            Intrinsics.checkNotNullExpressionValue(frameLayout, "promocode_frame_root");
            CommonExtensions.makeVisible(frameLayout);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intrinsics.checkNotNullExpressionValue(activity, "activity ?: return");
                // Swallow clicks so they don't reach views underneath this fragment
                view.setOnClickListener(PromocodeNoOpClickListener.INSTANCE);
                ((Toolbar) getCachedView(ViewIds.promocode_toolbar)).setNavigationOnClickListener(new PromocodeClickListener(0, activity));
                // Expected to be filled by the inject call in onCreateView; if it is null this
                // throws UninitializedPropertyAccessException.
                ViewModelFactory viewModelFactory = this.factory;
                if (viewModelFactory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("factory");
                    throw null;
                }
                // Scoped to the activity, so its other fragments share this SettingsViewModel.
                ViewModel viewModel2 = ViewModelProviders.of(activity, viewModelFactory).get(SettingsViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel2, "ViewModelProviders.of(ac\u2026resViewModel::class.java]");
                this.viewModel = (SettingsViewModel) viewModel2;
                SettingsViewModel settingsViewModel = this.viewModel;
                // Each new holder replaces both the text and the click listener, so a click always
                // refers to the latest code.
                settingsViewModel.promoState.observe(getViewLifecycleOwner(), new Observer<PromoCodeHolder>() {
                    @Override
                    public final void onChanged(PromoCodeHolder promoCodeHolder) {
                        TextView textView = (TextView) PromocodeFragment.this.getCachedView(ViewIds.promocode_text);
                        Intrinsics.checkNotNullExpressionValue(textView, "promocode_text");
                        textView.setText(promoCodeHolder.promoCode);
                        ((TextView) PromocodeFragment.this.getCachedView(ViewIds.promocode_text)).setOnClickListener(new PromoCodeCopyListener(new PromoCodeClickHandler(PromocodeFragment.this), promoCodeHolder));
                    }
                });
                SettingsViewModel settingsViewModel2 = this.viewModel;
                if (settingsViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                    throw null;
                }
                // A true value hands the progress bar to BooleanVisibility, makes the alpha
                // background's visibility follow the value, and disables the edit button and three
                // action buttons; false enables them again. A null value would throw at
                // booleanValue.
                settingsViewModel2.promoEnabled.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                    @Override
                    public final void onChanged(Boolean bool) {
                        Boolean bool2 = bool;
                        BooleanVisibility.applyTo(bool2, "it", (ProgressBar) PromocodeFragment.this.getCachedView(ViewIds.promocode_progress));
                        CommonExtensions.setVisibleIf(PromocodeFragment.this.getCachedView(ViewIds.promocode_alpha_background), bool2);
                        ImageView imageView = (ImageView) PromocodeFragment.this.getCachedView(ViewIds.promocode_edit);
                        Intrinsics.checkNotNullExpressionValue(imageView, "promocode_edit");
                        imageView.setEnabled(!bool2.booleanValue());
                        MaterialButton materialButton = (MaterialButton) PromocodeFragment.this.getCachedView(ViewIds.promocode_invited_friends);
                        Intrinsics.checkNotNullExpressionValue(materialButton, "promocode_invited_friends");
                        materialButton.setEnabled(!bool2.booleanValue());
                        MaterialButton materialButton2 = (MaterialButton) PromocodeFragment.this.getCachedView(ViewIds.promocode_more_information);
                        Intrinsics.checkNotNullExpressionValue(materialButton2, "promocode_more_information");
                        materialButton2.setEnabled(!bool2.booleanValue());
                        MaterialButton materialButton3 = (MaterialButton) PromocodeFragment.this.getCachedView(ViewIds.invite_friends);
                        Intrinsics.checkNotNullExpressionValue(materialButton3, "invite_friends");
                        materialButton3.setEnabled(!bool2.booleanValue());
                    }
                });
                SettingsViewModel settingsViewModel3 = this.viewModel;
                if (settingsViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                    throw null;
                }
                settingsViewModel3.mutablePromo.observe(getViewLifecycleOwner(), new Observer<PromoAction>() {
                    @Override
                    public final void onChanged(PromoAction promoAction) {
                        PromoAction promoAction2 = promoAction;
                        // More information shows only when the url is not empty, the description
                        // only when the text is not empty, and the card only when both hold. For
                        // example, text with an empty url shows the description but hides both the
                        // card and the button.
                        CommonExtensions.setVisibleIf((MaterialButton) PromocodeFragment.this.getCachedView(ViewIds.promocode_more_information), !CommonExtensions.isEmpty(promoAction2.url));
                        CommonExtensions.setVisibleIf((TextView) PromocodeFragment.this.getCachedView(ViewIds.promocode_description), CommonExtensions.isNotEmpty(promoAction2.promoText));
                        TextView textView = (TextView) PromocodeFragment.this.getCachedView(ViewIds.promocode_description);
                        Intrinsics.checkNotNullExpressionValue(textView, "promocode_description");
                        textView.setText(promoAction2.promoText);
                        CommonExtensions.setVisibleIf((CardView) PromocodeFragment.this.getCachedView(ViewIds.promocode_description_card), CommonExtensions.isNotEmpty(promoAction2.promoText) && !CommonExtensions.isEmpty(promoAction2.url));
                        ((MaterialButton) PromocodeFragment.this.getCachedView(ViewIds.promocode_more_information)).setOnClickListener(new PromocodeButtonClickListener(0, PromocodeFragment.this));
                        ((MaterialButton) PromocodeFragment.this.getCachedView(ViewIds.promocode_invited_friends)).setOnClickListener(new PromocodeButtonClickListener(1, PromocodeFragment.this));
                        ((MaterialButton) PromocodeFragment.this.getCachedView(ViewIds.invite_friends)).setOnClickListener(new InviteFriendsClickListener(PromocodeFragment.this, promoAction2));
                    }
                });
                SharedPrefManager sharedPrefManager2 = this.sharedPrefManager;
                if (sharedPrefManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPrefManager");
                    throw null;
                }
                // Show the edit tutorial only once
                if (!sharedPrefManager2.preferences.getBoolean("editpromo", false)) {
                    sharedPrefManager2.preferences.edit().putBoolean("editpromo", true).apply();
                    ImageView imageView = (ImageView) getCachedView(ViewIds.promocode_edit);
                    Intrinsics.checkNotNullExpressionValue(imageView, "promocode_edit");
                    String string = getString(R.string.promocode_edit_promocode_tutorial_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.promo\u2026promocode_tutorial_title)");
                    String string2 = getString(R.string.promocode_edit_promocode_tutorial_subtitle);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.promo\u2026mocode_tutorial_subtitle)");
                    // The tutorial points at the edit button and shows the localized title and
                    // subtitle.
                    TutorialHelper.show(activity, TutorialHelperKt.tutorialItem(imageView, string, string2));
                }
                ((ImageView) getCachedView(ViewIds.promocode_edit)).setOnClickListener(new PromocodeClickListener(1, this));
            }
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    /**
     * Creates the SparseArray on first use and returns a stored view; otherwise it searches the
     * root and stores the result, null included. It returns null when the fragment has no view.
     */
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new SparseArray<>();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}
