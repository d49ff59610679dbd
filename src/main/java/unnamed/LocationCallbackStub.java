package unnamed;

import android.location.Location;

public final class LocationCallbackStub extends com.google.android.gms.location.zzy {
    // Location updates are not handled here; the callback always fails.
    @Override
    public final synchronized void onLocationChanged(Location location) {
        // The failure is a NullPointerException, thrown while this instance's lock is held.
        throw null;
    }
}
