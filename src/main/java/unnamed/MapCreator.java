/*
 * Binder interface that initializes with a version, creates map view delegates from options, and
 * returns map and UI delegates.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.dynamic.ObjectWrapper;

public interface MapCreator extends IInterface {
    MapViewDelegate newMapView(ObjectWrapper listener, GoogleMapOptions googleMapOptions);

    void initialize(ObjectWrapper listener, int version);

    MapDelegate getMapDelegate();

    UiDelegate getUiDelegate();
}
