/*
 * Stand-in for Google Maps' Marker (play-services-maps; Google Play services cannot run here):
 * only the members the app calls. It keeps its state in the options it was added with and draws
 * its icon, and its info window while shown, on the stand-in MapView.
 */
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;
import java.util.function.Function;

public final class Marker {
    private final MarkerOptions options;
    private final List<Marker> onMap;
    private final View mapView;
    private final Function<Marker, View> infoWindows;
    private boolean infoWindowShown;
    private View infoWindow;

    /** Stand-in only: the map's list of markers, its view and its info-window adapter. */
    public Marker(MarkerOptions options, List<Marker> onMap, View mapView, Function<Marker, View> infoWindows) {
        this.options = options;
        this.onMap = onMap;
        this.mapView = mapView;
        this.infoWindows = infoWindows;
    }

    public final void remove() {
        onMap.remove(this);
        mapView.invalidate();
    }

    public final void setPosition(LatLng position) {
        options.position(position);
        mapView.invalidate();
    }

    public final LatLng getPosition() {
        return options.getPosition();
    }

    public final float getZIndex() {
        return options.getZIndex();
    }

    public final void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
        mapView.invalidate();
    }

    public final void setAnchor(float u, float v) {
        options.anchor(u, v);
        mapView.invalidate();
    }

    /** One info window at a time: showing this one hides the others. */
    public final void showInfoWindow() {
        for (Marker other : onMap) {
            other.infoWindowShown = false;
            other.infoWindow = null;
        }
        // This stub keeps the adapter's view and draws it again on every frame, so later changes
        // to it show; the real map draws a picture of the view taken at this call and needs
        // showInfoWindow again to update it.
        infoWindow = infoWindows.apply(this);
        infoWindowShown = infoWindow != null || options.getTitle() != null;
        mapView.invalidate();
    }

    public final boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public final boolean isVisible() {
        return options.isVisible();
    }

    public final void setRotation(float rotation) {
        options.rotation(rotation);
        mapView.invalidate();
    }

    public final float getRotation() {
        return options.getRotation();
    }

    /** Stand-in only: draws the icon with its anchor at (x, y), and the info window above it. */
    public final void draw(Canvas canvas, float x, float y, Context context) {
        Drawable icon = options.getIcon() != null ? options.getIcon().getDrawable(context) : null;
        int width = icon != null ? icon.getIntrinsicWidth() : 0;
        int height = icon != null ? icon.getIntrinsicHeight() : 0;
        canvas.save();
        canvas.rotate(options.getRotation(), x, y);
        canvas.translate(x - width * options.getAnchorU(), y - height * options.getAnchorV());
        if (icon != null) {
            icon.setBounds(0, 0, width, height);
            icon.setAlpha((int) (options.getAlpha() * 255));
            icon.draw(canvas);
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            float radius = 8 * context.getResources().getDisplayMetrics().density;
            canvas.drawCircle(0, 0, radius, paint);
        }
        canvas.restore();
        if (!infoWindowShown) {
            return;
        }
        float top = y - height * options.getAnchorV();
        if (infoWindow != null) {
            infoWindow.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            infoWindow.layout(0, 0, infoWindow.getMeasuredWidth(), infoWindow.getMeasuredHeight());
            canvas.save();
            canvas.translate(x - infoWindow.getMeasuredWidth() / 2f, top - infoWindow.getMeasuredHeight());
            infoWindow.draw(canvas);
            canvas.restore();
        } else {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
            float textWidth = paint.measureText(options.getTitle());
            float pad = paint.getTextSize() / 2;
            paint.setColor(Color.WHITE);
            canvas.drawRect(x - textWidth / 2 - pad, top - paint.getTextSize() - 3 * pad, x + textWidth / 2 + pad, top - pad, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(options.getTitle(), x - textWidth / 2, top - 2 * pad, paint);
        }
    }
}
