/*
 * Drives a Google map from MapCommand objects: handleCommand sends each command type to marker,
 * polyline, padding, camera, zoom or tile-overlay changes. Until attach has obtained the map
 * through getMapAsync and onMapReady has run, every command is queued in pendingCommands.
 * onMapReady then sets up the route polyline, the car marker renderer, the info window adapter and
 * the camera listeners, marks the map ready, applies the host's interaction setting and replays
 * the queue in arrival order. Markers and polylines made by one command are kept in fields, so the
 * next command of the same kind can remove or recolour them. Camera movement is published back
 * through cameraHistory, cameraIdleSubject and commandLog.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

/**
 * Holds the map state shared across commands. All map calls go through googleMap, which is null
 * until onMapReady, so each call is guarded and becomes a no-op without a map.
 */
public final class TaxiMapRenderer extends MapRenderer {
    /**
     * Last known camera centre and zoom. SetCenterOfMap sets it at once with the requested target,
     * and the camera idle listener later overwrites it with where the camera actually stopped.
     * SetMapPadding reads it to re-centre after a padding change.
     */
    public final MutableLiveData<Pair<GeoPoint, Float>> cameraHistory = new MutableLiveData<>();
    // Commands that arrive before the map is ready are queued here.
    public final ArrayDeque<MapCommand> pendingCommands = new ArrayDeque<>();
    /**
     * Decoded once when the renderer is built and handed to CarMarkerRenderer in onMapReady, so
     * every car marker shares this bitmap.
     */
    public final Bitmap carIcon = BitmapFactory.decodeResource(TelsaNixApplication.getInstance().getResources(), R.drawable.taxi_car_icon);
    /**
     * Gate for handleCommand: while false, every command is queued instead of run. Set only in
     * onMapReady, just before the queue is drained.
     */
    public boolean isMapReady;
    /**
     * Set before getMapAsync is called, so a second attach, even one before the callback arrives,
     * never requests the map again.
     */
    public boolean mapRequested;
    public boolean isTracking;
    /**
     * Weak, so the renderer does not keep the screen alive. attach replaces it on each resume, and
     * onMapReady reads it for the tooltip view and the interaction setting.
     */
    public WeakReference<MapHost> mapViewRef;
    public GoogleMap googleMap;
    public TileOverlay tileOverlay;
    /**
     * Serves both as the maximum zoom preference and as the zoom used when centring with zoom. It
     * is reset by ChangeMapType to 18.6 or 17.8, and it caps zooming in. The starting 17.2 matches
     * the range the constructor queues.
     */
    public float zoomLevel = 17.2f;
    public int zoomStepCount = 3;
    /**
     * Receives the driver list, the current driver position and zoom changes. It is created in
     * onMapReady, so before that, driver commands are queued rather than lost.
     */
    public MarkerCallback routeListener;
    public RouteAnimationHolder routeAnimationHolder;
    /**
     * Main route line, created once in onMapReady and reused: DrawRoute empties its points rather
     * than removing it, and ChangeMapType recolours it.
     */
    public Polyline routePolyline;
    /**
     * The two dashed connector lines of the current route. Entries may be null when no map was
     * present, so every loop over it checks for null.
     */
    public List<Polyline> routePolylines = CollectionsKt.emptyList();
    /**
     * Holds the running padding animator, whatever its name suggests. Both SetMapPadding paths
     * cancel it so two padding changes never animate at once.
     */
    public Animator routeAnimator;
    public Marker routeStartMarker;
    public Marker pointRingMarker;
    public Marker clientMarker;
    /**
     * The three circle markers drawn under the client marker. It is null when no client is shown,
     * and rebuilt on every ClientMarker command.
     */
    public List<Marker> carMarkers;
    /**
     * Markers for route points, in the order added. It may hold nulls. Index 0 is what the info
     * window adapter and EmptyCommand treat as the first point marker.
     */
    public final List<Marker> pointMarkers = new ArrayList<>();
    /**
     * Last padding applied, in pixels. It stays null until the first SetMapPadding, and while
     * null, padding changes cannot animate and moveCameraToBounds uses a single padding value.
     */
    public Insets currentPadding;
    public HelpItem mapType;
    /** The map type shown, for the map type card (AuthorizedActivity's ChooseMapObserver). */
    public final MutableLiveData<HelpItem> mapTypes = new MutableLiveData<>();
    /**
     * Emits MoveStartedByUser when a gesture starts moving the camera and CameraIdle when the
     * camera stops.
     */
    public final SingleLiveEvent<MapEvent> commandLog = new SingleLiveEvent<>();
    /**
     * Emits false when any camera move starts and true when the camera goes idle.
     */
    public final PublishSubject<Boolean> cameraIdleSubject;
    public final Handler mainHandler;
    /**
     * A ClientPulseTicker built with this renderer. ClientMarker starts it when the client is
     * shown and stops it when hidden.
     */
    public final Ticker routeTicker;
    /**
     * Android's animation frame delay, the value ValueAnimator.getFrameDelay() gives (Choreographer's
     * default; the app never sets another). Not asked at run time: under Robolectric 4.18.1 that call
     * throws, its Choreographer shadow holding a same-named static that returns a Duration.
     */
    static final long FRAME_DELAY_MS = 10L;

