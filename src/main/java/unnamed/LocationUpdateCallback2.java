/*
 * Receives location updates and passes usable fixes into the tracker's LiveData. For each fix, the
 * loading flag is set to false and a GeoPoint with the fix's latitude and longitude is posted.
 * postValue is used, so observers get the values on the main thread whatever thread delivers the
 * callback. A null availability or result is ignored, but a null tracker ends in a
 * NullPointerException.
 */
package unnamed;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationUpdateCallback2 extends LocationCallback {
   public final LocationTracker viewModel;

   public LocationUpdateCallback2(LocationTracker tracker) {
      super();
      this.viewModel = tracker;
   }

   @Override
   public void onLocationAvailability(LocationAvailability availability) {
      LocationTracker tracker;
      if (availability != null) {
         tracker = this.viewModel;
      } else {
         return;
      }

      if (tracker != null) {
         String.valueOf(availability.isLocationAvailable());
      } else {
         throw null;
      }
   }

   @Override
   public void onLocationResult(LocationResult result) {
      if (result != null) {
         LocationTracker tracker = this.viewModel;
         if (tracker != null) {
            // Only the most recent location in the batch is used, and earlier ones in the same
            // result are skipped.
            Location location = result.getLastLocation();
            if (location != null) {
               // a zero latitude is treated as "no fix yet"
               if (location.getLatitude() == (double)0.0F) {
                  return;
               }

               tracker.loadingData.postValue(false);
               MutableLiveData<GeoPoint> locationData = tracker.locationData;
               // Both coordinates are boxed and then unboxed again, so the GeoPoint receives the
               // same double values that the Location holds.
               Number latitude = location.getLatitude();
               Number longitude = location.getLongitude();
               locationData.postValue(new GeoPoint(latitude.doubleValue(), longitude.doubleValue()));
            }
         } else {
            // A missing tracker throws a NullPointerException, because Java throws that for throw
            // null.
            throw null;
         }
      }
   }
}
