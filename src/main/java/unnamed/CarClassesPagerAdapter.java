/*
 * Pager adapter that supplies one TariffInfoFragment per CarClassData, in list order. getItem
 * builds a new fragment each time it is called. The fragment gets the item, its position as
 * selectedTariffId and the shared close listener.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import java.util.List;
import kotlin.Unit;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import kotlin.jvm.functions.Function0;

public final class CarClassesPagerAdapter extends FragmentStatePagerAdapter {
	public final List<CarClassData> carClasses;
	public final Function0<Unit> closeClickListener;
	public int getCount() { return this.carClasses.size(); }
	public Fragment getItem(int position) {
		CarClassData carClassesModelRaw = this.carClasses.get(position);
		Function0<Unit> closeClickListener = this.closeClickListener;
		// A null list item or close listener makes checkNotNullParameter throw. The constructor
		// does not check closeClickListener, so a null one only fails here.
		if (carClassesModelRaw == null) {
			Intrinsics.checkNotNullParameter(carClassesModelRaw, "carClassesModelRaw");
			throw null;
		} else if (closeClickListener == null) {
			Intrinsics.checkNotNullParameter(closeClickListener, "closeClickListener");
			throw null;
		} else {
			TariffInfoFragment fragment = new TariffInfoFragment();
			fragment.selectedTariff = carClassesModelRaw;
			fragment.selectedTariffId = position;
			fragment.closeClickListener = closeClickListener;
			return (Fragment)fragment;
		}
	}
	public CarClassesPagerAdapter(FragmentManager fragmentManager, List<CarClassData> carClasses, Function0<Unit> closeClickListener) {
		// 1 is the library's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page being shown
		// reaches the resumed state.
		super(fragmentManager, 1);
		if (carClasses == null) {
			Intrinsics.checkNotNullParameter(carClasses, "carClasses");
			throw null;
		} else {
			this.carClasses = carClasses;
			this.closeClickListener = closeClickListener;
		}
	}
}
