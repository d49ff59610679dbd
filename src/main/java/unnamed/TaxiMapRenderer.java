package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

public final class TaxiMapRenderer extends MapRenderer {
    public final wf<n62<GeoPoint, Float>> cameraHistory = new wf<>();
    // Commands that arrive before the map is ready are queued here.
    public final ArrayDeque<MapCommand> pendingCommands = new ArrayDeque<>();
    public final Bitmap carIcon = BitmapFactory.decodeResource(TelsaNixApplication.getInstance().getResources(), R.drawable.taxi_car_icon);
    public boolean isMapReady;
    public boolean isTracking;
    public WeakReference<MapHost> mapViewRef;
    public hv0 googleMap;
    public zw0 tileOverlay;
    /**
     * This is the upper zoom bound. ChangeMapType sets it to 18.6 or 17.8, ChangeZoom never zooms
     * past it, and SetCenterOfMap uses it when zooming.
     */
    public float zoomLevel = 17.2f;
    public int zoomStepCount = 3;
    public MarkerCallback routeListener;
    public RouteAnimationHolder routeAnimationHolder;
    public ww0 routePolyline;
    public List<ww0> routePolylines = w62.e;
    public Animator routeAnimator;
    public tw0 routeStartMarker;
    public tw0 pointRingMarker;
    public tw0 clientMarker;
    public List<tw0> carMarkers;
    /**
     * The list may hold null handles when googleMap was null.
     */
    public final List<tw0> pointMarkers = new ArrayList<>();
    /**
     * This is null until the first SetMapPadding. While it is null, padding changes are not
     * animated and bounds fitting uses only the bottom inset.
     */
    public MapInsets currentPadding;
    public HelpItem mapType;
    public final SingleLiveEvent<MapEvent> commandLog = new SingleLiveEvent<>();
    public final r32<Boolean> cameraIdleSubject;
    public final Handler mainHandler;
    public final Ticker routeTicker;

