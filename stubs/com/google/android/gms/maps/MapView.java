/*
 * Stand-in for Google Maps' MapView (play-services-maps; Google Play services cannot draw a map
 * here): only the members the app calls. It holds one stand-in GoogleMap, hands it to
 * getMapAsync callbacks on the main looper once onCreate has run (as the real view does), draws a
 * plain background with the map's polylines, markers and info window on it, and lets the user
 * drag the map.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean created;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public final void onCreate(Bundle savedInstanceState) {
        created = true;
        List<OnMapReadyCallback> callbacks = new ArrayList<>(waiting);
        waiting.clear();
        for (OnMapReadyCallback callback : callbacks) {
            getMapAsync(callback);
        }
    }

    /**
     * This and the other lifecycle calls below, apart from onDestroy, do nothing in this stub,
     * whereas the real MapView needs each one forwarded to run, pause and free its map, and writes
     * the map's state into outState.
     */
    public final void onStart() {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onStop() {
    }

    public final void onDestroy() {
        created = false;
        waiting.clear();
    }

    public final void onLowMemory() {
    }

    public final void onSaveInstanceState(Bundle outState) {
    }

    /** The callback runs on the main looper, after onCreate when that has not run yet. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (!created) {
            waiting.add(callback);
            return;
        }
        handler.post(() -> callback.onMapReady(map));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(background());
        List<Polyline> lines = new ArrayList<>(map.polylines);
        lines.sort(Comparator.comparingDouble(Polyline::getZIndex));
        for (Polyline line : lines) {
            drawPolyline(canvas, line);
        }
        List<Marker> markers = new ArrayList<>(map.markers);
        markers.sort(Comparator.comparingDouble(Marker::getZIndex));
        for (Marker marker : markers) {
            if (marker.isVisible()) {
                float[] at = map.toScreen(marker.getPosition());
                marker.draw(canvas, at[0], at[1], getContext());
            }
        }
    }

    /** Plain colours: Google's normal and terrain maps, the satellite ones, tiles over no map. */
    private int background() {
        switch (map.mapType) {
            case GoogleMap.MAP_TYPE_SATELLITE:
            case GoogleMap.MAP_TYPE_HYBRID:
                return Color.rgb(0x4a, 0x5a, 0x45);
            case GoogleMap.MAP_TYPE_TERRAIN:
                return Color.rgb(0xdf, 0xe8, 0xd2);
            case GoogleMap.MAP_TYPE_NONE:
                return map.tileOverlays.isEmpty() ? Color.rgb(0xf5, 0xf5, 0xf5) : Color.rgb(0xf2, 0xef, 0xe9);
            default:
                return Color.rgb(0xeb, 0xe7, 0xdf);
        }
    }

    private void drawPolyline(Canvas canvas, Polyline line) {
        if (!line.isVisible()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        // Caps are always round in this stub; the real polyline uses butt caps unless its options
        // set another cap.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(line.getColor());
        paint.setStrokeWidth(line.getWidth());
        float[] previous = null;
        for (LatLng point : line.getPoints()) {
            float[] at = map.toScreen(point);
            if (previous != null) {
                canvas.drawLine(previous[0], previous[1], at[0], at[1], paint);
            }
            previous = at;
        }
    }

    /** One finger drags the map while scroll gestures are on; lifting it leaves the camera idle. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!map.uiSettings.scrollGesturesEnabled) {
            return super.onTouchEvent(event);
        }
        // Only one-finger drags are handled in this stub: pinch zoom, tilt, rotation and taps on
        // markers do nothing, while the real map handles them whenever their settings are on.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    map.gestureStarted();
                }
                map.scrollBy(lastX - event.getX(), lastY - event.getY());
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.notifyIdle();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
