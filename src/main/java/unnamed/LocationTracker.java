/*
 * Exposes the device location and a loading flag as LiveData, backed by the fused location
 * provider. refresh starts continuous updates on updateCallback at most once, until reset removes
 * that callback and clears the location. observe instead registers a new one-off callback that is
 * handed the given result function. Both paths set loading to true, and the callback classes are
 * what report positions. Because setValue is used, these methods are expected to run on the main
 * thread.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocationTracker implements StatusHolder {
   public final MutableLiveData<Boolean> loadingData;
   public final MutableLiveData<GeoPoint> locationData;
   public boolean running;
   public final FusedLocationProviderClient fusedClient;
   public final LocationRequest highAccuracyRequest;
   public final LocationRequest singleUpdateRequest;
   public LocationCallback singleUpdateCallback;
   public final LocationCallback updateCallback;

   public LocationTracker(Context context) {
      super();
      if (context == null) {
         Intrinsics.checkNotNullParameter(context, "context");
         throw null;
      } else {
         this.locationData = new MutableLiveData<>();
         this.loadingData = new MutableLiveData<>();
         this.fusedClient = LocationServices.getFusedLocationProviderClient(context);
         // Request used by refresh: priority 102, a 1000 ms interval and a 2000 ms fastest
         // interval.
         LocationRequest request = new LocationRequest();
         request.setPriority(102);
         request.setInterval(1000L);
         request.setFastestInterval(2000L);
         this.highAccuracyRequest = request;
         // Separate request used by observe: priority 100, with 250 ms for both intervals.
         request = new LocationRequest();
         request.setPriority(100);
         request.setInterval(250L);
         request.setFastestInterval(250L);
         this.singleUpdateRequest = request;
         this.updateCallback = new LocationUpdateCallback2(this);
      }
   }

   @Override
   public void refresh() {
      // The running flag stops a second refresh from registering updateCallback twice. It stays
      // true until reset.
      if (!this.running) {
         this.running = true;
         this.loadingData.setValue(Boolean.TRUE);
         this.fusedClient.requestLocationUpdates(this.highAccuracyRequest, this.updateCallback, null);
      }
   }

   @Override
   public void observe(Function1<? super GeoPoint, Unit> result) {
      this.loadingData.setValue(Boolean.TRUE);
      // Each call replaces singleUpdateCallback, so only the latest one-off callback stays
      // referenced here. reset does not remove it from the client.
      this.singleUpdateCallback = new LocationUpdateCallback(this, result);
      this.fusedClient.requestLocationUpdates(this.singleUpdateRequest, this.singleUpdateCallback, null);
   }

   @Override
   public void reset() {
      this.running = false;
      this.fusedClient.removeLocationUpdates(this.updateCallback);
      // Observers of getState receive null after a reset.
      this.locationData.setValue(null);
   }

   @Override
   public LiveData<GeoPoint> getState() {
      return this.locationData;
   }

   @Override
   public LiveData<Boolean> getLoading() {
      return this.loadingData;
   }
}