    @Override
    public void handleCommand(MapCommand command) {
        // Nothing else happens until the map is ready. Queued commands keep their arrival order,
        // and repeats are all kept rather than merged.
        if (!isMapReady) {
            pendingCommands.offer(command);
        } else if (command instanceof MapCommand.ChangeMapType) {
            HelpItem mapType = ((MapCommand.ChangeMapType) command).type;
            cx0 tileProvider;
            switch (mapType.ordinal()) {
                case 1:
                    tileProvider = new PrimaryTileProvider(512, 512);
                    break;
                case 2:
                    tileProvider = new SecondaryTileProvider(512, 512);
                    break;
                default:
                    tileProvider = null;
                    break;
            }
            // Map type passed to the Google map; 0 leaves only the custom tiles visible.
            int mapType2 = 0;
            // Ordinals 0 and 3 show the Google base map (values 1 and 4) with no tile provider.
            // Ordinals 1 and 2 pass 0 and rely on the 512 px tiles added below.
            switch (mapType.ordinal()) {
                case 0:
                    mapType2 = 1;
                    break;
                case 3:
                    mapType2 = 4;
                    break;
            }
            // An ordinal outside 0 to 3 throws here, before the overlay, the map type or the route
            // colors are touched.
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
            // The map is ready at this point, so the new zoom range runs immediately and caps
            // zooming at the zoomLevel just chosen.
            handleCommand(new MapCommand.SetZoomRange(new n62<>(1.0f, this.zoomLevel)));
            // The previous overlay is removed before a new one is added, so two tile layers never
            // overlap.
            zw0 oldOverlay = this.tileOverlay;
            if (oldOverlay != null) {
                try {
                    oldOverlay.a.remove();
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }
            hv0 mapController = googleMap;
            if (mapController != null) {
                try {
                    mapController.a.l(mapType2);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }
            // Hybrid imagery uses colorPrimary for route lines, and every other type uses
            // colorAlmostBlack. DrawRoute repeats this rule for the connector lines it creates.
            int color = ViewUtilsKt.getColorCompat(TelsaNixApplication.getInstance(), mapType == HelpItem.GOOGLE_HYBRID ? R.color.colorPrimary : R.color.colorAlmostBlack);
            for (ww0 polyline : this.routePolylines) {
                if (polyline != null) {
                    polyline.a(color);
                }
            }
            ww0 polyline2 = this.routePolyline;
            if (polyline2 != null) {
                polyline2.a(color);
            }
            // Only the tile-based types get a new overlay. newOverlay stays null when googleMap is
            // null.
            if (tileProvider != null) {
                zw0 newOverlay = null;
                hv0 mapController2 = googleMap;
                if (mapController2 != null) {
                    ax0 tileOverlayOptions = new ax0();
                    tileOverlayOptions.f = tileProvider;
                    tileOverlayOptions.e = new nx0(tileProvider);
                    tileOverlayOptions.g = true;
                    try {
                        eg0 overlayDelegate = mapController2.a.S0(tileOverlayOptions);
                        if (overlayDelegate != null) {
                            newOverlay = new zw0(overlayDelegate);
                        }
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
                this.tileOverlay = newOverlay;
            }
            // This is stored after the overlay swap so that DrawRoute later picks the matching
            // line color.
            this.mapType = mapType;
        } else if (command instanceof MapCommand.SetZoomRange) {
            n62<Float, Float> zoom = ((MapCommand.SetZoomRange) command).minMaxRange;
            hv0 mapController3 = googleMap;
            if (mapController3 != null) {
                float minZoom = zoom.e.floatValue();
                try {
                    mapController3.a.a1(minZoom);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }
            hv0 mapController4 = googleMap;
            if (mapController4 != null) {
                float maxZoom = zoom.f.floatValue();
                try {
                    mapController4.a.Q0(maxZoom);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }
        } else if (command instanceof MapCommand.ClientMarker) {
            MapCommand.ClientMarker shareClientCommand = (MapCommand.ClientMarker) command;
            boolean show = shareClientCommand.show;
            GeoPoint coords = shareClientCommand.coordinates;
            tw0 markerHandle = this.clientMarker;
            // Old client and circle markers are always removed first, so repeated commands never
            // stack markers.
            if (markerHandle != null) {
                markerHandle.a();
            }
            List<tw0> list = this.carMarkers;
            if (list != null) {
                for (tw0 markerHandle2 : list) {
                    if (markerHandle2 != null) {
                        markerHandle2.a();
                    }
                }
            }
            this.carMarkers = null;
            // The ticker stops only when the marker is hidden. A show command with null
            // coordinates clears the markers and leaves the ticker as it was.
            if (!show) {
                this.routeTicker.stop();
            }
            if (show && coords != null) {
                // Three circles share the client's position and icon. carMarkers keeps them,
                // including nulls when googleMap is null, so the next ClientMarker command can
                // remove them.
                tw0[] markerHandleArr = new tw0[3];
                hv0 mapController5 = googleMap;
                tw0 circle1;
                if (mapController5 != null) {
                    uw0 options2 = new uw0();
                    options2.k = false;
                    options2.i = 0.5f;
                    options2.j = 0.5f;
                    options2.d(CoroutineUtils.toGoogleLatLng(coords));
                    circle1 = mapController5.a(options2);
                } else {
                    circle1 = null;
                }
                if (circle1 != null) {
                    CoroutineUtils.setIconResource(circle1, R.drawable.almost_white_circle);
                }
                markerHandleArr[0] = circle1;
                hv0 mapController6 = googleMap;
                tw0 circle2;
                if (mapController6 != null) {
                    uw0 options3 = new uw0();
                    options3.k = false;
                    options3.i = 0.5f;
                    options3.j = 0.5f;
                    options3.d(CoroutineUtils.toGoogleLatLng(coords));
                    circle2 = mapController6.a(options3);
                } else {
                    circle2 = null;
                }
                if (circle2 != null) {
                    CoroutineUtils.setIconResource(circle2, R.drawable.almost_white_circle);
                }
                markerHandleArr[1] = circle2;
                hv0 mapController7 = googleMap;
                tw0 circle3;
                if (mapController7 != null) {
                    uw0 options4 = new uw0();
                    options4.k = false;
                    options4.i = 0.5f;
                    options4.j = 0.5f;
                    options4.d(CoroutineUtils.toGoogleLatLng(coords));
                    circle3 = mapController7.a(options4);
                } else {
                    circle3 = null;
                }
                if (circle3 != null) {
                    CoroutineUtils.setIconResource(circle3, R.drawable.almost_white_circle);
                }
                markerHandleArr[2] = circle3;
                this.carMarkers = u62.b(markerHandleArr);
                hv0 mapController8 = googleMap;
                tw0 clientHandle = null;
                if (mapController8 != null) {
                    uw0 options = new uw0();
                    options.k = false;
                    options.i = 0.5f;
                    options.j = 0.5f;
                    options.d(CoroutineUtils.toGoogleLatLng(coords));
                    clientHandle = mapController8.a(options);
                }
                if (clientHandle != null) {
                    CoroutineUtils.setIconResource(clientHandle, R.drawable.ic_client_icon);
                }
                this.clientMarker = clientHandle;
                // The ticker is started once; a repeated show command does not restart it while it
                // runs.
                if (!this.routeTicker.isRunning()) {
                    this.routeTicker.start();
                }
            }
        } else if (command instanceof MapCommand.FirstPointMarker) {
            MapCommand.FirstPointMarker shareClientCommand2 = (MapCommand.FirstPointMarker) command;
            boolean show = shareClientCommand2.show;
            GeoPoint coordinates = shareClientCommand2.coordinates;
            tw0 markerHandle5 = this.routeStartMarker;
            if (markerHandle5 != null) {
                markerHandle5.a();
            }
            if (show && coordinates != null) {
                tw0 startMarker = null;
                hv0 mapController10 = googleMap;
                if (mapController10 != null) {
                    uw0 options6 = new uw0();
                    options6.k = false;
                    options6.d(CoroutineUtils.toGoogleLatLng(coordinates));
                    startMarker = mapController10.a(options6);
                }
                if (startMarker != null) {
                    CoroutineUtils.setIconResource(startMarker, R.drawable.red_marker_for_route);
                }
                this.routeStartMarker = startMarker;
            }
        } else if (command instanceof MapCommand.ShowClientCurrentLocation) {
            boolean isEnabled = ((MapCommand.ShowClientCurrentLocation) command).show;
            hv0 mapController11 = googleMap;
            if (mapController11 != null) {
                try {
                    mapController11.a.x0(isEnabled);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }
        } else if (command instanceof MapCommand.SetMapPadding) {
            MapCommand.SetMapPadding mapPaddingCommand = (MapCommand.SetMapPadding) command;
            MapInsets paddings2 = mapPaddingCommand.insets;
            boolean withCoordsInDp = mapPaddingCommand.dp;
            boolean forceToCenter = mapPaddingCommand.adaptToCenter;
            AnimationSettings animation = mapPaddingCommand.animated;
            // The conversion truncates to whole pixels: 16 dp at a density of 2.75 gives 44 px.
            if (withCoordsInDp) {
                TelsaNixApplication appContext = TelsaNixApplication.getInstance();
                int top = (int) ViewUtilsKt.dpToPx(appContext, paddings2.top);
                int left = (int) ViewUtilsKt.dpToPx(appContext, paddings2.left);
                int bottom = (int) ViewUtilsKt.dpToPx(appContext, paddings2.bottom);
                int right = (int) ViewUtilsKt.dpToPx(appContext, paddings2.right);
                paddings2 = new MapInsets(top, left, bottom, right);
            }
            MapInsets oldPaddingValue = this.currentPadding;
            // The very first padding has nothing to animate from, so it is always applied
            // directly.
            if (animation != null && oldPaddingValue != null) {
                // routeAnimator holds the padding animator, and a new animated padding cancels the
                // one still running.
                Animator currentAnimator = this.routeAnimator;
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }
                ValueAnimator padAnimator = ValueAnimator.ofObject(InsetsEvaluator.INSTANCE, oldPaddingValue, paddings2);
                padAnimator.setDuration(animation.duration);
                // Ordinal 0 gives a linear interpolator and 1 gives accelerate-decelerate. Any
                // other value leaves ValueAnimator's default interpolator.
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
                hv0 mapController12 = googleMap;
                if (mapController12 != null) {
                    int left = paddings2.left;
                    int top = paddings2.top;
                    int right = paddings2.right;
                    int bottom = paddings2.bottom;
                    try {
                        // Arguments go in left, top, right, bottom order, while the MapInsets
                        // constructor above takes top, left, bottom, right.
                        mapController12.a.Z(left, top, right, bottom);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
                n62<GeoPoint, Float> center = this.cameraHistory.d();
                if (center != null && forceToCenter) {
                    handleCommand(new MapCommand.SetCenterOfMap(center.e, true, false));
                }
            }
            // The target padding is stored at once, even while an animation is still running. A
            // following command therefore animates from this target, not from the value on screen.
            this.currentPadding = paddings2;
        } else if (command instanceof MapCommand.ShowDriversIcons) {
            MapCommand.ShowDriversIcons driverIconsCommand = (MapCommand.ShowDriversIcons) command;
            boolean showDriverIcons = driverIconsCommand.show;
            List<CarInfo> driversUuid = driverIconsCommand.data;
            // Non-null data is passed on whatever the show flag says. Null data with show false
            // clears the drivers by passing an empty list, and null data with show true changes
            // nothing.
            if (driversUuid != null) {
                MarkerCallback markerCallback = this.routeListener;
                if (markerCallback != null) {
                    markerCallback.showDrivers(driversUuid);
                }
            } else if (!showDriverIcons) {
                MarkerCallback markerCallback2 = this.routeListener;
                if (markerCallback2 != null) {
                    markerCallback2.showDrivers(w62.e);
                }
            }
        } else if (command instanceof MapCommand.SetUserInteractionEnabled) {
            hv0 mapController13 = googleMap;
            if (mapController13 != null) {
                lv0 uiSettings = mapController13.e();
                if (uiSettings != null) {
                    boolean enabled = ((MapCommand.SetUserInteractionEnabled) command).enabled;
                    try {
                        uiSettings.a.I(enabled);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
            }
            // These two settings are switched off on every call, whatever the enabled flag is.
            hv0 mapController14 = googleMap;
            if (mapController14 != null) {
                lv0 uiSettings2 = mapController14.e();
                if (uiSettings2 != null) {
                    try {
                        uiSettings2.a.d1(false);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
            }
            hv0 mapController15 = googleMap;
            if (mapController15 != null) {
                lv0 uiSettings3 = mapController15.e();
                if (uiSettings3 != null) {
                    try {
                        uiSettings3.a.w0(false);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
            }
        } else if (command instanceof MapCommand.DrawRoute) {
            // Teardown runs for every DrawRoute, so a command with draw false just clears the
            // previous route, markers and connector lines.
            for (ww0 oldPolyline : this.routePolylines) {
                if (oldPolyline != null) {
                    try {
                        oldPolyline.a.remove();
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
            }
            this.routePolylines = w62.e;
            RouteAnimationHolder util = this.routeAnimationHolder;
            if (util != null) {
                ValueAnimator valueAnimator = util.animator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                util.animator = null;
            }
            ww0 polyline3 = this.routePolyline;
            if (polyline3 != null) {
                polyline3.b(w62.e);
            }
            for (tw0 markerHandle6 : this.pointMarkers) {
                if (markerHandle6 != null) {
                    markerHandle6.a();
                }
            }
            this.pointMarkers.clear();
            MapCommand.DrawRoute drawRouteCommand = (MapCommand.DrawRoute) command;
            if (!drawRouteCommand.draw) {
                return;
            }
            List<GeoPoint> oldRoute = drawRouteCommand.routePath;
            if (oldRoute != null) {
                List<GeoPoint> oldCoords = drawRouteCommand.pointsCoords;
                if (oldCoords != null) {
                    MapCommand.DrawRouteConfiguration configuration2 = drawRouteCommand.configuration;
                    ArrayList<LatLng> newRoad = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(oldRoute, 10));
                    for (GeoPoint geoPoint : oldRoute) {
                        newRoad.add(CoroutineUtils.toGoogleLatLng(geoPoint));
                    }
                    ArrayList<LatLng> newPointsCoord = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(oldCoords, 10));
                    Iterator<GeoPoint> it = oldCoords.iterator();
                    while (it.hasNext()) {
                        newPointsCoord.add(CoroutineUtils.toGoogleLatLng(it.next()));
                    }
                    RouteAnimationHolder util2 = this.routeAnimationHolder;
                    // Without a routeAnimationHolder the road itself is not drawn; only the
                    // markers and connector lines appear.
                    if (util2 != null) {
                        // Long routes are drawn at once, shorter ones are animated over 2.5 s.
                        if (newRoad.size() < 2500 / ValueAnimator.getFrameDelay()) {
                            // An empty road starts no animator.
                            if (!newRoad.isEmpty()) {
                                ValueAnimator routeAnimator = ValueAnimator.ofInt(0, u62.a(newRoad));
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
                            ww0 animatedPolyline = util2.polyline;
                            if (animatedPolyline != null) {
                                animatedPolyline.b(newRoad);
                            }
                        }
                    }
                    // Point markers need a configuration. They are placed at once, not animated
                    // with the road.
                    if (!oldCoords.isEmpty() && configuration2 != null) {
                        addRouteMarkers(oldCoords, configuration2.markersShowPattern, configuration2.showDriverTimeArriveView);
                    }
                    // Connector lines need both lists to be non-empty. Otherwise routePolylines
                    // stays the empty list set during teardown.
                    if (!newRoad.isEmpty() && !oldCoords.isEmpty()) {
                        // Dashed lines joining the first and last route points to the road.
                        List<LatLng> list3 = u62.b(new LatLng[]{newPointsCoord.get(0), newRoad.get(0)});
                        List<LatLng> list4 = u62.b(new LatLng[]{newPointsCoord.get(u62.a(newPointsCoord)), newRoad.get(u62.a(newRoad))});
                        hv0 mapController16 = googleMap;
                        ww0 startLine;
                        if (mapController16 != null) {
                            xw0 polylineOptions = new xw0();
                            polylineOptions.o = u62.b(new vw0[]{new qw0(12.0f), new rw0(10.0f)});
                            for (LatLng latLng : list3) {
                                polylineOptions.e.add(latLng);
                            }
                            polylineOptions.g = R.color.colorAlmostBlack;
                            polylineOptions.h = 1000.0f;
                            polylineOptions.f = 9.0f;
                            startLine = mapController16.b(polylineOptions);
                        } else {
                            startLine = null;
                        }
                        hv0 mapController17 = googleMap;
                        ww0 endLine;
                        if (mapController17 != null) {
                            xw0 polylineOptions2 = new xw0();
                            polylineOptions2.o = u62.b(new vw0[]{new qw0(12.0f), new rw0(10.0f)});
                            for (LatLng latLng : list4) {
                                polylineOptions2.e.add(latLng);
                            }
                            polylineOptions2.g = R.color.colorAlmostBlack;
                            polylineOptions2.h = 1000.0f;
                            polylineOptions2.f = 9.0f;
                            endLine = mapController17.b(polylineOptions2);
                        } else {
                            endLine = null;
                        }
                        this.routePolylines = u62.b(new ww0[]{startLine, endLine});
                        // The color is reapplied from the stored map type, so the connectors match
                        // the main route.
                        int color2 = ViewUtilsKt.getColorCompat(TelsaNixApplication.getInstance(), this.mapType == HelpItem.GOOGLE_HYBRID ? R.color.colorPrimary : R.color.colorAlmostBlack);
                        for (ww0 polyline5 : this.routePolylines) {
                            if (polyline5 != null) {
                                polyline5.a(color2);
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
            hv0 mapController18;
            CameraPosition position;
            // The camera keeps its current zoom unless withZoom is set. With no map or no camera
            // position, it falls back to zoomLevel.
            if (!centerOfMapCommand.withZoom && (mapController18 = googleMap) != null && (position = mapController18.d()) != null) {
                finalZoom = position.f;
            } else {
                finalZoom = this.zoomLevel;
            }
            LatLng googleCurrentLocation = CoroutineUtils.toGoogleLatLng(point);
            kd0 wrapper;
            try {
                wrapper = CoroutineUtils.cameraUpdateFactory().C0(googleCurrentLocation, finalZoom);
                nk.n(wrapper);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
            // The point is recorded even when googleMap is null, so SetMapPadding can later
            // re-center on the requested point.
            this.cameraHistory.l(new n62<>(point, finalZoom));
            if (animated) {
                hv0 mapController19 = googleMap;
                if (mapController19 != null) {
                    try {
                        // Animated moves take 300 ms.
                        mapController19.a.R0(wrapper, 300, null);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
            } else {
                hv0 mapController20 = googleMap;
                if (mapController20 != null) {
                    try {
                        mapController20.a.g0(wrapper);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                }
            }
        } else if (command instanceof MapCommand.CurrentDriverMarker) {
            MarkerCallback markerCallback3 = this.routeListener;
            if (markerCallback3 != null) {
                MapCommand.CurrentDriverMarker currentDriverCommand = (MapCommand.CurrentDriverMarker) command;
                markerCallback3.showCurrentDriver(currentDriverCommand.show, currentDriverCommand.coordinates, currentDriverCommand.degrees);
            }
        } else if (command instanceof MapCommand.ChangeZoom) {
            MapCommand.ZoomOperation zoomType = ((MapCommand.ChangeZoom) command).type;
            // Any explicit zoom change resets zoomStepCount to 3.
            this.zoomStepCount = 3;
            hv0 mapController21 = googleMap;
            CameraPosition position;
            Float cameraZoom;
            if (mapController21 != null && (position = mapController21.d()) != null) {
                cameraZoom = position.f;
            } else {
                cameraZoom = null;
            }
            // With no camera position, the step starts from zoomLevel.
            float currentZoom = CoroutineUtils.orDefault(cameraZoom, this.zoomLevel);
            // Zooming in steps by 0.3 and is capped at zoomLevel: from 17.7 with a cap of 17.8 the
            // result is 17.8, not 18.0. Zooming out is floored at 1.0, and any other ordinal does
            // nothing. Both moves take 150 ms.
            int changeStep = zoomType.ordinal();
            if (changeStep != 0) {
                if (changeStep == 1) {
                    float newZoom = currentZoom - 0.3f;
                    if (newZoom < 1.0f) {
                        newZoom = 1.0f;
                    }
                    hv0 mapController22 = googleMap;
                    if (mapController22 != null) {
                        mapController22.c(CoroutineUtils.zoomTo(newZoom), 150, null);
                    }
                }
            } else {
                float newZoom = currentZoom + 0.3f;
                float f = this.zoomLevel;
                if (newZoom > f) {
                    newZoom = f;
                }
                hv0 mapController23 = googleMap;
                if (mapController23 != null) {
                    mapController23.c(CoroutineUtils.zoomTo(newZoom), 150, null);
                }
            }
        } else if (command instanceof MapCommand.Bounds) {
            MapCommand.Bounds boundsCommand = (MapCommand.Bounds) command;
            List<GeoPoint> points2 = boundsCommand.bounds;
            MapInsets mapPadding = boundsCommand.insets;
            // Failures while fitting the bounds are caught, so one bad request does not escape
            // handleCommand.
            try {
                moveCameraToBounds(points2, mapPadding);
            } catch (Exception e2) {
                di1.a().b(e2);
            }
        } else if (command instanceof MapCommand.EmptyCommand) {
            if (!this.pointMarkers.isEmpty()) {
                tw0 markerHandle7 = this.pointMarkers.get(0);
                if (markerHandle7 != null) {
                    boolean infoWindowShown;
                    try {
                        infoWindowShown = markerHandle7.a.t();
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    if (infoWindowShown) {
                        markerHandle7.c();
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
            tw0 oldRing = this.pointRingMarker;
            // The previous ring is always removed before a new one is placed.
            if (oldRing != null) {
                oldRing.a();
            }
            if (showRing && point2 != null) {
                hv0 mapController24 = googleMap;
                tw0 ringMarker;
                if (mapController24 != null) {
                    uw0 options7 = new uw0();
                    options7.k = false;
                    options7.i = 0.5f;
                    options7.j = 0.5f;
                    options7.d(CoroutineUtils.toGoogleLatLng(point2));
                    ringMarker = mapController24.a(options7);
                } else {
                    ringMarker = null;
                }
                if (ringMarker != null) {
                    CoroutineUtils.setIconResource(ringMarker, R.drawable.red_ring);
                }
                this.pointRingMarker = ringMarker;
                if (ringMarker != null) {
                    ringMarker.c();
                }
            }
        }
    }

    public final void moveCameraToBounds(List<GeoPoint> points, MapInsets userPadding) {
        // An empty list leaves the camera unchanged.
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
            double latitude = latLng.e;
            latMin = Math.min(latMin, latitude);
            latMax = Math.max(latMax, latitude);
            double longitude = latLng.f;
            // Widen the longitude span on the shorter side, allowing it to cross the antimeridian.
            if (Double.isNaN(lngMin)) {
                lngMin = longitude;
            } else {
                // When lngMin is greater than lngMax, the span already wraps past 180. In that
                // case a point is inside if it lies on either side of the wrap, not between the
                // two ends.
                boolean contained = lngMin <= lngMax
                        ? lngMin <= longitude && longitude <= lngMax
                        : lngMin <= longitude || longitude <= lngMax;
                if (contained) {
                    continue;
                }
                // Picks whichever side needs the shorter step to reach the point, measured modulo
                // 360. With a span of 170 to 175 and a new longitude of -178, widening west costs
                // (170 + 178 + 360) % 360 = 348 degrees and widening east costs (-178 - 175 + 360)
                // % 360 = 7 degrees. So lngMax becomes -178 and the span now crosses the
                // antimeridian.
                if (((lngMin - longitude) + 360.0d) % 360.0d < ((longitude - lngMax) + 360.0d) % 360.0d) {
                    lngMin = longitude;
                    continue;
                }
            }
            lngMax = longitude;
        }
        MapInsets anInt = this.currentPadding;
        gv0 cameraUpdate;
        if (anInt != null) {
            Resources res = TelsaNixApplication.getInstance().getResources();
            // This uses the whole screen size, not the map view's. With a 1080 x 2340 screen,
            // current padding of top 200 and bottom 600, and 50 px of userPadding on every side,
            // the bounds are fitted into 980 x 1440. In this branch userPadding is taken as
            // pixels.
            int width = res.getDisplayMetrics().widthPixels - (userPadding.left + userPadding.right);
            Resources res2 = TelsaNixApplication.getInstance().getResources();
            int height = (res2.getDisplayMetrics().heightPixels - (anInt.top + anInt.bottom)) - (userPadding.top + userPadding.bottom);
            nk.p(!Double.isNaN(lngMin), "no included points");
            LatLngBounds latLngBounds = new LatLngBounds(new LatLng(latMin, lngMin), new LatLng(latMax, lngMax));
            try {
                cameraUpdate = new gv0(CoroutineUtils.cameraUpdateFactory().u(latLngBounds, width, height, 0));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } else {
            // Without a stored padding, only userPadding.bottom is used, and here it is read as
            // dp.
            int newPadding = (int) ViewUtilsKt.dpToPx(TelsaNixApplication.getInstance(), userPadding.bottom);
            nk.p(!Double.isNaN(lngMin), "no included points");
            LatLngBounds latLngBounds2 = new LatLngBounds(new LatLng(latMin, lngMin), new LatLng(latMax, lngMax));
            try {
                cameraUpdate = new gv0(CoroutineUtils.cameraUpdateFactory().q(latLngBounds2, newPadding));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        hv0 mapController = googleMap;
        if (mapController != null) {
            try {
                mapController.a.i0(cameraUpdate.a);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    // mode holds the visibility of the first, intermediate and last point markers.
    public final void addRouteMarkers(List<GeoPoint> points, List<Boolean> mode, boolean showDriverTimeArriveView) {
        // Fewer than two points adds nothing. mode must hold at least three entries: index 0 for
        // the first point, 1 for intermediate points and 2 for the last.
        if (points.size() < 2) {
            return;
        }
        int indexLast = points.size();
        for (int routeIndex = 0; routeIndex < indexLast; routeIndex++) {
            tw0 markerHandle = null;
            // A first or last point whose own flag is false falls through to the intermediate
            // branch. It gets a black marker when mode[1] is set.
            if (routeIndex == 0 && mode.get(0).booleanValue()) {
                hv0 mapController = googleMap;
                if (mapController != null) {
                    uw0 options = new uw0();
                    options.d(CoroutineUtils.toGoogleLatLng(points.get(routeIndex)));
                    options.k = false;
                    options.f = "Point";
                    options.r = 100.0f;
                    markerHandle = mapController.a(options);
                }
                // Handles are appended even when null, but only for points that got a marker, so
                // pointMarkers[0] is the first point only when mode[0] is true. Only DrawRoute
                // clears this list; RouteMarkers adds to whatever is already there.
                pointMarkers.add(markerHandle);
                if (markerHandle != null) {
                    CoroutineUtils.setIconResource(markerHandle, R.drawable.red_marker_for_route);
                }
            } else if (routeIndex == u62.a(points) && mode.get(2).booleanValue()) {
                hv0 mapController2 = googleMap;
                if (mapController2 != null) {
                    uw0 options2 = new uw0();
                    options2.d(CoroutineUtils.toGoogleLatLng(points.get(routeIndex)));
                    options2.k = false;
                    options2.f = "Point";
                    options2.r = 100.0f;
                    markerHandle = mapController2.a(options2);
                }
                pointMarkers.add(markerHandle);
                if (markerHandle != null) {
                    CoroutineUtils.setIconResource(markerHandle, R.drawable.blue_marker_for_route);
                }
            } else if (mode.get(1).booleanValue()) {
                hv0 mapController3 = googleMap;
                if (mapController3 != null) {
                    uw0 options3 = new uw0();
                    options3.d(CoroutineUtils.toGoogleLatLng(points.get(routeIndex)));
                    options3.k = false;
                    options3.f = "Point";
                    options3.r = 100.0f;
                    markerHandle = mapController3.a(options3);
                }
                pointMarkers.add(markerHandle);
                if (markerHandle != null) {
                    CoroutineUtils.setIconResource(markerHandle, R.drawable.black_marker_for_route);
                }
            }
        }
        // This relies on mode[0] so that pointMarkers[0] belongs to the first point. That marker's
        // icon becomes the small red ring.
        if (points.size() >= 2 && showDriverTimeArriveView && mode.get(0).booleanValue()) {
            tw0 markerHandle5 = this.pointMarkers.get(0);
            if (markerHandle5 != null) {
                CoroutineUtils.setIconResource(markerHandle5, R.drawable.red_ring_small);
            }
            tw0 markerHandle6 = this.pointMarkers.get(0);
            if (markerHandle6 != null) {
                markerHandle6.c();
            }
            tw0 markerHandle7 = this.pointMarkers.get(0);
            if (markerHandle7 != null) {
                try {
                    markerHandle7.a.H(0.5f, 0.5f);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }
        }
    }

    public TaxiMapRenderer() {
        cameraIdleSubject = new r32<>();
        // isMapReady is still false during construction, so this default range of 1 to 17.2 is
        // only queued in pendingCommands. It makes no map call and does not touch mainHandler or
        // routeTicker, which are assigned after it.
        handleCommand(new MapCommand.SetZoomRange(new n62<>(1.0f, 17.2f)));
        mainHandler = new Handler(Looper.getMainLooper());
        routeTicker = new ClientPulseTicker(this);
    }

    // Supplies the info window views for the driver target ring and the first route point.
    public final class RouteInfoWindowAdapter implements hv0.b {
        public final View windowView;
        public final View contentsView;

        public RouteInfoWindowAdapter(View windowView, View contentsView) {
            this.windowView = windowView;
            this.contentsView = contentsView;
        }

        @Override
        public View a(tw0 marker) {
            // In both callbacks the ring marker maps to contentsView and the first point marker to
            // windowView. Any other marker passed here throws.
            if (e92.a(TaxiMapRenderer.this.pointRingMarker, marker)) {
                return contentsView;
            } else if (!TaxiMapRenderer.this.pointMarkers.isEmpty() && e92.a(marker, TaxiMapRenderer.this.pointMarkers.get(0))) {
                return windowView;
            } else {
                throw new RuntimeException("Invalid marker");
            }
        }

        @Override
        public View b(tw0 marker) {
            if (e92.a(TaxiMapRenderer.this.pointRingMarker, marker)) {
                return contentsView;
            } else if (TaxiMapRenderer.this.pointMarkers.isEmpty() || !e92.a(marker, TaxiMapRenderer.this.pointMarkers.get(0))) {
                throw new RuntimeException("Invalid marker");
            } else {
                return windowView;
            }
        }
    }
}
