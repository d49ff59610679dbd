package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.google.android.gms.location.LocationRequest;

public final class LocationTracker implements StatusHolder {
   public final MutableDataHolder<Boolean> loadingData;
   public final MutableDataHolder<UserLocation> locationData;
   public boolean running;
   public final LocationClient fusedClient;
   public final LocationRequest highAccuracyRequest;
   public final LocationRequest singleUpdateRequest;
   public LocationCallbackWrapper singleUpdateCallback;
   public final LocationCallbackWrapper updateCallback;

   public LocationTracker(Context context) {
      super();
      if (context == null) {
         NullChecks.checkNotNullParameter("context");
         throw null;
      } else {
         this.locationData = new MutableDataHolder<>();
         this.loadingData = new MutableDataHolder<>();
         this.fusedClient = LocationClients.getClient(context);
         LocationRequest request = new LocationRequest();
         request.h(102);
         request.d(1000L);
         request.g(2000L);
         this.highAccuracyRequest = request;
         // This is a new LocationRequest, so the continuous request above keeps its own settings.
         request = new LocationRequest();
         request.h(100);
         request.d(250L);
         request.g(250L);
         this.singleUpdateRequest = request;
         this.updateCallback = new TrackingLocationCallback(this);
      }
   }

   @Override
   public void refresh() {
      // The running flag makes repeated calls no-ops until reset clears it.
      if (!this.running) {
         this.running = true;
         // Loading is set to true here, and nothing in this class sets it back.
         this.loadingData.update(Boolean.TRUE);
         this.fusedClient.requestLocationUpdates(this.highAccuracyRequest, this.updateCallback, null);
      }
   }

   @Override
   public void observe(ResultCallback<? super UserLocation, VoidResult> result) {
      this.loadingData.update(Boolean.TRUE);
      // Each call replaces the stored single-update callback with a new one.
      this.singleUpdateCallback = new LocationUpdateCallback(this, result);
      this.fusedClient.requestLocationUpdates(this.singleUpdateRequest, this.singleUpdateCallback, null);
   }

   @Override
   public void reset() {
      this.running = false;
      // Only the continuous callback is removed; a pending single-update callback is not removed
      // here.
      this.fusedClient.removeLocationUpdates(this.updateCallback);
      // After a reset, observers see a null location.
      this.locationData.update(null);
   }

   @Override
   public LiveData<UserLocation> getState() {
      return this.locationData;
   }

   @Override
   public LiveData<Boolean> getLoading() {
      return this.loadingData;
   }
}
