/*
 * Stand-in for Google Maps' GoogleMap (play-services-maps; Google Play services cannot draw a map
 * here): only the members the app calls. It keeps what the app sets (map type, zoom range,
 * padding, camera, markers, polylines, tile overlays, gestures, listeners) and its MapView draws
 * that on a plain background. A camera move takes effect at once; the move-started listener, the
 * end of an animation and the idle listener then run on the main looper, as the real map's do.
 */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    /** The zoom range of the map itself; the app's preferences can only narrow it. */
    static final float MIN_ZOOM = 2f;
    /**
     * In this stub the zoom range is fixed at 2 to 21 for every map type and place. Google Maps
     * differs: its limits depend on the map type and the tiles at the camera.
     */
    static final float MAX_ZOOM = 21f;

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    final MapView view;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    final List<TileOverlay> tileOverlays = new ArrayList<>();
    final UiSettings uiSettings = new UiSettings();
    private final Handler handler = new Handler(Looper.getMainLooper());
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    int mapType = MAP_TYPE_NORMAL;
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    boolean myLocationEnabled;
    private float minZoomPreference = MIN_ZOOM;
    private float maxZoomPreference = MAX_ZOOM;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private CancelableCallback runningCallback;
    private Runnable runningEnd;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final void moveCamera(CameraUpdate update) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, 0, null);
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, 250, null);
    }

    /** A new move cancels an animation still running: its callback gets onCancel. */
    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, durationMs, callback);
    }

    public final void stopAnimation() {
        if (cancelRunning()) {
            notifyIdle();
        }
    }

    /** Ends a running animation, its callback getting onCancel; true when one was running. */
    private boolean cancelRunning() {
        CancelableCallback callback = runningCallback;
        boolean running = runningEnd != null;
        if (running) {
            handler.removeCallbacks(runningEnd);
        }
        runningEnd = null;
        runningCallback = null;
        if (callback != null) {
            callback.onCancel();
        }
        return running;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view, this::infoWindowOf);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, view);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public final TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options, tileOverlays, view);
        tileOverlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public final void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    /** As on a device, the location layer needs a location permission. */
    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && view.getContext().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The camera target stays in the middle of the area left inside the padding. */
    public final void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        view.invalidate();
    }

    public final void setMinZoomPreference(float zoom) {
        minZoomPreference = zoom;
        if (maxZoomPreference < zoom) {
            maxZoomPreference = zoom;
        }
        camera = new CameraPosition(camera.target, clampZoom(camera.zoom), camera.tilt, camera.bearing);
    }

    public final void setMaxZoomPreference(float zoom) {
        maxZoomPreference = zoom;
        if (minZoomPreference > zoom) {
            minZoomPreference = zoom;
        }
        camera = new CameraPosition(camera.target, clampZoom(camera.zoom), camera.tilt, camera.bearing);
    }

    float clampZoom(float zoom) {
        float min = Math.max(MIN_ZOOM, minZoomPreference);
        float max = Math.min(MAX_ZOOM, maxZoomPreference);
        return Math.max(min, Math.min(max, zoom));
    }

    /** Size of the whole world in screen pixels at a zoom: 256 dp at zoom 0, doubling per level. */
    float worldSize(float zoom) {
        return (float) (256.0 * Math.pow(2.0, zoom) * view.getResources().getDisplayMetrics().density);
    }

    /** Web Mercator x of a longitude, 0 to 1 from 180 W. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Web Mercator y of a latitude, 0 at the north edge to 1 at the south edge. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, longitude);
    }

    /** Screen position of a point for the current camera, padding and view size. */
    float[] toScreen(LatLng point) {
        float size = worldSize(camera.zoom);
        double dx = worldX(point.longitude) - worldX(camera.target.longitude);
        if (dx > 0.5) {
            dx -= 1;
        } else if (dx < -0.5) {
            dx += 1;
        }
        double dy = worldY(point.latitude) - worldY(camera.target.latitude);
        float centerX = (paddingLeft + view.getWidth() - paddingRight) / 2f;
        float centerY = (paddingTop + view.getHeight() - paddingBottom) / 2f;
        return new float[]{(float) (centerX + dx * size), (float) (centerY + dy * size)};
    }

    /** A drag by the user: the map follows the finger. */
    void scrollBy(float dx, float dy) {
        float size = worldSize(camera.zoom);
        double x = worldX(camera.target.longitude) + dx / size;
        double y = Math.max(0, Math.min(1, worldY(camera.target.latitude) + dy / size));
        camera = new CameraPosition(fromWorld(x - Math.floor(x), y), camera.zoom, camera.tilt, camera.bearing);
        view.invalidate();
    }

    void gestureStarted() {
        cancelRunning();
        if (onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
        }
    }

    void notifyIdle() {
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    private void move(CameraUpdate update, int reason, int durationMs, CancelableCallback callback) {
        cancelRunning();
        CameraPosition target = update.apply(this);
        // The camera jumps to the target at once, and the duration only delays the finish and idle
        // callbacks. Google Maps differs: it moves the camera step by step over the animation.
        camera = new CameraPosition(target.target, clampZoom(target.zoom), target.tilt, target.bearing);
        view.invalidate();
        handler.post(() -> {
            if (onCameraMoveStartedListener != null) {
                onCameraMoveStartedListener.onCameraMoveStarted(reason);
            }
        });
        Runnable end = () -> {
            runningEnd = null;
            runningCallback = null;
            if (callback != null) {
                callback.onFinish();
            }
            notifyIdle();
        };
        runningEnd = end;
        runningCallback = callback;
        handler.postDelayed(end, durationMs);
    }

    /** The info window of a marker: the adapter's window, else its contents, else none. */
    private View infoWindowOf(Marker marker) {
        // In this stub, a map without an adapter shows no window, and contents from
        // getInfoContents are returned bare. Google Maps differs on both counts: it shows a
        // default window with the marker's title and snippet, and it wraps contents in its default
        // frame.
        if (infoWindowAdapter == null) {
            return null;
        }
        View window = infoWindowAdapter.getInfoWindow(marker);
        return window != null ? window : infoWindowAdapter.getInfoContents(marker);
    }
}
