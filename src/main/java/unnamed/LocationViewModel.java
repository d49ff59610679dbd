package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.Map;

/**
 * Each LiveData getter is a stream that observers read; the void methods are the inputs that drive
 * those streams.
 */
public interface LocationViewModel {

    /**
     * Points at a single shared companion instance that declares no members of its own.
     */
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

    void selectItem(int index);

    void clear();

    void setLoading(boolean loading);

    LiveData<AuthRequest> getOrder();

    LiveData<FirmsState> getNavigation();

    void addGpsListener(AddressData<? super Boolean, Unit> addrData);

    LiveData<Map<String, List<AuthRequest>>> getGroupedOrders();

    void refresh();

    LiveData<Boolean> getLoading();

    void selectOrder(AuthRequest order);

    void setSearchQuery(String query);

    void dismiss();

    void setPhone(String phone);

    final class LocationViewModelCompanion {

        public static final LocationViewModel.LocationViewModelCompanion INSTANCE = new LocationViewModel.LocationViewModelCompanion();
    }
}
