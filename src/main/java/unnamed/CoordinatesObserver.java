package unnamed;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;

public final class CoordinatesObserver<T> implements xf {
    public final AuthorizedActivity activity;

    public CoordinatesObserver(AuthorizedActivity authorizedActivity) {
        this.activity = authorizedActivity;
    }

    @Override
    public void onChanged(Object o) {
        n62 coordinatesAndAccuracy = (n62) o;
        LocationDependViewModel locationDependViewModel = AuthorizedActivity.getLocationDependViewModel(this.activity);
        GeoPoint coords = (GeoPoint) coordinatesAndAccuracy.e;
        ((Number) coordinatesAndAccuracy.f).floatValue();
        locationDependViewModel.initialCoords = coords;
        // initialCoords always follows the latest fix. currentCoords is updated only until a
        // location has been set, so later fixes don't overwrite it.
        if (!locationDependViewModel.hasLocationSet) {
            locationDependViewModel.currentCoords = coords;
        }
    }
}
