/*
 * Fragment that shows one driver list, chosen by the "poskey" argument (0 favorites, 1 black list,
 * as the toolbar titles show), and keeps it in step with DriverManagerViewModel. onCreateView
 * injects dependencies and inflates the layout; onViewCreated then gets the view model from
 * viewModelFactory, dispatches ModeSelected for the position, wires the toolbar and buttons to
 * DriverManagerClickListener and subscribes to five LiveData streams tied to the view lifecycle.
 * Views are looked up through findViewCached, whose cache is cleared in onDestroyView so a
 * recreated view is searched afresh.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;
import androidx.lifecycle.ViewModelProviders;

/**
 * View, отображающее для каждой из категорий (фаворитов и чёрного списка) User Interface
 */

public final class DriverManagerChildFragment extends Fragment {

	/**
	 * Mutable holder passed to ListTouchListener; it starts at -1.
	 */
	public static final class SelectedPosition {
		public int position = -1;
	}

	public DriverManagerViewModel.DriverManagerViewModelFactory viewModelFactory;

	public DriverManagerViewModel viewModel;

	/**
	 * Maps view ids to views found in the current view; null until the first lookup.
	 */
	public SparseArray viewCache;

	public static final DriverManagerViewModel getViewModel(DriverManagerChildFragment fragment) {
		return fragment.viewModel;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (viewCache != null) {
			viewCache.clear();
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		// Without arguments or an activity nothing is wired, and viewModel stays unset.
		if (arguments == null) return;

		FragmentActivity act = getActivity();

		if (act == null) return;

		CommonUtils.showView(findViewCached(ViewIds.driver_manager_container));
		viewModel = (DriverManagerViewModel) ViewModelProviders.of(this, viewModelFactory).get(DriverManagerViewModel.class);
		final int position = arguments.getInt("poskey");
		final SelectedPosition selectedPosition = new SelectedPosition();

		// Despite its name this is a length: 72 dp converted to pixels and cast to int, passed to
		// ListTouchListener.
		final int selectedColor = (int) DimensionUtils.dpToPx(act, 72);

		viewModel.dispatch(new DriverManagerViewModel.DriverManagerAction.ModeSelected(position));

		Toolbar toolbar = (Toolbar) findViewCached(ViewIds.driver_manager_toolbar);
		String title = "";
		// Positions other than 0 and 1 leave the toolbar title empty.
		switch (position) {
			case 0:
				title = getString(R.string.driver_manager_favorite_list_item);
				break;

			case 1:
				title = getString(R.string.driver_manager_black_list_item);
				break;
		}
		toolbar.setTitle(title);

		// Kinds 0, 1 and 2 select back navigation, Refresh and Retry in
		// DriverManagerClickListener.
		toolbar.setNavigationOnClickListener(new DriverManagerClickListener(0, this));
		findViewCached(ViewIds.add_to_list_button).setOnClickListener(new DriverManagerClickListener(1, this));
		findViewCached(ViewIds.clear_list_button).setOnClickListener(new DriverManagerClickListener(2, this));

		final View.OnTouchListener touchListener = new ListTouchListener(this, selectedPosition, selectedColor);

		viewModel.driverListsLiveData.observe(getViewLifecycleOwner() ,
			new Observer<DriverListTab[]>() {

				@Override
				public void onChanged(DriverListTab[] array) {
					// Every emission carries all tabs; only the one whose mode equals this page's
					// position is shown.
					for (DriverListTab driverList : array) {
						if (driverList.mode == position) {
							if (driverList.items.size() >= 3) {
								// Обработчик касаний на список ставится только при трёх и более элементах
								findViewCached(ViewIds.driver_management_pager_fragment_list).setOnTouchListener(touchListener);
							} else {
								findViewCached(ViewIds.driver_management_pager_fragment_list).setOnTouchListener(null);
							}
							// The empty-list label is visible exactly when that tab has no items.
							CommonUtils.setVisible(findViewCached(ViewIds.driver_management_pager_fragment_emptylist), driverList.items.isEmpty());
							RecyclerView listView = (RecyclerView) findViewCached(ViewIds.driver_management_pager_fragment_list);
							// Each emission installs a fresh layout manager and adapter, rebinding
							// the whole list instead of diffing it.
							listView.setLayoutManager(new LinearLayoutManager(getActivity()));
							RecyclerView listView2 = (RecyclerView) findViewCached(ViewIds.driver_management_pager_fragment_list);
							listView2.setAdapter(new DriverListAdapter(driverList.items, new DriverItemClickListener(DriverManagerChildFragment.this)));
						}
					}
				}
			}
		);

		viewModel.statusLiveData.observe(getViewLifecycleOwner(), new ErrorResultObserver<>(act));

		viewModel.loadingLiveData.observe(getViewLifecycleOwner() ,
			new Observer<Boolean>() {

				@Override
				public void onChanged(Boolean loading) {
					// A null value is ignored; otherwise the menu and both buttons are disabled
					// and the progress view shown while loading is true.
					if (loading == null) return;

					findViewCached(ViewIds.driver_manager_floating_menu).setEnabled(!loading);
					findViewCached(ViewIds.add_to_list_button).setEnabled(!loading);
					findViewCached(ViewIds.clear_list_button).setEnabled(!loading);
					CommonUtils.setVisible(findViewCached(ViewIds.driver_management_pager_fragment_progress), loading);
				}
			}
		);

		viewModel.infoLiveData.observe(getViewLifecycleOwner() ,
			new Observer<DiffResult>() {

				@Override
				public void onChanged(DiffResult diffResult) {
					if (diffResult == null) return;

					DriverViewModel.Action action = diffResult.action;

					// Confirmed results apply only to page 0 and Selected results only to page 1;
					// other actions are ignored.
					if (action instanceof DriverViewModel.Action.Confirmed) {
						RecyclerView listView = (RecyclerView) findViewCached(ViewIds.driver_management_pager_fragment_list);
						RecyclerView.Adapter adapter = listView.getAdapter();
						// With no adapter yet, that is before the first list emission, the diff
						// has nothing to update and is skipped.
						if (adapter == null || position != 0) return;
						// The precomputed diff is applied to the current adapter in place of a
						// full rebind.
						diffResult.updates.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
						CommonUtils.setVisible(findViewCached(ViewIds.driver_management_pager_fragment_emptylist), diffResult.isEmpty);
					} else if (action instanceof DriverViewModel.Action.Selected) {
						RecyclerView listView = (RecyclerView) findViewCached(ViewIds.driver_management_pager_fragment_list);
						RecyclerView.Adapter adapter = listView.getAdapter();
						if (adapter == null || position != 1) return;
						diffResult.updates.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
						CommonUtils.setVisible(findViewCached(ViewIds.driver_management_pager_fragment_emptylist), diffResult.isEmpty);
					}
				}
			}
		);

		viewModel.navigationEvents.observe(getViewLifecycleOwner(), new Observer<DriverManagerViewModel.DriverManagerState>() {

			@Override
			public void onChanged(DriverManagerViewModel.DriverManagerState state) {
				// Both states open the same AddToListDialog under one tag, differing only in the
				// mode passed to it, and share this fragment's view model.
				if (state instanceof DriverManagerViewModel.DriverManagerState.ActiveState) {
					DriverManagerViewModel model = getViewModel(DriverManagerChildFragment.this);
					AddToListDialog fragment = new AddToListDialog();
					fragment.viewModel = model;
					fragment.mode = DriverManagerViewModel.DriverManagerState.ActiveState.INSTANCE;
					CommonUtils.showDialogFragment(fragment, act.getSupportFragmentManager(), "DriverManagementAdToListDialog");
				} else if (state instanceof DriverManagerViewModel.DriverManagerState.IdleState) {
					DriverManagerViewModel model = getViewModel(DriverManagerChildFragment.this);
					AddToListDialog fragment = new AddToListDialog();
					fragment.viewModel = model;
					fragment.mode = DriverManagerViewModel.DriverManagerState.IdleState.INSTANCE;
					CommonUtils.showDialogFragment(fragment, act.getSupportFragmentManager(), "DriverManagementAdToListDialog");
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Injection must run before onViewCreated, which needs viewModelFactory.
		TelsaNixApplication.getDelegate().getAppComponent().inject(this);

		View view = inflater.inflate(R.layout.fragment_driver_manager_child, container, false);

		return view;
	}

	/**
	 * Returns the cached view for id, or looks it up in getView() and caches it; returns null
	 * without caching when there is no view. A lookup that finds nothing stores null, so later
	 * calls search again.
	 */
	public View findViewCached(int id) {
		if (viewCache == null) {
			viewCache = new SparseArray();
		}

		View view = (View) viewCache.get(id);

		if (view == null) {
			View thisView = getView();
			if (thisView == null) return null;
			view = thisView.findViewById(id);
			viewCache.put(id, view);
		}

		return view;
	}
}
