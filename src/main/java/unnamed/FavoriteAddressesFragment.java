/*
 * Shows the favorite-addresses screen inside a coordinator layout with a collapsing toolbar.
 * onViewCreated injects dependencies, gets an activity-scoped view model and subscribes four
 * observers to its live data for the view's lifetime. It also wires the toolbar, subtitle and
 * three add buttons, whose FavoriteAddressesClickListener instances call back through
 * getViewModel. Views are found through getCachedView, whose cache onDestroyView empties so a
 * recreated hierarchy is searched afresh. The root is made visible only after all wiring is done.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lornevex.textviewrichdrawable.TextViewRichDrawable;

import kotlin.jvm.internal.Intrinsics;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

public final class FavoriteAddressesFragment extends Fragment {
    /**
     * Expected to be filled by the inject call in onViewCreated; if it is still null there, that
     * method throws UninitializedPropertyAccessException.
     */
    public FavoriteAddressesViewModelFactory favoriteAddressesViewModelFactory;
    public ResourcesManager navigationHelper;
    /**
     * Also expected from inject; it formats the subtitle text.
     */
    public WordsCaseCategoryFormatter wordsCaseCategoryFormatter;
    /**
     * Assigned in onViewCreated; every reader checks it and throws
     * UninitializedPropertyAccessException while it is still null.
     */
    public FavoriteAddressesViewModel viewModel;
    public int pendingTabIndex;
    public float pendingScale;
    public boolean isSubtitleVisible;
    public boolean isToolbarConfigured;
    /**
     * Maps view ids to found views; getCachedView creates it lazily and onDestroyView clears it.
     */
    public SparseArray viewCache;

    public FavoriteAddressesFragment() {
        super(R.layout.fragment_favorite_addresses_coordinator);
    }

    /**
     * Builds a TypeAddressFragment whose hint is the localized enter-address string and passes the
     * given function through to it; the other options take the literals shown here or the
     * companion's defaults.
     */
    public static final TypeAddressFragment buildEnterAddressItem(FavoriteAddressesFragment favoriteAddressesFragment, kotlin.jvm.functions.Function1 addressData) {
        TypeAddressFragment.Companion companion = TypeAddressFragment.Companion;
        String string = favoriteAddressesFragment.getString(R.string.enter_address);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.enter_address)");
        return TypeAddressFragment.Companion.newInstance$default(companion, addressData, false, false, false, null, null, null, "", 0, string, null, 1392);
    }

    /**
     * Static accessor for the click listeners; called before onViewCreated has assigned the view
     * model, it throws UninitializedPropertyAccessException instead of returning null.
     */
    public static final FavoriteAddressesViewModel getViewModel(FavoriteAddressesFragment favoriteAddressesFragment) {
        FavoriteAddressesViewModel favoriteAddressesViewModel = favoriteAddressesFragment.viewModel;
        if (favoriteAddressesViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return favoriteAddressesViewModel;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps getCachedView from returning views of the destroyed hierarchy
        // once the view is recreated.
        SparseArray cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        if (activity != null) {
            Intrinsics.checkNotNullExpressionValue(activity, "activity ?: return");
            // Reapplied on every resume rather than once at creation.
            CommonExtensions.setStatusBarColor(activity.getWindow(), ContextCompat.getColor(activity, R.color.colorAlmostWhite));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        // A null view falls through to the end, where checkNotNullParameter throws; with no
        // activity the method returns before injecting anything.
        if (view != null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                Intrinsics.checkNotNullExpressionValue(activity, "activity ?: return");
                // Injection comes first because the factory and formatter read below are expected
                // to be filled here.
                TelsaNixApplication.getDelegate().getComponent().inject(this);
                FavoriteAddressesViewModelFactory favoriteAddressesViewModelFactory2 = this.favoriteAddressesViewModelFactory;
                if (favoriteAddressesViewModelFactory2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("favoriteAddressesViewModelFactory");
                    throw null;
                }
                // Scoped to the activity, so other fragments of the same activity that ask for
                // FavoriteAddressesViewModel get this same instance.
                ViewModel viewModel2 = ViewModelProviders.of(activity, favoriteAddressesViewModelFactory2).get(FavoriteAddressesViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel2, "ViewModelProviders.of(ac\u2026sesViewModel::class.java]");
                this.viewModel = (FavoriteAddressesViewModel) viewModel2;
                // Swallow clicks so they don't reach views underneath this fragment
                view.setOnClickListener(FavoriteAddressesNoOpClickListener.INSTANCE);
                FragmentActivity activity2 = getActivity();
                if (activity2 != null) {
                    Intrinsics.checkNotNullExpressionValue(activity2, "activity ?: return");
                    FavoriteAddressesViewModel favoriteAddressesViewModel = this.viewModel;
                    if (favoriteAddressesViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Observers are tied to the view lifecycle owner, so they detach with the
                    // view, and subscribing again on a new view does not stack duplicates.
                    favoriteAddressesViewModel.isBusyLiveData.observe(getViewLifecycleOwner(), new FavoriteAddressesObserver<>(this));
                    FavoriteAddressesViewModel favoriteAddressesViewModel2 = this.viewModel;
                    if (favoriteAddressesViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Errors from the interactor state go to an observer bound to the activity
                    // rather than to the fragment.
                    favoriteAddressesViewModel2.interactorStateLiveData.observe(getViewLifecycleOwner(), new ErrorResultObserver<>(activity2));
                    FavoriteAddressesViewModel favoriteAddressesViewModel3 = this.viewModel;
                    if (favoriteAddressesViewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    favoriteAddressesViewModel3.favoriteAddressesLiveData.observe(getViewLifecycleOwner(), new FavoriteAddressesListObserver<>(this, activity2));
                    FavoriteAddressesViewModel favoriteAddressesViewModel4 = this.viewModel;
                    if (favoriteAddressesViewModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    favoriteAddressesViewModel4.pendingActionLiveData.observe(getViewLifecycleOwner(), new NavigationEventObserver<>(this, activity2));
                }
                TextView textView = (TextView) getCachedView(ViewIds.favorite_addresses_coordinator_subtitle);
                Intrinsics.checkNotNullExpressionValue(textView, "favorite_addresses_coordinator_subtitle");
                WordsCaseCategoryFormatter wordsCaseCategoryFormatter2 = this.wordsCaseCategoryFormatter;
                if (wordsCaseCategoryFormatter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wordsCaseCategoryFormatter");
                    throw null;
                }
                // The description string comes from the formatter's own resourcesManager and is
                // passed back through its format method.
                textView.setText(wordsCaseCategoryFormatter2.format(wordsCaseCategoryFormatter2.resourcesManager.getString(R.string.favorite_addresses_description)));
                ((Toolbar) getCachedView(ViewIds.favorite_address_toolbar)).setNavigationOnClickListener(new FavoriteAddressesClickListener(0, this));
                Toolbar toolbar = (Toolbar) getCachedView(ViewIds.favorite_address_toolbar);
                // Title margins are 10 dp at the start and 3 dp at the top, converted to pixels
                // for the activity.
                toolbar.setTitleMargin((int) ViewUtilsKt.dpToPx(activity, 10), (int) ViewUtilsKt.dpToPx(activity, 3), 0, 0);
                // Only this view is null-checked; without it the typeface and margin setup is
                // skipped.
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) getCachedView(ViewIds.order_rating_collapsing_toolbar);
                if (collapsingToolbarLayout != null) {
                    FragmentActivity activity3 = getActivity();
                    if (activity3 != null) {
                        collapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.create(ResourcesCompat.getFont(activity3, R.font.ios_text), 1));
                        collapsingToolbarLayout.setExpandedTitleTypeface(Typeface.create(ResourcesCompat.getFont(activity3, R.font.ios_text), 1));
                        // Expanded title margins are 16 dp left and right, 0 at the top and 12 dp
                        // at the bottom.
                        collapsingToolbarLayout.setExpandedTitleMargin((int) ViewUtilsKt.dpToPx(activity, 16), (int) ViewUtilsKt.dpToPx(activity, 0), (int) ViewUtilsKt.dpToPx(activity, 16), (int) ViewUtilsKt.dpToPx(activity, 12));
                    }
                }
                ((TextViewRichDrawable) getCachedView(ViewIds.favorite_addresses_add_house)).setOnClickListener(new FavoriteAddressesClickListener(1, this));
                ((TextViewRichDrawable) getCachedView(ViewIds.favorite_addresses_add_work)).setOnClickListener(new FavoriteAddressesClickListener(2, this));
                ((TextViewRichDrawable) getCachedView(ViewIds.favorite_addresses_add_another)).setOnClickListener(new FavoriteAddressesClickListener(3, this));
                // The subtitle is looked up directly rather than through the cache. A global
                // layout listener gets it, the activity and the root, and runs after layout, when
                // sizes are known.
                FragmentActivity activity4 = getActivity();
                if (activity4 != null) {
                    Intrinsics.checkNotNullExpressionValue(activity4, "activity ?: return");
                    View view2 = getView();
                    if (view2 != null) {
                        Intrinsics.checkNotNullExpressionValue(view2, "view ?: return");
                        TextView textView2 = (TextView) view2.findViewById(ViewIds.favorite_addresses_coordinator_subtitle);
                        if (textView2 != null) {
                            ViewTreeObserver viewTreeObserver = view2.getViewTreeObserver();
                            if (viewTreeObserver != null) {
                                viewTreeObserver.addOnGlobalLayoutListener(new FavoriteAddressesLayoutListener(this, textView2, activity4, view2));
                            }
                        }
                    }
                }
                // Made visible last, after every listener and observer above is in place.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) getCachedView(ViewIds.favorite_addresses_root);
                Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "favorite_addresses_root");
                CommonExtensions.makeVisible(coordinatorLayout);
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        throw null;
    }

    /**
     * Searches the fragment's root at most once per found id. Example: the first call for
     * favorite_address_toolbar finds and stores it, and the second returns it from the cache. With
     * no root view yet it returns null without caching; a failed lookup stores null, which counts
     * as a miss and is searched again.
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
