/*
 * A ListenerHolder.Notifier carrying one LocationAvailability. The holder calls notifyListener
 * with its callback, and the stored value is passed on unchanged.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

/**
 * Hands a change of location availability to the LocationCallback a ListenerHolder holds
 * (LocationFlowCallback).
 */
public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier<LocationCallback> {
    public final LocationAvailability availability;

    public LocationAvailabilityNotifier(LocationAvailability availability) {
        this.availability = availability;
    }

    @Override
    public void notifyListener(LocationCallback callback) {
        callback.onLocationAvailability(availability);
    }

    /**
     * Has no effect when delivery fails; that availability update is simply not delivered.
     */
    @Override
    public void onNotifyListenerFailed() {
    }
}
