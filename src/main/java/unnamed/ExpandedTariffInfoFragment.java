/*
 * Bottom sheet that pages through car classes. It injects the interactor, refreshes the shared
 * order view model and observes the class list. On a non-empty list it installs the pager adapter
 * and margin. When arguments are present, it also scrolls to the requested page, adds page and
 * slide listeners, sizes the dot indicator, attaches it to the pager and sets the container
 * height. Views come from a per-view cache that onDestroyView empties.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import telsanix.all.TelsaNixApplication;
import telsanix.all.ui.custom_views.BottomSheetViewPager;

public final class ExpandedTariffInfoFragment extends BaseBottomSheetFragment {
	public CarClassesInteractor carClassesInteractor;
	public SparseArray _$_findViewCache;
	public CurrentOrderViewModel currentOrderViewModel;
	public Function1<? super Integer, Unit> tariffSelectedListener;

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		layoutId = telsanix.liner.R.layout.fragment_expanded_tariff_info;
		super.onViewCreated(view, savedInstanceState);
		final FragmentActivity act = getActivity();
		if (act != null) {
			dismissOnTouchOutside = true;
			currentOrderViewModel = (CurrentOrderViewModel) ViewModelProviders.of(act).get(CurrentOrderViewModel.class);
			// Injection fills carClassesInteractor, which the observe call below reads, so it must
			// stay before that call.
			TelsaNixApplication.getDelegate().getComponent().inject(this);
			currentOrderViewModel.refresh();
			// This observer is bound to the fragment's lifecycle, not the view's, and every
			// emission rebuilds the adapter.
			carClassesInteractor.getCarClasses().observe(this, new Observer() {
				@Override
				public void onChanged(Object value) {
					List classList = (List) value;
					// A null or empty list leaves the pager untouched.
					if (classList != null && !classList.isEmpty()) {
						ViewPager pager = (BottomSheetViewPager) ExpandedTariffInfoFragment.this._$_findCachedViewById(ViewIds.expanded_tariff_view_pager);
						FragmentManager childFragmentManager = ExpandedTariffInfoFragment.this.getChildFragmentManager();
						TariffSelectionCallback callback = new TariffSelectionCallback(ExpandedTariffInfoFragment.this);
						pager.setAdapter(new CarClassesPagerAdapter(childFragmentManager, classList, callback));
						ViewPager pager2 = (BottomSheetViewPager) ExpandedTariffInfoFragment.this._$_findCachedViewById(ViewIds.expanded_tariff_view_pager);
						Context context = view.getContext();
						// The margin is 12 dp converted to pixels; at a density of 2.0 that is 24
						// px.
						pager2.setPageMargin((int) DimensionUtils.dpToPx(context, "view.context", 12, context));
						Bundle arguments = ExpandedTariffInfoFragment.this.getArguments();
						// All steps below, including listeners, indicator and container height,
						// run only when arguments exist; "pos" picks the initial page and scrolls
						// to it with animation.
						if (arguments != null) {
							((BottomSheetViewPager) ExpandedTariffInfoFragment.this._$_findCachedViewById(ViewIds.expanded_tariff_view_pager))
									.setCurrentItem(arguments.getInt("pos"), true);
							((BottomSheetViewPager) ExpandedTariffInfoFragment.this._$_findCachedViewById(ViewIds.expanded_tariff_view_pager)).addOnPageChangeListener(new TariffPagerListener(ExpandedTariffInfoFragment.this));
							ExpandedTariffInfoFragment.this.onSlideListener = new TariffSlideListener(ExpandedTariffInfoFragment.this);
							// The indicator shows an odd number of dots
							int visibleDotCount = classList.size();
							if (visibleDotCount % 2 == 0) {
								// For example, 4 classes give 5 visible dots, while 3 classes stay
								// at 3.
								visibleDotCount++;
							}
							ScrollingPagerIndicator indicator = (ScrollingPagerIndicator) ExpandedTariffInfoFragment.this._$_findCachedViewById(ViewIds.expanded_tariff_pager_indicator);
							if (indicator != null) {
								indicator.setVisibleDotCount(visibleDotCount);
							}
							ScrollingPagerIndicator indicator2 = (ScrollingPagerIndicator) ExpandedTariffInfoFragment.this._$_findCachedViewById(ViewIds.expanded_tariff_pager_indicator);
							if (indicator2 != null) {
								indicator2.attachToPager((BottomSheetViewPager) ExpandedTariffInfoFragment.this._$_findCachedViewById(ViewIds.expanded_tariff_view_pager),
										new TariffPagerAttacher());
							}
							LinearLayout container = (LinearLayout) ExpandedTariffInfoFragment.this._$_findCachedViewById(ViewIds.expanded_tariff_pager_container);
							Resources resources = act.getResources();
							// The integer division runs before the multiplication: for a screen
							// height of 1920 px, 1920 / 7 = 274, and 274 * 6 = 1644 px.
							CoroutineUtils.setSize(container, -1, resources.getDisplayMetrics().heightPixels / 7 * 6, null, 4);
						}
					}
				}
			});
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
