/*
 * Stand-in for Google Maps' CameraUpdateFactory (play-services-maps; without Google Play services
 * the real one is never initialized): only the factories the app calls, computed in Web Mercator
 * the way the map fits a camera (256 dp wide world at zoom 0).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(map -> new CameraPosition(map.camera.target, zoom, map.camera.tilt, map.camera.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(latLng, zoom, map.camera.tilt, map.camera.bearing));
    }

    /** Fits the bounds into the map inside its padding, less padding pixels on every side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            int width = map.view.getWidth() - map.paddingLeft - map.paddingRight;
            int height = map.view.getHeight() - map.paddingTop - map.paddingBottom;
            if (map.view.getWidth() == 0 || map.view.getHeight() == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                        + "Most likely, layout has not yet occured for the map view.");
            }
            return fit(map, bounds, width - 2 * padding, height - 2 * padding);
        });
    }

    /** Fits the bounds into a width x height area, less padding pixels on every side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(map -> fit(map, bounds, width - 2 * padding, height - 2 * padding));
    }

    private static CameraPosition fit(GoogleMap map, LatLngBounds bounds, int width, int height) {
        double west = GoogleMap.worldX(bounds.southwest.longitude);
        double east = GoogleMap.worldX(bounds.northeast.longitude);
        // a span whose west end lies east of its east end crosses the antimeridian
        double spanX = east >= west ? east - west : east + 1 - west;
        double north = GoogleMap.worldY(bounds.northeast.latitude);
        double south = GoogleMap.worldY(bounds.southwest.latitude);
        double spanY = south - north;
        double zoomX = spanX > 0 ? log2(Math.max(width, 1) / (map.worldSize(0) * spanX)) : GoogleMap.MAX_ZOOM;
        double zoomY = spanY > 0 ? log2(Math.max(height, 1) / (map.worldSize(0) * spanY)) : GoogleMap.MAX_ZOOM;
        double centerX = west + spanX / 2;
        LatLng center = GoogleMap.fromWorld(centerX - Math.floor(centerX), (north + south) / 2);
        // In this stub, tilt and bearing are kept from the map's current camera. Google Maps
        // differs: its bounds update leaves both at 0.
        return new CameraPosition(center, (float) Math.min(zoomX, zoomY), map.camera.tilt, map.camera.bearing);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
