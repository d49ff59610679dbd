/*
 * Stand-in for Google Maps' TileOverlay (play-services-maps; Google Play services cannot run
 * here): only the members the app calls. It keeps its options on the map; the stand-in MapView
 * fetches no tiles and shows a plain background for a map of tiles.
 */
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.List;

public final class TileOverlay {
    private final TileOverlayOptions options;
    private final List<TileOverlay> onMap;
    private final View mapView;

    /** Stand-in only: the map's list of tile overlays and its view. */
    public TileOverlay(TileOverlayOptions options, List<TileOverlay> onMap, View mapView) {
        this.options = options;
        this.onMap = onMap;
        this.mapView = mapView;
    }

    public final void remove() {
        onMap.remove(this);
        mapView.invalidate();
    }
}
