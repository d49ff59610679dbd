/*
 * androidx Observer that takes a Pair of a GeoPoint and an accuracy number. It always stores the
 * point as the location view model's initialCoords, and also as currentCoords while hasLocationSet
 * is false.
 */
package unnamed;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import androidx.lifecycle.Observer;
import kotlin.Pair;

public final class CoordinatesObserver<T> implements Observer<T> {
    public final AuthorizedActivity activity;

    public CoordinatesObserver(AuthorizedActivity authorizedActivity) {
        this.activity = authorizedActivity;
    }

    @Override
    public void onChanged(Object o) {
        Pair coordinatesAndAccuracy = (Pair) o;
        LocationDependViewModel locationDependViewModel = AuthorizedActivity.getLocationDependViewModel(this.activity);
        GeoPoint coords = (GeoPoint) coordinatesAndAccuracy.getFirst();
        ((Number) coordinatesAndAccuracy.getSecond()).floatValue();
        locationDependViewModel.initialCoords = coords;
        // Once hasLocationSet is true, later updates change only initialCoords and leave
        // currentCoords as it was.
        if (!locationDependViewModel.hasLocationSet) {
            locationDependViewModel.currentCoords = coords;
        }
    }
}