    /**
     * Applies one command to the map, or queues it if the map is not ready yet. Some branches call
     * handleCommand again, such as ChangeMapType setting the zoom range. Those nested calls run at
     * once, because a ready map is never queued.
     */
    @Override
    public void handleCommand(MapCommand command) {
        if (!isMapReady) {
            // Queued commands keep their order: offer adds at the tail, and onMapReady polls from
            // the head.
            pendingCommands.offer(command);
        } else if (command instanceof MapCommand.ChangeMapType) {
            HelpItem mapType = ((MapCommand.ChangeMapType) command).type;
            TileProvider tileProvider;
            // Ordinals 1 and 2 draw their own 512-pixel tiles over the map. Ordinals 0 and 3 use
            // no overlay.
            switch (mapType.ordinal()) {
                case 1:
                    tileProvider = new OsmTileSource(512, 512);
                    break;
                case 2:
                    tileProvider = new OsmTileSource(512, 512);
                    break;
                default:
                    tileProvider = null;
                    break;
            }
            // Map type passed to the Google map; 0 leaves only the custom tiles visible.
            int mapType2 = 0;
            // Maps ordinals to GoogleMap map types: 0 becomes MAP_TYPE_NORMAL (1) and 3 becomes
            // MAP_TYPE_HYBRID (4). Ordinals 1 and 2 stay at MAP_TYPE_NONE (0), so only their tile
            // overlay is drawn.
            switch (mapType.ordinal()) {
                case 0:
                    mapType2 = 1;
                    break;
                case 3:
                    mapType2 = 4;
                    break;
            }
            // Tile ordinals are capped lower than the Google ones. Any ordinal above 3 throws
            // here, before any change to the map is made.
            switch (mapType.ordinal()) {
                case 0:
                case 3:
                    this.zoomLevel = 18.6f;
                    break;
                case 1:
                case 2:
                    this.zoomLevel = 17.8f;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Runs straight away, since the map is ready, and makes the new cap the map's maximum
            // zoom preference with a minimum of 1.
            handleCommand(new MapCommand.SetZoomRange(new Pair<>(1.0f, this.zoomLevel)));
            // The old overlay is removed before the new one is added, so two tile layers are never
            // stacked.
            TileOverlay oldOverlay = this.tileOverlay;
            if (oldOverlay != null) {
                oldOverlay.remove();
            }
            GoogleMap mapController = googleMap;
            if (mapController != null) {
                mapController.setMapType(mapType2);
            }
            // Route lines are drawn in colorPrimary on the hybrid type and colorAlmostBlack
            // otherwise. The same rule is applied again when DrawRoute creates its connectors.
            int color = ViewUtilsKt.getColorCompat(TelsaNixApplication.getInstance(), mapType == HelpItem.GOOGLE_HYBRID ? R.color.colorPrimary : R.color.colorAlmostBlack);
            for (Polyline polyline : this.routePolylines) {
                if (polyline != null) {
                    polyline.setColor(color);
                }
            }
            Polyline polyline2 = this.routePolyline;
            if (polyline2 != null) {
                polyline2.setColor(color);
            }
            if (tileProvider != null) {
                TileOverlay newOverlay = null;
                GoogleMap mapController2 = googleMap;
                if (mapController2 != null) {
                    TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
                    tileOverlayOptions.tileProvider(tileProvider);
                    tileOverlayOptions.visible(true);
                    newOverlay = mapController2.addTileOverlay(tileOverlayOptions);
                }
                this.tileOverlay = newOverlay;
            }
            this.mapType = mapType;
            // Publishes the new type for observers; the field above keeps it for the colour choice
            // in DrawRoute.
            this.mapTypes.setValue(mapType);
        } else if (command instanceof MapCommand.SetZoomRange) {
            Pair<Float, Float> zoom = ((MapCommand.SetZoomRange) command).minMaxRange;
            GoogleMap mapController3 = googleMap;
            if (mapController3 != null) {
                float minZoom = zoom.getFirst().floatValue();
                mapController3.setMinZoomPreference(minZoom);
            }
            GoogleMap mapController4 = googleMap;
            if (mapController4 != null) {
                float maxZoom = zoom.getSecond().floatValue();
                mapController4.setMaxZoomPreference(maxZoom);
            }
        } else if (command instanceof MapCommand.ClientMarker) {
            MapCommand.ClientMarker shareClientCommand = (MapCommand.ClientMarker) command;
            boolean show = shareClientCommand.show;
            GeoPoint coords = shareClientCommand.coordinates;
            Marker markerHandle = this.clientMarker;
            if (markerHandle != null) {
                markerHandle.remove();
            }
            List<Marker> list = this.carMarkers;
            if (list != null) {
                for (Marker markerHandle2 : list) {
                    if (markerHandle2 != null) {
                        markerHandle2.remove();
                    }
                }
            }
            this.carMarkers = null;
            // With show true but no coordinates, the markers are cleared but the ticker is left in
            // whatever state it was in.
            if (!show) {
                this.routeTicker.stop();
            }
            if (show && coords != null) {
                // Three circle markers with the same icon at the same centred position, added
                // before the client icon marker. They are kept in carMarkers so the next
                // ClientMarker command removes them.
                Marker[] markerHandleArr = new Marker[3];
                GoogleMap mapController5 = googleMap;
                Marker circle1;
                if (mapController5 != null) {
                    MarkerOptions options2 = new MarkerOptions();
                    options2.draggable(false);
                    options2.anchor(0.5f, 0.5f);
                    options2.position(CoroutineUtils.toGoogleLatLng(coords));
                    circle1 = mapController5.addMarker(options2);
                } else {
                    circle1 = null;
                }
                if (circle1 != null) {
                    CoroutineUtils.setIconResource(circle1, R.drawable.almost_white_circle);
                }
                markerHandleArr[0] = circle1;
                GoogleMap mapController6 = googleMap;
                Marker circle2;
                if (mapController6 != null) {
                    MarkerOptions options3 = new MarkerOptions();
                    options3.draggable(false);
                    options3.anchor(0.5f, 0.5f);
                    options3.position(CoroutineUtils.toGoogleLatLng(coords));
                    circle2 = mapController6.addMarker(options3);
                } else {
                    circle2 = null;
                }
                if (circle2 != null) {
                    CoroutineUtils.setIconResource(circle2, R.drawable.almost_white_circle);
                }
                markerHandleArr[1] = circle2;
                GoogleMap mapController7 = googleMap;
                Marker circle3;
                if (mapController7 != null) {
                    MarkerOptions options4 = new MarkerOptions();
                    options4.draggable(false);
                    options4.anchor(0.5f, 0.5f);
                    options4.position(CoroutineUtils.toGoogleLatLng(coords));
                    circle3 = mapController7.addMarker(options4);
                } else {
                    circle3 = null;
                }
                if (circle3 != null) {
                    CoroutineUtils.setIconResource(circle3, R.drawable.almost_white_circle);
                }
                markerHandleArr[2] = circle3;
                this.carMarkers = CollectionsKt.listOf(markerHandleArr);
                GoogleMap mapController8 = googleMap;
                Marker clientHandle = null;
                if (mapController8 != null) {
                    MarkerOptions options = new MarkerOptions();
                    options.draggable(false);
                    options.anchor(0.5f, 0.5f);
                    options.position(CoroutineUtils.toGoogleLatLng(coords));
                    clientHandle = mapController8.addMarker(options);
                }
                if (clientHandle != null) {
                    CoroutineUtils.setIconResource(clientHandle, R.drawable.ic_client_icon);
                }
                this.clientMarker = clientHandle;
                // Started only if not already running, so repeated ClientMarker commands do not
                // restart it.
                if (!this.routeTicker.isRunning()) {
                    this.routeTicker.start();
                }
            }
        } else if (command instanceof MapCommand.FirstPointMarker) {
            MapCommand.FirstPointMarker shareClientCommand2 = (MapCommand.FirstPointMarker) command;
            boolean show = shareClientCommand2.show;
            GeoPoint coordinates = shareClientCommand2.coordinates;
            Marker markerHandle5 = this.routeStartMarker;
            if (markerHandle5 != null) {
                markerHandle5.remove();
            }
            // The start marker sets no anchor, so it keeps the Maps default of bottom centre,
            // pinning the tip of the icon to the point.
            if (show && coordinates != null) {
                Marker startMarker = null;
                GoogleMap mapController10 = googleMap;
                if (mapController10 != null) {
                    MarkerOptions options6 = new MarkerOptions();
                    options6.draggable(false);
                    options6.position(CoroutineUtils.toGoogleLatLng(coordinates));
                    startMarker = mapController10.addMarker(options6);
                }
                if (startMarker != null) {
                    CoroutineUtils.setIconResource(startMarker, R.drawable.red_marker_for_route);
                }
                this.routeStartMarker = startMarker;
            }
        } else if (command instanceof MapCommand.ShowClientCurrentLocation) {
            boolean isEnabled = ((MapCommand.ShowClientCurrentLocation) command).show;
            GoogleMap mapController11 = googleMap;
            if (mapController11 != null) {
                mapController11.setMyLocationEnabled(isEnabled);
            }
        } else if (command instanceof MapCommand.SetMapPadding) {
            MapCommand.SetMapPadding mapPaddingCommand = (MapCommand.SetMapPadding) command;
            Insets paddings2 = mapPaddingCommand.insets;
            boolean withCoordsInDp = mapPaddingCommand.dp;
            boolean forceToCenter = mapPaddingCommand.adaptToCenter;
            Animation animation = mapPaddingCommand.animated;
            if (withCoordsInDp) {
                TelsaNixApplication appContext = TelsaNixApplication.getInstance();
                int top = (int) ViewUtilsKt.dpToPx(appContext, paddings2.top);
                int left = (int) ViewUtilsKt.dpToPx(appContext, paddings2.left);
                int bottom = (int) ViewUtilsKt.dpToPx(appContext, paddings2.bottom);
                int right = (int) ViewUtilsKt.dpToPx(appContext, paddings2.right);
                paddings2 = new Insets(top, left, bottom, right);
            }
            Insets oldPaddingValue = this.currentPadding;
            // Animates from the previous padding to the new one with InsetsEvaluator. The two
            // listeners get this renderer, the animation and the centring flag, and apply the
            // frames.
            if (animation != null && oldPaddingValue != null) {
                Animator currentAnimator = this.routeAnimator;
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }
                ValueAnimator padAnimator = ValueAnimator.ofObject(InsetsEvaluator.INSTANCE, oldPaddingValue, paddings2);
                padAnimator.setDuration(animation.duration);
                // Ordinal 0 uses a linear interpolator and ordinal 1 uses accelerate-decelerate.
                // Any other ordinal keeps ValueAnimator's default interpolator.
                int interpolation = animation.interpolatorType.ordinal();
                if (interpolation != 0) {
                    if (interpolation == 1) {
                        padAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    }
                } else {
                    padAnimator.setInterpolator(new LinearInterpolator());
                }
                padAnimator.addUpdateListener(new InsetsUpdateListener(this, animation, forceToCenter));
                padAnimator.addListener(new InsetsAnimationListener(this, animation, forceToCenter));
                this.routeAnimator = padAnimator;
                padAnimator.start();
            } else {
                Animator runningAnimator = this.routeAnimator;
                if (runningAnimator != null) {
                    runningAnimator.cancel();
                }
                GoogleMap mapController12 = googleMap;
                if (mapController12 != null) {
                    int left = paddings2.left;
                    int top = paddings2.top;
                    int right = paddings2.right;
                    int bottom = paddings2.bottom;
                    // Arguments go in left, top, right, bottom order, while the Insets
                    // constructor above takes top, left, bottom, right.
                    mapController12.setPadding(left, top, right, bottom);
                }
                // When asked, the camera is re-centred on the last recorded centre so the visible
                // point stays in the middle of the new padded area.
                Pair<GeoPoint, Float> center = this.cameraHistory.getValue();
                if (center != null && forceToCenter) {
                    handleCommand(new MapCommand.SetCenterOfMap(center.getFirst(), true, false));
                }
            }
            // Stored as the target even while the animation is still running, so a later padding
            // change animates from the target rather than from the current frame.
            this.currentPadding = paddings2;
        } else if (command instanceof MapCommand.ShowDriversIcons) {
            MapCommand.ShowDriversIcons driverIconsCommand = (MapCommand.ShowDriversIcons) command;
            boolean showDriverIcons = driverIconsCommand.show;
            List<CarInfo> driversUuid = driverIconsCommand.data;
            // A non-null list is passed on whatever the show flag says. With no list, show false
            // clears the drivers with an empty list, while show true changes nothing.
            if (driversUuid != null) {
                MarkerCallback markerCallback = this.routeListener;
                if (markerCallback != null) {
                    markerCallback.showDrivers(driversUuid);
                }
            } else if (!showDriverIcons) {
                MarkerCallback markerCallback2 = this.routeListener;
                if (markerCallback2 != null) {
                    markerCallback2.showDrivers(CollectionsKt.emptyList());
                }
            }
        } else if (command instanceof MapCommand.SetUserInteractionEnabled) {
            // setAllGesturesEnabled(true) would turn rotation and tilt back on, so those two are
            // switched off afterwards on every call, whatever the enabled flag.
            GoogleMap mapController13 = googleMap;
            if (mapController13 != null) {
                UiSettings uiSettings = mapController13.getUiSettings();
                if (uiSettings != null) {
                    boolean enabled = ((MapCommand.SetUserInteractionEnabled) command).enabled;
                    uiSettings.setAllGesturesEnabled(enabled);
                }
            }
            GoogleMap mapController14 = googleMap;
            if (mapController14 != null) {
                UiSettings uiSettings2 = mapController14.getUiSettings();
                if (uiSettings2 != null) {
                    uiSettings2.setRotateGesturesEnabled(false);
                }
            }
            GoogleMap mapController15 = googleMap;
            if (mapController15 != null) {
                UiSettings uiSettings3 = mapController15.getUiSettings();
                if (uiSettings3 != null) {
                    uiSettings3.setTiltGesturesEnabled(false);
                }
            }
        } else if (command instanceof MapCommand.DrawRoute) {
            for (Polyline oldPolyline : this.routePolylines) {
                if (oldPolyline != null) {
                    oldPolyline.remove();
                }
            }
            this.routePolylines = CollectionsKt.emptyList();
            RouteAnimationHolder util = this.routeAnimationHolder;
            if (util != null) {
                ValueAnimator valueAnimator = util.animator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                util.animator = null;
            }
            Polyline polyline3 = this.routePolyline;
            if (polyline3 != null) {
                polyline3.setPoints(CollectionsKt.emptyList());
            }
            for (Marker markerHandle6 : this.pointMarkers) {
                if (markerHandle6 != null) {
                    markerHandle6.remove();
                }
            }
            this.pointMarkers.clear();
            MapCommand.DrawRoute drawRouteCommand = (MapCommand.DrawRoute) command;
            if (!drawRouteCommand.draw) {
                return;
            }
            // Drawing needs both the road path and the point list. If either is null, the route
            // stays cleared.
            List<GeoPoint> oldRoute = drawRouteCommand.routePath;
            if (oldRoute != null) {
                List<GeoPoint> oldCoords = drawRouteCommand.pointsCoords;
                if (oldCoords != null) {
                    MapCommand.DrawRouteConfiguration configuration2 = drawRouteCommand.configuration;
                    ArrayList<LatLng> newRoad = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(oldRoute, 10));
                    for (GeoPoint geoPoint : oldRoute) {
                        newRoad.add(CoroutineUtils.toGoogleLatLng(geoPoint));
                    }
                    ArrayList<LatLng> newPointsCoord = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(oldCoords, 10));
                    Iterator<GeoPoint> it = oldCoords.iterator();
                    while (it.hasNext()) {
                        newPointsCoord.add(CoroutineUtils.toGoogleLatLng(it.next()));
                    }
                    RouteAnimationHolder util2 = this.routeAnimationHolder;
                    if (util2 != null) {
                        // Long routes are drawn at once, shorter ones are animated over 2.5 s.
                        if (newRoad.size() < 2500 / FRAME_DELAY_MS) {
                            if (!newRoad.isEmpty()) {
                                // Animates an index from 0 to the last road position. For a
                                // 100-point road that is 0 to 99 over 2.5 s, fed to
                                // PointAnimationListener together with the road.
                                ValueAnimator routeAnimator = ValueAnimator.ofInt(0, CollectionsKt.getLastIndex(newRoad));
                                util2.animator = routeAnimator;
                                if (routeAnimator != null) {
                                    routeAnimator.setDuration(2500);
                                }
                                ValueAnimator valueAnimator2 = util2.animator;
                                if (valueAnimator2 != null) {
                                    valueAnimator2.addUpdateListener(new PointAnimationListener(util2, newRoad));
                                }
                                ValueAnimator valueAnimator3 = util2.animator;
                                if (valueAnimator3 != null) {
                                    valueAnimator3.start();
                                }
                            }
                        } else {
                            Polyline animatedPolyline = util2.polyline;
                            if (animatedPolyline != null) {
                                animatedPolyline.setPoints(newRoad);
                            }
                        }
                    }
                    // Point markers need a configuration and at least one point; addRouteMarkers
                    // itself also ignores lists shorter than two.
                    if (!oldCoords.isEmpty() && configuration2 != null) {
                        addRouteMarkers(oldCoords, configuration2.markersShowPattern, configuration2.showDriverTimeArriveView);
                    }
                    // Both lists must be non-empty, since the connectors take their first and last
                    // elements.
                    if (!newRoad.isEmpty() && !oldCoords.isEmpty()) {
                        // Dashed lines joining the first and last route points to the road.
                        List<LatLng> list3 = CollectionsKt.listOf(new LatLng[]{newPointsCoord.get(0), newRoad.get(0)});
                        // The second connector joins the last route point to the road's last
                        // position, mirroring the first, which joins the first point to the road
                        // start.
                        List<LatLng> list4 = CollectionsKt.listOf(new LatLng[]{newPointsCoord.get(CollectionsKt.getLastIndex(newPointsCoord)), newRoad.get(CollectionsKt.getLastIndex(newRoad))});
                        GoogleMap mapController16 = googleMap;
                        Polyline startLine;
                        if (mapController16 != null) {
                            PolylineOptions polylineOptions = new PolylineOptions();
                            polylineOptions.pattern(CollectionsKt.listOf(new PatternItem[]{new Dash(12.0f), new Gap(10.0f)}));
                            for (LatLng latLng : list3) {
                                polylineOptions.add(latLng);
                            }
                            polylineOptions.color(R.color.colorAlmostBlack);
                            polylineOptions.zIndex(1000.0f);
                            polylineOptions.width(9.0f);
                            startLine = mapController16.addPolyline(polylineOptions);
                        } else {
                            startLine = null;
                        }
                        GoogleMap mapController17 = googleMap;
                        Polyline endLine;
                        if (mapController17 != null) {
                            PolylineOptions polylineOptions2 = new PolylineOptions();
                            polylineOptions2.pattern(CollectionsKt.listOf(new PatternItem[]{new Dash(12.0f), new Gap(10.0f)}));
                            for (LatLng latLng : list4) {
                                polylineOptions2.add(latLng);
                            }
                            polylineOptions2.color(R.color.colorAlmostBlack);
                            polylineOptions2.zIndex(1000.0f);
                            polylineOptions2.width(9.0f);
                            endLine = mapController17.addPolyline(polylineOptions2);
                        } else {
                            endLine = null;
                        }
                        this.routePolylines = CollectionsKt.listOf(new Polyline[]{startLine, endLine});
                        // Recolours the new connectors for the current map type, replacing the
                        // colour given in the options above.
                        int color2 = ViewUtilsKt.getColorCompat(TelsaNixApplication.getInstance(), this.mapType == HelpItem.GOOGLE_HYBRID ? R.color.colorPrimary : R.color.colorAlmostBlack);
                        for (Polyline polyline5 : this.routePolylines) {
                            if (polyline5 != null) {
                                polyline5.setColor(color2);
                            }
                        }
                    }
                }
            }
        } else if (command instanceof MapCommand.SetCenterOfMap) {
            String.valueOf(command);
            MapCommand.SetCenterOfMap centerOfMapCommand = (MapCommand.SetCenterOfMap) command;
            GeoPoint point = centerOfMapCommand.inCoords;
            boolean animated = centerOfMapCommand.animated;
            float finalZoom;
            GoogleMap mapController18;
            CameraPosition position;
            // Without withZoom the current camera zoom is kept; with it, or when the map or its
            // position is missing, zoomLevel is used. Example: camera at zoom 15 with withZoom
            // false gives zoom 15.
            if (!centerOfMapCommand.withZoom && (mapController18 = googleMap) != null && (position = mapController18.getCameraPosition()) != null) {
                finalZoom = position.zoom;
            } else {
                finalZoom = this.zoomLevel;
            }
            LatLng googleCurrentLocation = CoroutineUtils.toGoogleLatLng(point);
            CameraUpdate wrapper = CameraUpdateFactory.newLatLngZoom(googleCurrentLocation, finalZoom);
            // Recorded before the camera moves, so code reading cameraHistory right away sees the
            // requested point. The idle listener replaces it once the camera stops.
            this.cameraHistory.setValue(new Pair<>(point, finalZoom));
            if (animated) {
                GoogleMap mapController19 = googleMap;
                if (mapController19 != null) {
                    mapController19.animateCamera(wrapper, 300, null);
                }
            } else {
                GoogleMap mapController20 = googleMap;
                if (mapController20 != null) {
                    mapController20.moveCamera(wrapper);
                }
            }
        } else if (command instanceof MapCommand.CurrentDriverMarker) {
            MarkerCallback markerCallback3 = this.routeListener;
            if (markerCallback3 != null) {
                MapCommand.CurrentDriverMarker currentDriverCommand = (MapCommand.CurrentDriverMarker) command;
                markerCallback3.showCurrentDriver(currentDriverCommand.show, currentDriverCommand.coordinates, currentDriverCommand.degrees);
            }
        } else if (command instanceof MapCommand.ChangeZoom) {
            // Ordinal 0 zooms in and ordinal 1 zooms out, in steps of 0.3 over 150 ms; other
            // ordinals do nothing.
            MapCommand.ZoomOperation zoomType = ((MapCommand.ChangeZoom) command).type;
            this.zoomStepCount = 3;
            GoogleMap mapController21 = googleMap;
            CameraPosition position;
            Float cameraZoom;
            if (mapController21 != null && (position = mapController21.getCameraPosition()) != null) {
                cameraZoom = position.zoom;
            } else {
                cameraZoom = null;
            }
            // The camera's zoom is used, with zoomLevel passed as the fallback for when there is
            // no map or camera position.
            float currentZoom = CoroutineUtils.orDefault(cameraZoom, this.zoomLevel);
            int changeStep = zoomType.ordinal();
            if (changeStep != 0) {
                if (changeStep == 1) {
                    // Zooming out stops at 1.0, the same minimum that SetZoomRange sets.
                    float newZoom = currentZoom - 0.3f;
                    if (newZoom < 1.0f) {
                        newZoom = 1.0f;
                    }
                    GoogleMap mapController22 = googleMap;
                    if (mapController22 != null) {
                        mapController22.animateCamera(CameraUpdateFactory.zoomTo(newZoom), 150, null);
                    }
                }
            } else {
                // Zooming in is capped at zoomLevel. Example: camera 17.0 with zoomLevel 17.2
                // gives 17.3, which is cut back to 17.2.
                float newZoom = currentZoom + 0.3f;
                float f = this.zoomLevel;
                if (newZoom > f) {
                    newZoom = f;
                }
                GoogleMap mapController23 = googleMap;
                if (mapController23 != null) {
                    mapController23.animateCamera(CameraUpdateFactory.zoomTo(newZoom), 150, null);
                }
            }
        } else if (command instanceof MapCommand.Bounds) {
            MapCommand.Bounds boundsCommand = (MapCommand.Bounds) command;
            List<GeoPoint> points2 = boundsCommand.bounds;
            Insets mapPadding = boundsCommand.insets;
            // Any exception while fitting the bounds is sent to Crashlytics instead of escaping
            // handleCommand, so the rest of the command queue still runs.
            try {
                moveCameraToBounds(points2, mapPadding);
            } catch (Exception e2) {
                FirebaseCrashlytics.getInstance().recordException(e2);
            }
        } else if (command instanceof MapCommand.EmptyCommand) {
            // Calling showInfoWindow on a marker whose window is already open redraws it, so the
            // first point's tooltip picks up changed view content. A closed window stays closed.
            if (!this.pointMarkers.isEmpty()) {
                Marker markerHandle7 = this.pointMarkers.get(0);
                if (markerHandle7 != null) {
                    boolean infoWindowShown;
                    infoWindowShown = markerHandle7.isInfoWindowShown();
                    if (infoWindowShown) {
                        markerHandle7.showInfoWindow();
                    }
                }
            }
        } else if (command instanceof MapCommand.RouteMarkers) {
            MapCommand.RouteMarkers pointsCommand = (MapCommand.RouteMarkers) command;
            addRouteMarkers(pointsCommand.points, pointsCommand.pattern, pointsCommand.showDriverTimeArriveView);
        } else if (command instanceof MapCommand.DriverTarget) {
            MapCommand.DriverTarget pointRingMarkerCommand = (MapCommand.DriverTarget) command;
            boolean showRing = pointRingMarkerCommand.show;
            GeoPoint point2 = pointRingMarkerCommand.coords;
            Marker oldRing = this.pointRingMarker;
            if (oldRing != null) {
                oldRing.remove();
            }
            // The ring is replaced each time and opens its info window at once; the adapter
            // returns contentsView for it.
            if (showRing && point2 != null) {
                GoogleMap mapController24 = googleMap;
                Marker ringMarker;
                if (mapController24 != null) {
                    MarkerOptions options7 = new MarkerOptions();
                    options7.draggable(false);
                    options7.anchor(0.5f, 0.5f);
                    options7.position(CoroutineUtils.toGoogleLatLng(point2));
                    ringMarker = mapController24.addMarker(options7);
                } else {
                    ringMarker = null;
                }
                if (ringMarker != null) {
                    CoroutineUtils.setIconResource(ringMarker, R.drawable.red_ring);
                }
                this.pointRingMarker = ringMarker;
                if (ringMarker != null) {
                    ringMarker.showInfoWindow();
                }
            }
        }
    }

    /**
     * Fits the camera around all points. Latitude is a plain min/max. Longitude is grown one point
     * at a time in whichever direction is shorter, so a set of points spanning the antimeridian
     * gets a narrow box rather than one wrapping the globe. An empty list leaves the camera
     * untouched.
     */
    public final void moveCameraToBounds(List<GeoPoint> points, Insets userPadding) {
        if (points.isEmpty()) {
            return;
        }
        double latMin = Double.POSITIVE_INFINITY;
        double latMax = Double.NEGATIVE_INFINITY;
        double lngMin = Double.NaN;
        double lngMax = Double.NaN;
        Iterator<GeoPoint> iterator = points.iterator();
        while (iterator.hasNext()) {
            LatLng latLng = CoroutineUtils.toGoogleLatLng(iterator.next());
            double latitude = latLng.latitude;
            latMin = Math.min(latMin, latitude);
            latMax = Math.max(latMax, latitude);
            double longitude = latLng.longitude;
            // Widen the longitude span on the shorter side, allowing it to cross the antimeridian.
            if (Double.isNaN(lngMin)) {
                lngMin = longitude;
            } else {
                // When lngMin is greater than lngMax the span crosses the antimeridian, so a point
                // lies inside if it is east of lngMin or west of lngMax.
                boolean contained = lngMin <= lngMax
                        ? lngMin <= longitude && longitude <= lngMax
                        : lngMin <= longitude || longitude <= lngMax;
                if (contained) {
                    continue;
                }
                // Compares how far west the span must grow against how far east. Example: span
                // 170..175 with new point -178 gives 348 westward and 7 eastward, so lngMax
                // becomes -178 and the span wraps. A new point at 160 gives 10 against 345, so
                // lngMin becomes 160.
                if (((lngMin - longitude) + 360.0d) % 360.0d < ((longitude - lngMax) + 360.0d) % 360.0d) {
                    lngMin = longitude;
                    continue;
                }
            }
            lngMax = longitude;
        }
        Insets anInt = this.currentPadding;
        CameraUpdate cameraUpdate;
        // With a known map padding, the bounds are fitted into an explicit box: the screen width
        // minus the user padding's sides, and the screen height minus both the map padding's and
        // the user padding's top and bottom, with no further edge padding.
        if (anInt != null) {
            Resources res = TelsaNixApplication.getInstance().getResources();
            int width = res.getDisplayMetrics().widthPixels - (userPadding.left + userPadding.right);
            Resources res2 = TelsaNixApplication.getInstance().getResources();
            int height = (res2.getDisplayMetrics().heightPixels - (anInt.top + anInt.bottom)) - (userPadding.top + userPadding.bottom);
            // Always passes here: the list is non-empty, so the first point has set lngMin.
            Preconditions.checkState(!Double.isNaN(lngMin), "no included points");
            LatLngBounds latLngBounds = new LatLngBounds(new LatLng(latMin, lngMin), new LatLng(latMax, lngMax));
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, width, height, 0);
        } else {
            // Without a known map padding, the user padding's bottom value, taken as dp, becomes a
            // uniform pixel padding on all sides.
            int newPadding = (int) ViewUtilsKt.dpToPx(TelsaNixApplication.getInstance(), userPadding.bottom);
            Preconditions.checkState(!Double.isNaN(lngMin), "no included points");
            LatLngBounds latLngBounds2 = new LatLngBounds(new LatLng(latMin, lngMin), new LatLng(latMax, lngMax));
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds2, newPadding);
        }
        GoogleMap mapController = googleMap;
        if (mapController != null) {
            mapController.animateCamera(cameraUpdate);
        }
    }

    // mode holds the visibility of the first, intermediate and last point markers.
    public final void addRouteMarkers(List<GeoPoint> points, List<Boolean> mode, boolean showDriverTimeArriveView) {
        if (points.size() < 2) {
            return;
        }
        int indexLast = points.size();
        for (int routeIndex = 0; routeIndex < indexLast; routeIndex++) {
            Marker markerHandle = null;
            // If the first or last flag is off, that endpoint falls through to the intermediate
            // branch and gets a black marker when mode.get(1) is true. Example: mode false, true,
            // true with three points gives black, black, blue.
            if (routeIndex == 0 && mode.get(0).booleanValue()) {
                GoogleMap mapController = googleMap;
                if (mapController != null) {
                    MarkerOptions options = new MarkerOptions();
                    options.position(CoroutineUtils.toGoogleLatLng(points.get(routeIndex)));
                    options.draggable(false);
                    options.title("Point");
                    options.zIndex(100.0f);
                    markerHandle = mapController.addMarker(options);
                }
                // Added even when null (no map), so positions in pointMarkers line up with the
                // markers that were requested.
                pointMarkers.add(markerHandle);
                if (markerHandle != null) {
                    CoroutineUtils.setIconResource(markerHandle, R.drawable.red_marker_for_route);
                }
            } else if (routeIndex == CollectionsKt.getLastIndex(points) && mode.get(2).booleanValue()) {
                GoogleMap mapController2 = googleMap;
                if (mapController2 != null) {
                    MarkerOptions options2 = new MarkerOptions();
                    options2.position(CoroutineUtils.toGoogleLatLng(points.get(routeIndex)));
                    options2.draggable(false);
                    options2.title("Point");
                    options2.zIndex(100.0f);
                    markerHandle = mapController2.addMarker(options2);
                }
                pointMarkers.add(markerHandle);
                if (markerHandle != null) {
                    CoroutineUtils.setIconResource(markerHandle, R.drawable.blue_marker_for_route);
                }
            } else if (mode.get(1).booleanValue()) {
                GoogleMap mapController3 = googleMap;
                if (mapController3 != null) {
                    MarkerOptions options3 = new MarkerOptions();
                    options3.position(CoroutineUtils.toGoogleLatLng(points.get(routeIndex)));
                    options3.draggable(false);
                    options3.title("Point");
                    options3.zIndex(100.0f);
                    markerHandle = mapController3.addMarker(options3);
                }
                pointMarkers.add(markerHandle);
                if (markerHandle != null) {
                    CoroutineUtils.setIconResource(markerHandle, R.drawable.black_marker_for_route);
                }
            }
        }
        // Turns the first marker into a small centred ring that shows its info window, which the
        // adapter fills with windowView. It uses pointMarkers.get(0), which is this call's first
        // point only when the list was empty beforehand, as it is after DrawRoute.
        if (points.size() >= 2 && showDriverTimeArriveView && mode.get(0).booleanValue()) {
            Marker markerHandle5 = this.pointMarkers.get(0);
            if (markerHandle5 != null) {
                CoroutineUtils.setIconResource(markerHandle5, R.drawable.red_ring_small);
            }
            Marker markerHandle6 = this.pointMarkers.get(0);
            if (markerHandle6 != null) {
                markerHandle6.showInfoWindow();
            }
            Marker markerHandle7 = this.pointMarkers.get(0);
            if (markerHandle7 != null) {
                markerHandle7.setAnchor(0.5f, 0.5f);
            }
        }
    }

    /**
     * The zoom range command is queued, since the map is not ready yet, and runs first when
     * onMapReady drains the queue. Because it is only queued, it runs safely before mainHandler
     * and routeTicker are assigned.
     */
    public TaxiMapRenderer() {
        cameraIdleSubject = PublishSubject.create();
        handleCommand(new MapCommand.SetZoomRange(new Pair<>(1.0f, 17.2f)));
        mainHandler = new Handler(Looper.getMainLooper());
        routeTicker = new ClientPulseTicker(this);
    }

    /**
     * Each resume hands the screen over again; its MapView is asked for the map only once. The
     * commands that came before the map was ready run when it is.
     */
    @Override
    public void attach(WeakReference<MapHost> host) {
        // The reference is replaced on every call, so onMapReady reads the most recent host even
        // if the map arrives after several attaches.
        this.mapViewRef = host;
        MapHost mapHost = host.get();
        MapView mapView = mapHost != null ? mapHost.getMapView().get() : null;
        if (mapView != null && !this.mapRequested) {
            this.mapRequested = true;
            mapView.getMapAsync(this::onMapReady);
        }
    }

    /**
     * Callback from getMapAsync. Everything that commands depend on is built before isMapReady is
     * set, and isMapReady is set before the queue is drained, so replayed commands run directly
     * instead of being queued again.
     */
    public final void onMapReady(GoogleMap map) {
        this.googleMap = map;
        // The route line that DrawRoute grows and ChangeMapType recolours.
        this.routePolyline = map.addPolyline(new PolylineOptions().width(9.0f).zIndex(999.0f)
                .color(ViewUtilsKt.getColorCompat(TelsaNixApplication.getInstance(), R.color.colorAlmostBlack)));
        // The route animation holder wraps the main route line, so DrawRoute's animation and its
        // one-step path both draw onto the shared polyline.
        this.routeAnimationHolder = new RouteAnimationHolder(this.routePolyline);
        this.routeListener = new CarMarkerRenderer(new WeakReference<>(map), this.carIcon);
        MapHost host = this.mapViewRef != null ? this.mapViewRef.get() : null;
        if (host != null) {
            // The same tooltip view serves as both the whole info window and its contents. Without
            // a host or view, no adapter is set and markers use the default window.
            WeakReference<View> tooltipRef = host.getMarkerViews().get(MarkerKind.MarkerWithTime);
            View tooltip = tooltipRef != null ? tooltipRef.get() : null;
            if (tooltip != null) {
                map.setInfoWindowAdapter(new RouteInfoWindowAdapter(tooltip, tooltip));
            }
        }
        map.setOnCameraMoveStartedListener(reason -> {
            this.cameraIdleSubject.onNext(false);
            // Only gesture-driven moves are reported to commandLog; moves started by commands
            // still emit false on cameraIdleSubject.
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                this.commandLog.setValue(MapEvent.MoveStartedByUser);
            }
        });
        // Where the camera comes to rest, after a command or a drag, is the new centre.
        map.setOnCameraIdleListener(() -> {
            CameraPosition position = map.getCameraPosition();
            this.cameraHistory.setValue(new Pair<>(new GeoPoint(position.target.latitude, position.target.longitude), position.zoom));
            // Passes the resting zoom to the car marker renderer, set up earlier in this method,
            // every time the camera stops.
            this.routeListener.onZoomChanged(position.zoom);
            this.cameraIdleSubject.onNext(true);
            this.commandLog.setValue(MapEvent.CameraIdle);
        });
        this.isMapReady = true;
        if (host != null) {
            // Applied before the queued commands, so a queued SetUserInteractionEnabled still
            // overrides the host's setting.
            handleCommand(new MapCommand.SetUserInteractionEnabled(host.isInteractionEnabled()));
        }
        // Drained in arrival order. Commands queued by the constructor or while detached all run
        // here, in one pass.
        while (!this.pendingCommands.isEmpty()) {
            handleCommand(this.pendingCommands.poll());
        }
    }

    // Supplies the info window views for the driver target ring and the first route point.
    public final class RouteInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        /**
         * Returned for the first point marker. In onMapReady both views are the same tooltip.
         */
        public final View windowView;
        public final View contentsView;

        public RouteInfoWindowAdapter(View windowView, View contentsView) {
            this.windowView = windowView;
            this.contentsView = contentsView;
        }

        /**
         * getInfoWindow returns a whole window. The Maps SDK asks getInfoContents only when this
         * returns null, so for the ring and first point marker the contents callback is not
         * reached.
         */
        @Override
        public View getInfoWindow(Marker marker) {
            // In both callbacks the ring marker maps to contentsView and the first point marker to
            // windowView. Any other marker gets the default info window.
            if (Intrinsics.areEqual(TaxiMapRenderer.this.pointRingMarker, marker)) {
                return contentsView;
            } else if (!TaxiMapRenderer.this.pointMarkers.isEmpty() && Intrinsics.areEqual(marker, TaxiMapRenderer.this.pointMarkers.get(0))) {
                return windowView;
            } else {
                return null;
            }
        }

        @Override
        public View getInfoContents(Marker marker) {
            if (Intrinsics.areEqual(TaxiMapRenderer.this.pointRingMarker, marker)) {
                return contentsView;
            } else if (TaxiMapRenderer.this.pointMarkers.isEmpty() || !Intrinsics.areEqual(marker, TaxiMapRenderer.this.pointMarkers.get(0))) {
                return null;
            } else {
                return windowView;
            }
        }
    }
}
