/*
 * A ListenerHolder.Notifier carrying one LocationResult; notifyListener passes it unchanged to the
 * callback the holder supplies.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Hands a location result to the LocationCallback a ListenerHolder holds (LocationFlowCallback).
 */
public final class LocationResultNotifier implements ListenerHolder.Notifier<LocationCallback> {
    public final LocationResult result;

    public LocationResultNotifier(LocationResult result) {
        this.result = result;
    }

    @Override
    public void notifyListener(LocationCallback callback) {
        callback.onLocationResult(result);
    }

    /**
     * Has no effect when delivery fails.
     */
    @Override
    public void onNotifyListenerFailed() {
    }
}
