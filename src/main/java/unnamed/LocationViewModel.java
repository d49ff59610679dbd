/*
 * Declares a contract for a location and order screen. It exposes LiveData streams for location
 * errors, GPS state, loading, the selected order, navigation state and orders grouped by String
 * key. It also has commands to select, filter, refresh, clear, dismiss and set a phone number.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface LocationViewModel {

    LocationViewModelCompanion Companion = LocationViewModelCompanion.INSTANCE;

    /**
     * A IError, so GPS_PERMISSION can be posted through getLocationState like any other error.
     */
    enum LocationStatus implements IError {
        GPS_PERMISSION;
    }

    LiveData<IError> getLocationState();

    LiveData<Boolean> getGpsEnabled();

    enum AddressLevel {
        COUNTRY,
        TOWN,
        SERVICE
    }

    void select(int index);

    void clear();

    void load(boolean loading);

    LiveData<AuthRequest> getOrder();

    LiveData<FirmsState> getNavigation();

    /**
     * The listener takes a Boolean and returns Unit, the Java shape of a Kotlin (Boolean) -> Unit
     * lambda.
     */
    void addGpsListener(Function1<? super Boolean, Unit> addrData);

    LiveData<Map<String, List<AuthRequest>>> getGroupedOrders();

    void refresh();

    LiveData<Boolean> getLoading();

    void selectOrder(AuthRequest order);

    void filter(String query);

    void dismiss();

    void setPhone(String phone);

    final class LocationViewModelCompanion {

        public static final LocationViewModel.LocationViewModelCompanion INSTANCE = new LocationViewModel.LocationViewModelCompanion();
    }
}
