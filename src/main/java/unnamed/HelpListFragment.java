/*
 * Shows a help screen made of a toolbar and a list of help items, fed by a HelpViewModel.
 * onCreateView takes the view model from the hosting activity's provider and inflates the layout.
 * onViewCreated then wires the toolbar and subscribes to the view model's item list and title.
 * That order matters, because an unset view model makes onViewCreated throw. Views come through
 * findCachedView, and onDestroyView empties its cache so that a recreated view is not served
 * references from the old one.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

public final class HelpListFragment extends Fragment {
    public HelpViewModel helpViewModel;
    public SparseArray viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        FragmentActivity activity = getActivity();
        // With no activity attached, the field stays unset and onViewCreated later throws.
        if (activity != null) {
            // Scoped to the activity, so other fragments of the same activity share this instance
            // and it outlives this fragment's view.
            HelpViewModel viewModel = ViewModelProviders.of(activity).get(HelpViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(it…elpViewModel::class.java]");
            this.helpViewModel = viewModel;
        }
        return inflater.inflate(R.layout.fragment_help_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray sparseArray = this.viewCache;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // A click listener makes the root clickable, so taps on blank areas stop here instead of
        // reaching views underneath.
        view.setOnClickListener(NoOpClickListener.INSTANCE);
        ((Toolbar) findCachedView(ViewIds.help_toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Toolbar navigation acts as the activity's back press; nothing happens if the
                // fragment is no longer attached.
                ComponentActivity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });

        HelpViewModel helpViewModel2 = this.helpViewModel;
        if (helpViewModel2 != null) {
            // Tying the observer to the view lifecycle ends the subscription when the view is
            // destroyed, so a recreated view does not stack duplicate observers.
            helpViewModel2.helpItems.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object value) {
                    List list = (List) value;
                    // A null list leaves the list view as it was; otherwise each update installs a
                    // fresh layout manager and a new adapter over the whole list.
                    if (list != null && list.size() != 1) {
                        RecyclerView view = (RecyclerView) findCachedView(ViewIds.help_list);
                        if (view != null) {
                            view.setLayoutManager(new LinearLayoutManager(getActivity()));
                        }
                        RecyclerView view2 = (RecyclerView) findCachedView(ViewIds.help_list);
                        if (view2 != null) {
                            // The listener is given the fragment itself, hence the qualified this
                            // inside the observer.
                            view2.setAdapter(new HelpListAdapter(list, new HelpItemClickListener(HelpListFragment.this)));
                        }
                    }
                }
            });

            HelpViewModel helpViewModel3 = this.helpViewModel;
            if (helpViewModel3 != null) {
                helpViewModel3.title.observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object value) {
                        String str = (String) value;
                        Toolbar toolbar = (Toolbar) findCachedView(ViewIds.help_toolbar);
                        Intrinsics.checkExpressionValueIsNotNull(toolbar, "help_toolbar");
                        toolbar.setTitle(str);
                    }
                });
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("helpViewModel");
            throw null;
        }
        // Reached when onCreateView found no activity and left the view model unset.
        Intrinsics.throwUninitializedPropertyAccessException("helpViewModel");
        throw null;
    }

    // Looks a view up once and keeps it until the view is destroyed.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }
        // A cached null counts as absent, so an id missing from the layout is searched again on
        // every call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                // Without a view root, as before creation or after destruction, callers get null
                // and nothing is cached.
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
