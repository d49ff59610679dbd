/*
 * Hands one location fix to a callback as a GeoPoint, then unsubscribes from the fused location
 * client. A fix with latitude exactly 0.0 is ignored, so updates keep arriving until a usable fix
 * comes in. Loading is set to false before the callback runs.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class LocationUpdateCallback extends LocationCallback {
    public LocationUpdateCallback(LocationTracker viewModel, Function1<? super GeoPoint, Unit> functionType) {
        this.viewModel = viewModel;
        this.continuation = functionType;
    }

    @Override
    public void onLocationAvailability(LocationAvailability availability) {
        Object available = availability != null ? availability.isLocationAvailable() : null;
        StringBuilder append = BooleanVisibility.startMessage("Availability: ").append(available);
        append.toString();
    }

    @Override
    public void onLocationResult(LocationResult result) {
        if(result != null) {
            // The most recent fix in the batch is the one used.
            Location loc = (Location) CollectionsKt.last(result.getLocations());
            if(loc != null) {
                if(loc.getLatitude() == 0.0D) {
                    return;
                }

                this.viewModel.loadingData.setValue(false);
                this.continuation.invoke(new GeoPoint(loc.getLatitude(), loc.getLongitude()));
                // Removing this callback after the first accepted fix makes the subscription
                // one-shot.
                this.viewModel.fusedClient.removeLocationUpdates(this);
            }
        }

    }

    public final LocationTracker viewModel;
    public final Function1<? super GeoPoint, Unit> continuation;
}
