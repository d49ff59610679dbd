/*
 * Shows the bonus menu bottom sheet. On view creation it injects dependencies and obtains three
 * view models: the bonus one is scoped to this fragment and built by the injected factory, while
 * the order and shared ones are scoped to the activity, so other fragments of that activity share
 * them. It then tints the history item's icons and hands every bonus update to
 * BonusesMenuObserver, which fills and wires the views. Views are looked up through a per-view
 * cache that onDestroyView empties.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import telsanix.all.TelsaNixApplication;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

public final class BonusesMenuFragment extends BaseBottomSheetFragment {
	public BonusesMenuViewModel.Factory factory;
	public BonusesMenuViewModel bonusesMenuViewModel;
	public CurrentOrderViewModel currentOrderViewModel;
	public SharedActivityViewModel sharedViewModel;
	public SparseArray _$_findViewCache;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		layoutId = telsanix.liner.R.layout.bonuses_menu_layout;
		super.onViewCreated(view, savedInstanceState);
		// This injection fills the factory field, so it has to run before the view model lookup
		// that passes factory.
		TelsaNixApplication.getDelegate().getComponent().inject(this);
		FragmentActivity activity = getActivity();
		if (activity != null) {
			bonusesMenuViewModel = (BonusesMenuViewModel) ViewModelProviders.of(this, factory).get(BonusesMenuViewModel.class);
			currentOrderViewModel = (CurrentOrderViewModel) ViewModelProviders.of(activity).get(CurrentOrderViewModel.class);
			sharedViewModel = (SharedActivityViewModel) ViewModelProviders.of(activity).get(SharedActivityViewModel.class);
			TextView bonusHistory = (TextView) _$_findCachedViewById(ViewIds.bonuses_menu_bonus_history);
			Drawable[] compoundDrawables = bonusHistory.getCompoundDrawables();
			// getCompoundDrawables returns four slots (left, top, right, bottom), with null where
			// no drawable is set, so only the non-null ones are kept.
			ArrayList<Drawable> drawables = new ArrayList<>();
			for (Drawable drawable : compoundDrawables) {
				if (drawable != null) {
					drawables.add(drawable);
				}
			}
			// Tint the history item's compound drawables with the primary dark color
			for (Drawable drawable : drawables) {
				Context context = bonusHistory.getContext();
				int color = ViewUtilsKt.getColorCompat(context, telsanix.liner.R.color.colorPrimaryDark);
				PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
				drawable.setColorFilter(new PorterDuffColorFilter(color, mode));
			}
			// Observing with the view lifecycle owner stops updates once the view is destroyed, so
			// the observer never touches views that are gone.
			bonusesMenuViewModel.bonusesInfo.observe(getViewLifecycleOwner(), new BonusesMenuObserver<>(this, activity));
		}
	}

	@Override
	public void _$_clearFindViewByIdCache() {
		if (_$_findViewCache != null) {
			_$_findViewCache.clear();
		}
	}

	@Override
	public void onDestroyView() {
		// The cached views belong to the view just destroyed; clearing keeps a recreated view from
		// being served stale instances.
		super.onDestroyView();
		_$_clearFindViewByIdCache();
	}

	@Override
	public View _$_findCachedViewById(int id) {
		if (_$_findViewCache == null) {
			_$_findViewCache = new SparseArray();
		}
		View view = (View) _$_findViewCache.get(id);
		if (view == null) {
			View root = getView();
			if (root == null) {
				return null;
			}
			view = root.findViewById(id);
			_$_findViewCache.put(id, view);
		}
		return view;
	}

}
