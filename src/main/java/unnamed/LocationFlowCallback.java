package unnamed;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

/**
 * Forwards location results and availability changes into the same channel, each wrapped in its
 * own type so a reader can tell them apart.
 */
public final class LocationFlowCallback extends bv0 {

    public final t80<ju0> channel;

    public LocationFlowCallback(final t80<ju0> channel) {
        this.channel = channel;
    }

    @Override
    public final void P(final LocationResult result) {
        channel.a(new kf0(result));
    }

    @Override
    public final void h1(final LocationAvailability result) {
        channel.a(new lf0(result));
    }
}
