/*
 * Fragment listing PromoAction items from the activity-scoped SettingsViewModel in a RecyclerView
 * and forwarding item taps back to that view model. onCreateView fetches the view model and
 * inflates the layout; onViewCreated sets up the toolbar and observes the items list, rebuilding
 * the adapter on each change; onItemClick turns a tapped position into a selection. Views are
 * looked up through a per-id cache that onDestroyView empties. vm is set only in onCreateView, so
 * onViewCreated and onItemClick throw if they run before it.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

public final class NewsFragment2 extends Fragment implements NewsAdapter.NewsClickListener {
    public SettingsViewModel vm;
    /**
     * Maps a view id to its found View; filled lazily by _$_findCachedViewById and cleared when
     * the view is destroyed.
     */
    public SparseArray _$_findViewCache;

    @Override
    public void onItemClick(int i) {
        SettingsViewModel settingsViewModel = this.vm;
        if (settingsViewModel != null) {
            // The position indexes the list currently held by items, the same list the adapter was
            // built from in the observer below; a null value throws.
            Object items = settingsViewModel.items.getValue();
            if (items == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            PromoAction promoAction = (PromoAction) ((List) items).get(i);
            // selectedAction uses postValue, so its new value reaches observers later on the main
            // thread, whereas the Promocode event uses setValue and is delivered at once;
            // observers of the event may therefore run before selectedAction changes.
            settingsViewModel.selectedAction.postValue(promoAction);
            settingsViewModel.promoInfoInteractor.select(promoAction.id);
            settingsViewModel.mutableEvents.setValue(SettingsEvent.Promocode.INSTANCE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // Scoped to the activity, so every fragment of that activity gets this same
            // SettingsViewModel and shares its selection state.
            ViewModel viewModel = ViewModelProviders.of(activity).get(SettingsViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(ac…resViewModel::class.java]");
            this.vm = (SettingsViewModel) viewModel;
            return layoutInflater.inflate(R.layout.fragment_news, viewGroup, false);
        }
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray sparseArray = this._$_findViewCache;
        if (sparseArray != null) {
            // The cached views belong to the destroyed hierarchy; clearing keeps them from being
            // returned after the view is recreated.
            sparseArray.clear();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            Toolbar toolbar = (Toolbar) _$_findCachedViewById(ViewIds.news_toolbar);
            Intrinsics.checkExpressionValueIsNotNull(toolbar, "news_toolbar");
            toolbar.setTitle(getString(R.string.promo_code_not_b));
            FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(ViewIds.news_frame_root);
            Intrinsics.checkExpressionValueIsNotNull(frameLayout, "news_frame_root");
            CoroutineUtils.setupRoot(frameLayout);
            ((Toolbar) _$_findCachedViewById(ViewIds.news_toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // getActivity is null once the fragment is detached, and the tap is then
                    // ignored.
                    ComponentActivity activity = NewsFragment2.this.getActivity();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
            });
            SettingsViewModel settingsViewModel = this.vm;
            if (settingsViewModel != null) {
                // Bound to the view lifecycle, so the observer stops when the view is destroyed
                // and a fresh one is added on each onViewCreated.
                settingsViewModel.items.observe(getViewLifecycleOwner(), new Observer<List<PromoAction>>() {
                    @Override
                    public void onChanged(List<PromoAction> list) {
                        List<PromoAction> list2 = list;
                        // An empty list shows the empty-state text; each change installs a new
                        // layout manager and a new adapter over the whole list instead of updating
                        // the old ones.
                        CommonUtils.setVisible((TextView) NewsFragment2.this._$_findCachedViewById(ViewIds.news_is_empty), list2.isEmpty());
                        RecyclerView recyclerView = (RecyclerView) NewsFragment2.this._$_findCachedViewById(ViewIds.news_list);
                        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "news_list");
                        FragmentActivity activity = NewsFragment2.this.getActivity();
                        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                        RecyclerView recyclerView2 = (RecyclerView) NewsFragment2.this._$_findCachedViewById(ViewIds.news_list);
                        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "news_list");
                        Intrinsics.checkExpressionValueIsNotNull(list2, "it");
                        recyclerView2.setAdapter(new NewsAdapter(list2, NewsFragment2.this));
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("vm");
                throw null;
            }
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public View _$_findCachedViewById(int i) {
        // A cache hit returns at once; a miss calls findViewById on the fragment's root view.
        // Before the view exists getView is null, and null is returned without caching. A null
        // from findViewById is stored, but get returns null for it, so the lookup repeats next
        // time.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new SparseArray<>();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        this._$_findViewCache.put(i, findViewById);
        return findViewById;
    }
}
