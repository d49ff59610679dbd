package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzv;

/**
 * Forwards location results and availability changes to the same listener holder, each wrapped in
 * its own notifier so the LocationCallback gets the matching call.
 */
public final class LocationFlowCallback extends zzv {

    public final ListenerHolder<LocationCallback> channel;

    public LocationFlowCallback(final ListenerHolder<LocationCallback> channel) {
        this.channel = channel;
    }

    @Override
    public final void onLocationResult(final LocationResult result) {
        channel.notifyListener(new LocationResultNotifier(result));
    }

    @Override
    public final void onLocationAvailability(final LocationAvailability result) {
        channel.notifyListener(new LocationAvailabilityNotifier(result));
    }
}
