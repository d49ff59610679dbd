/*
 * Stand-in for Google Maps' Polyline (play-services-maps; Google Play services cannot run here):
 * only the members the app calls. It keeps the line's points and style; the stand-in MapView
 * draws it.
 */
package com.google.android.gms.maps.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final PolylineOptions options;
    private final List<Polyline> onMap;
    private final View mapView;
    private List<LatLng> points;
    private int color;

    /** Stand-in only: the map's list of polylines and its view. */
    public Polyline(PolylineOptions options, List<Polyline> onMap, View mapView) {
        this.options = options;
        this.onMap = onMap;
        this.mapView = mapView;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
    }

    public final void remove() {
        onMap.remove(this);
        mapView.invalidate();
    }

    public final void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        mapView.invalidate();
    }

    /** A copy: changing it changes the line only when it is set back. */
    public final List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public final float getWidth() {
        return options.getWidth();
    }

    public final void setColor(int color) {
        this.color = color;
        mapView.invalidate();
    }

    public final int getColor() {
        return color;
    }

    public final float getZIndex() {
        return options.getZIndex();
    }

    public final boolean isVisible() {
        return options.isVisible();
    }
}
