/*
 * Defines a family of map instructions as nested classes under one abstract base, each holding in
 * final fields only the data for one kind of change: driver and client markers, route drawing,
 * zoom and zoom range, padding, centering, bounds, map type and user interaction. Every command
 * except EmptyCommand overrides equals, hashCode and toString over all of its fields, so two
 * separately built commands with equal contents compare equal and hash alike. Five classes add a
 * constructor taking an int mask whose bits force chosen reference fields to null. ZoomOperation
 * and DrawRouteConfiguration are plain helper types carried inside ChangeZoom and DrawRoute.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base type shared by every command; it declares no fields and no abstract methods, so its only
 * role is to let one variable or parameter accept any nested command and be tested with
 * instanceof.
 */
public abstract class MapCommand {

    /**
     * Pairs a visibility flag with the car entries to draw; data may be null, and a null list
     * takes part in equals and hashCode like any other value.
     */
    public static final class ShowDriversIcons extends MapCommand {
        public final List<CarInfo> data;
        public final boolean show;

        public ShowDriversIcons(boolean show, List<CarInfo> list) {
            super(null);
            this.show = show;
            this.data = list;
        }

        /**
         * Equal only when show matches and the data lists are equal by Intrinsics.areEqual, which
         * treats two nulls as equal and otherwise falls back to List.equals, so two distinct lists
         * with the same elements in the same order still match.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ShowDriversIcons) {
                    ShowDriversIcons showDriversIcons = (ShowDriversIcons) obj;
                    if (!(this.show == showDriversIcons.show) || !Intrinsics.areEqual(this.data, showDriversIcons.data)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        /**
         * Follows the usual 31-multiplier scheme over the same fields equals compares: show=true
         * with null data gives 1*31+0=31, show=false with null data gives 0.
         */
        @Override
        public int hashCode() {
            int flag = this.show ? 1 : 0;
            int result = flag * 31;
            List<CarInfo> list = this.data;
            return result + (list != null ? list.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Each field is appended to the builder from LayoutUtils.start in declaration order; a
            // null list is appended as the text null by StringBuilder.
            StringBuilder sb = LayoutUtils.start("ShowDriversIcons(show=");
            sb.append(this.show);
            sb.append(", data=");
            sb.append(this.data);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Carries the map type to switch to; a null type equals only another null type and hashes to
     * 0.
     */
    public static final class ChangeMapType extends MapCommand {
        public final HelpItem type;

        public ChangeMapType(HelpItem helpItem) {
            super(null);
            this.type = helpItem;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof ChangeMapType) && Intrinsics.areEqual(this.type, ((ChangeMapType) obj).type);
            }
            return true;
        }

        @Override
        public int hashCode() {
            HelpItem helpItem = this.type;
            if (helpItem != null) {
                return helpItem.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = LayoutUtils.start("ChangeMapType(type=");
            sb.append(this.type);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Carries no data and keeps Object's identity-based equals and hashCode, so INSTANCE equals
     * only itself and a separately built new EmptyCommand() does not equal it; compare against
     * INSTANCE when checking for the empty command.
     */
    public static final class EmptyCommand extends MapCommand {
        public static final EmptyCommand INSTANCE = new EmptyCommand();

        public EmptyCommand() {
            super(null);
        }
    }

    /**
     * Carries a ZoomOperation; enum hashCode is identity-based, so the hash of this command is
     * stable within one run but can differ between runs and should not be persisted.
     */
    public static final class ChangeZoom extends MapCommand {
        public final ZoomOperation type;

        public ChangeZoom(ZoomOperation zoomOperation) {
            super(null);
            this.type = zoomOperation;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof ChangeZoom) && Intrinsics.areEqual(this.type, ((ChangeZoom) obj).type);
            }
            return true;
        }

        @Override
        public int hashCode() {
            ZoomOperation zoomOperation = this.type;
            if (zoomOperation != null) {
                return zoomOperation.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = LayoutUtils.start("ChangeZoom(type=");
            sb.append(this.type);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Holds a list of points together with the insets to apply; either may be null.
     */
    public static final class Bounds extends MapCommand {
        public final List<GeoPoint> bounds;
        public final Insets insets;

        public Bounds(List<GeoPoint> list, Insets insets) {
            super(null);
            this.bounds = list;
            this.insets = insets;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Bounds) {
                    Bounds other = (Bounds) obj;
                    if (!Intrinsics.areEqual(this.bounds, other.bounds) || !Intrinsics.areEqual(this.insets, other.insets)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        /**
         * Both fields null gives 0; a bounds hash b with insets hash i gives b*31+i, with int
         * overflow wrapping silently.
         */
        @Override
        public int hashCode() {
            List<GeoPoint> list = this.bounds;
            int i = 0;
            int hashCode = (list != null ? list.hashCode() : 0) * 31;
            Insets insets = this.insets;
            if (insets != null) {
                i = insets.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public String toString() {
            StringBuilder sb = LayoutUtils.start("Bounds(bounds=");
            sb.append(this.bounds);
            sb.append(", insets=");
            sb.append(this.insets);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Holds a visibility flag, a position that may be null and a float degrees value; all three
     * take part in equality.
     */
    public static final class CurrentDriverMarker extends MapCommand {
        public final boolean show;
        public final GeoPoint coordinates;
        public final float degrees;

        public CurrentDriverMarker(boolean show, GeoPoint geoPoint, float degrees) {
            super(null);
            this.show = show;
            this.coordinates = geoPoint;
            this.degrees = degrees;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof CurrentDriverMarker) {
                    CurrentDriverMarker currentDriverMarker = (CurrentDriverMarker) obj;
                    // Float.compare is used for degrees, so NaN equals NaN and 0.0f differs from
                    // -0.0f; this matches hashCode, whose Float.floatToIntBits gives different
                    // bits for those two zeros, keeping equal objects with equal hashes.
                    if (!(this.show == currentDriverMarker.show) || !Intrinsics.areEqual(this.coordinates, currentDriverMarker.coordinates) || Float.compare(this.degrees, currentDriverMarker.degrees) != 0) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int flag = this.show ? 1 : 0;
            int result = flag * 31;
            GeoPoint geoPoint = this.coordinates;
            // Example: show=true, coordinates null, degrees 0.0f gives (1*31+0)*31+0 = 961.
            int withCoordinates = (result + (geoPoint != null ? geoPoint.hashCode() : 0)) * 31;
            return Float.floatToIntBits(this.degrees) + withCoordinates;
        }

        @Override
        public String toString() {
            StringBuilder sb = LayoutUtils.start("CurrentDriverMarker(show=");
            sb.append(this.show);
            sb.append(", coordinates=");
            sb.append(this.coordinates);
            sb.append(", degrees=");
            sb.append(this.degrees);
            sb.append(")");
            return sb.toString();
        }

        /**
         * Only the bit with value 2 matters: when set, coordinates becomes null whatever geoPoint
         * is; mask 3 therefore also drops the point, while mask 1 or 0 keeps it.
         */
        public CurrentDriverMarker(boolean show, GeoPoint geoPoint, float degrees, int mask) {
            super(null);
            this.show = show;
            this.coordinates = (mask & 2) != 0 ? null : geoPoint;
            this.degrees = degrees;
        }
    }

    /**
     * Carries a draw flag, the route path, the point coordinates and an optional
     * DrawRouteConfiguration; all three reference fields may be null.
     */
    public static final class DrawRoute extends MapCommand {
        public final boolean draw;
        public final List<GeoPoint> routePath;
        public final List<GeoPoint> pointsCoords;
        public final DrawRouteConfiguration configuration;

        public DrawRoute(boolean draw, List<GeoPoint> list, List<GeoPoint> list2, DrawRouteConfiguration drawRouteConfiguration) {
            super(null);
            this.draw = draw;
            this.routePath = list;
            this.pointsCoords = list2;
            this.configuration = drawRouteConfiguration;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof DrawRoute) {
                    DrawRoute drawRoute = (DrawRoute) obj;
                    // All four fields must match; the lists and configuration are compared with
                    // null-safe Intrinsics.areEqual.
                    if (!(this.draw == drawRoute.draw) || !Intrinsics.areEqual(this.routePath, drawRoute.routePath) || !Intrinsics.areEqual(this.pointsCoords, drawRoute.pointsCoords) || !Intrinsics.areEqual(this.configuration, drawRoute.configuration)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int flag = this.draw ? 1 : 0;
            int result = flag * 31;
            List<GeoPoint> list = this.routePath;
            int i6 = 0;
            // Example: draw=true with all three references null gives ((1*31+0)*31+0)*31+0 =
            // 29791.
            int hashCode = (result + (list != null ? list.hashCode() : 0)) * 31;
            List<GeoPoint> list2 = this.pointsCoords;
            int hashCode2 = (hashCode + (list2 != null ? list2.hashCode() : 0)) * 31;
            DrawRouteConfiguration drawRouteConfiguration = this.configuration;
            if (drawRouteConfiguration != null) {
                i6 = drawRouteConfiguration.hashCode();
            }
            return hashCode2 + i6;
        }

        @Override
        public String toString() {
            StringBuilder sb = LayoutUtils.start("DrawRoute(draw=");
            sb.append(this.draw);
            sb.append(", routePath=");
            sb.append(this.routePath);
            sb.append(", pointsCoords=");
            sb.append(this.pointsCoords);
            sb.append(", configuration=");
            sb.append(this.configuration);
            sb.append(")");
            return sb.toString();
        }

        /**
         * Each mask bit nulls one field independently: 2 clears routePath, 4 clears pointsCoords,
         * 8 clears configuration, and bit 1 has no effect. Mask 6 leaves both lists null but keeps
         * the given configuration; mask 8 keeps both lists.
         */
        public DrawRoute(boolean draw, List list, List list2, DrawRouteConfiguration drawRouteConfiguration, int mask) {
            super(null);
            list = (mask & 2) != 0 ? null : list;
            list2 = (mask & 4) != 0 ? null : list2;
            drawRouteConfiguration = (mask & 8) == 0 ? drawRouteConfiguration : null;
            this.draw = draw;
            this.routePath = list;
            this.pointsCoords = list2;
            this.configuration = drawRouteConfiguration;
        }
    }

    /**
     * Holds two Float values as a Pair; equality goes through Pair.equals on both components, and
     * Float.equals compares bit patterns, so 0.0f and -0.0f count as different.
     */
    public static final class SetZoomRange extends MapCommand {
        public final Pair<Float, Float> minMaxRange;

        public SetZoomRange(Pair<Float, Float> range) {
            super(null);
            this.minMaxRange = range;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof SetZoomRange) && Intrinsics.areEqual(this.minMaxRange, ((SetZoomRange) obj).minMaxRange);
            }
            return true;
        }

        @Override
        public int hashCode() {
            Pair<Float, Float> range = this.minMaxRange;
            if (range != null) {
                return range.hashCode();
            }
            return 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = LayoutUtils.start("SetZoomRange(minMaxRange=");
            sb.append(this.minMaxRange);
            sb.append(")");
            return sb.toString();
        }
    }

    public static final class ShowClientCurrentLocation extends MapCommand {
        public final boolean show;

        public ShowClientCurrentLocation(boolean show) {
            super(null);
            this.show = show;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof ShowClientCurrentLocation) && this.show == ((ShowClientCurrentLocation) obj).show;
            }
            return true;
        }

        /**
         * Only two results are possible, 1 for true and 0 for false, so these commands spread
         * poorly in hash tables but stay consistent with equals.
         */
        @Override
        public int hashCode() {
            boolean value = this.show;
            if (value) {
                return 1;
            }
            return value ? 1 : 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = LayoutUtils.start("ShowClientCurrentLocation(show=");
            // The builder, the boolean and the closing text are handed to LayoutUtils.finish,
            // whose result is returned directly instead of calling sb.toString() here.
            return LayoutUtils.finish(sb, this.show, ")");
        }
    }

    /**
     * Pairs a visibility flag with a target point that may be null.
     */
    public static final class DriverTarget extends MapCommand {
        public final boolean show;
        public final GeoPoint coords;

        public DriverTarget(boolean show, GeoPoint geoPoint) {
            super(null);
            this.show = show;
            this.coords = geoPoint;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof DriverTarget) {
                    DriverTarget driverTarget = (DriverTarget) obj;
                    if (!(this.show == driverTarget.show) || !Intrinsics.areEqual(this.coords, driverTarget.coords)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int flag = this.show ? 1 : 0;
            int result = flag * 31;
            GeoPoint geoPoint = this.coords;
            return result + (geoPoint != null ? geoPoint.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = LayoutUtils.start("DriverTarget(show=");
            sb.append(this.show);
            sb.append(", coords=");
            sb.append(this.coords);
            sb.append(")");
            return sb.toString();
        }

        /**
         * A set bit with value 2 replaces geoPoint with null; other bits are ignored, so mask 2 or
         * 3 yields null coords.
         */
        public DriverTarget(boolean show, GeoPoint geoPoint, int mask) {
            super(null);
            this.show = show;
            this.coords = (mask & 2) != 0 ? null : geoPoint;
        }
    }

    /**
     * Holds a single flag; like ShowClientCurrentLocation its hash is just 1 or 0.
     */
    public static final class SetUserInteractionEnabled extends MapCommand {
        public final boolean enabled;

        public SetUserInteractionEnabled(boolean enabled) {
            super(null);
            this.enabled = enabled;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof SetUserInteractionEnabled) && this.enabled == ((SetUserInteractionEnabled) obj).enabled;
            }
            return true;
        }

        @Override
        public int hashCode() {
            boolean value = this.enabled;
            if (value) {
                return 1;
            }
            return value ? 1 : 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = LayoutUtils.start("SetUserInteractionEnabled(enabled=");
            return LayoutUtils.finish(sb, this.enabled, ")");
        }
    }

    /**
     * Holds a list of points, a list of Boolean flags and a flag for the arrival-time view; the
     * lengths of the two lists are not compared with each other.
     */
    public static final class RouteMarkers extends MapCommand {
        public final List<GeoPoint> points;
        public final List<Boolean> pattern;
        public final boolean showDriverTimeArriveView;

        public RouteMarkers(List<GeoPoint> list, List<Boolean> list2, boolean showDriverTimeArriveView) {
            super(null);
            this.points = list;
            this.pattern = list2;
            this.showDriverTimeArriveView = showDriverTimeArriveView;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof RouteMarkers) {
                    RouteMarkers routeMarkers = (RouteMarkers) obj;
                    // Both lists are compared first with null-safe Intrinsics.areEqual; the
                    // boolean is checked only after they match.
                    if (Intrinsics.areEqual(this.points, routeMarkers.points) && Intrinsics.areEqual(this.pattern, routeMarkers.pattern)) {
                        if (this.showDriverTimeArriveView == routeMarkers.showDriverTimeArriveView) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            List<GeoPoint> list = this.points;
            int i = 0;
            int hashCode = (list != null ? list.hashCode() : 0) * 31;
            List<Boolean> list2 = this.pattern;
            if (list2 != null) {
                i = list2.hashCode();
            }
            // Example: points and pattern both null with showDriverTimeArriveView true gives
            // (0*31+0)*31+1 = 1.
            int i2 = (hashCode + i) * 31;
            int flag = this.showDriverTimeArriveView ? 1 : 0;
            return i2 + flag;
        }

        @Override
        public String toString() {
            StringBuilder sb = LayoutUtils.start("RouteMarkers(points=");
            sb.append(this.points);
            sb.append(", pattern=");
            sb.append(this.pattern);
            sb.append(", showDriverTimeArriveView=");
            return LayoutUtils.finish(sb, this.showDriverTimeArriveView, ")");
        }
    }

    /**
     * Holds padding insets, two flags and an Animation value; insets and animated may be null.
     */
    public static final class SetMapPadding extends MapCommand {
        public final Insets insets;
        public final boolean dp;
        public final boolean adaptToCenter;
        public final Animation animated;

        public SetMapPadding(Insets insets, boolean dp, boolean adaptToCenter, Animation animation) {
            super(null);
            this.insets = insets;
            this.dp = dp;
            this.adaptToCenter = adaptToCenter;
            this.animated = animation;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof SetMapPadding) {
                    SetMapPadding setMapPadding = (SetMapPadding) obj;
                    // Checks insets, then dp, then adaptToCenter together with animated; any
                    // mismatch returns false, so all four must agree.
                    if (Intrinsics.areEqual(this.insets, setMapPadding.insets)) {
                        if (this.dp == setMapPadding.dp) {
                            if (!(this.adaptToCenter == setMapPadding.adaptToCenter) || !Intrinsics.areEqual(this.animated, setMapPadding.animated)) {
                                return false;
                            }
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            Insets insets = this.insets;
            int hashCode = (insets != null ? insets.hashCode() : 0) * 31;
            int dpFlag = this.dp ? 1 : 0;
            int i6 = (hashCode + dpFlag) * 31;
            int adaptFlag = this.adaptToCenter ? 1 : 0;
            // Example: insets null, dp true, adaptToCenter false, animated null gives
            // ((0+1)*31+0)*31+0 = 961.
            int i9 = (i6 + adaptFlag) * 31;
            Animation animation = this.animated;
            return i9 + (animation != null ? animation.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = LayoutUtils.start("SetMapPadding(insets=");
            sb.append(this.insets);
            sb.append(", dp=");
            sb.append(this.dp);
            sb.append(", adaptToCenter=");
            sb.append(this.adaptToCenter);
            sb.append(", animated=");
            sb.append(this.animated);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Pairs a visibility flag with a client position that may be null.
     */
    public static final class ClientMarker extends MapCommand {
        public final boolean show;
        public final GeoPoint coordinates;

        public ClientMarker(boolean show, GeoPoint geoPoint) {
            super(null);
            this.show = show;
            this.coordinates = geoPoint;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ClientMarker) {
                    ClientMarker clientMarker = (ClientMarker) obj;
                    if (!(this.show == clientMarker.show) || !Intrinsics.areEqual(this.coordinates, clientMarker.coordinates)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int flag = this.show ? 1 : 0;
            int result = flag * 31;
            GeoPoint geoPoint = this.coordinates;
            return result + (geoPoint != null ? geoPoint.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = LayoutUtils.start("ClientMarker(show=");
            sb.append(this.show);
            sb.append(", coordinates=");
            sb.append(this.coordinates);
            sb.append(")");
            return sb.toString();
        }

        /**
         * Bit value 2 in mask nulls coordinates regardless of geoPoint; other bits have no effect.
         */
        public ClientMarker(boolean show, GeoPoint geoPoint, int mask) {
            super(null);
            this.show = show;
            this.coordinates = (mask & 2) != 0 ? null : geoPoint;
        }
    }

    /**
     * Pairs a visibility flag with a first-point position that may be null.
     */
    public static final class FirstPointMarker extends MapCommand {
        public final boolean show;
        public final GeoPoint coordinates;

        public FirstPointMarker(boolean show, GeoPoint geoPoint) {
            super(null);
            this.show = show;
            this.coordinates = geoPoint;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof FirstPointMarker) {
                    FirstPointMarker firstPointMarker = (FirstPointMarker) obj;
                    if (!(this.show == firstPointMarker.show) || !Intrinsics.areEqual(this.coordinates, firstPointMarker.coordinates)) {
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int flag = this.show ? 1 : 0;
            int result = flag * 31;
            GeoPoint geoPoint = this.coordinates;
            return result + (geoPoint != null ? geoPoint.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = LayoutUtils.start("FirstPointMarker(show=");
            sb.append(this.show);
            sb.append(", coordinates=");
            sb.append(this.coordinates);
            sb.append(")");
            return sb.toString();
        }

        /**
         * Bit value 2 in mask nulls coordinates regardless of geoPoint; other bits have no effect.
         */
        public FirstPointMarker(boolean show, GeoPoint geoPoint, int mask) {
            super(null);
            this.show = show;
            this.coordinates = (mask & 2) != 0 ? null : geoPoint;
        }
    }

    public static final class SetCenterOfMap extends MapCommand {
        public final GeoPoint inCoords;
        public final boolean animated;
        public final boolean withZoom;

        /**
         * inCoords is required: a null geoPoint makes Intrinsics.checkNotNullParameter throw,
         * naming inCoords, so no instance exists with null coordinates and the null branch in
         * hashCode never yields 0 from this field.
         */
        public SetCenterOfMap(GeoPoint geoPoint, boolean animated, boolean withZoom) {
            super(null);
            if (geoPoint != null) {
                this.inCoords = geoPoint;
                this.animated = animated;
                this.withZoom = withZoom;
                return;
            }
            Intrinsics.checkNotNullParameter(geoPoint, "inCoords");
            throw null;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof SetCenterOfMap) {
                    SetCenterOfMap setCenterOfMap = (SetCenterOfMap) obj;
                    if (Intrinsics.areEqual(this.inCoords, setCenterOfMap.inCoords)) {
                        if (this.animated == setCenterOfMap.animated) {
                            if (this.withZoom == setCenterOfMap.withZoom) {
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            GeoPoint geoPoint = this.inCoords;
            int hashCode = (geoPoint != null ? geoPoint.hashCode() : 0) * 31;
            int animatedFlag = this.animated ? 1 : 0;
            // Example: inCoords hash h, animated true, withZoom false gives (h*31+1)*31+0 =
            // 961h+31, wrapping on int overflow.
            int i6 = (hashCode + animatedFlag) * 31;
            int zoomFlag = this.withZoom ? 1 : 0;
            return i6 + zoomFlag;
        }

        @Override
        public String toString() {
            StringBuilder sb = LayoutUtils.start("SetCenterOfMap(inCoords=");
            sb.append(this.inCoords);
            sb.append(", animated=");
            sb.append(this.animated);
            sb.append(", withZoom=");
            return LayoutUtils.finish(sb, this.withZoom, ")");
        }
    }

    /**
     * The two directions ChangeZoom can carry.
     */
    public enum ZoomOperation {
        Add,
        Substract
    }

    /**
     * Carries the list of Boolean marker flags and a flag for the arrival-time view used by
     * DrawRoute.
     */
    public static final class DrawRouteConfiguration {
        public final List<Boolean> markersShowPattern;
        public final boolean showDriverTimeArriveView;

        /**
         * A null list makes Intrinsics.checkNotNullParameter throw, naming markersShowPattern, so
         * the field is never null after construction.
         */
        public DrawRouteConfiguration(List<Boolean> list, boolean showDriverTimeArriveView) {
            if (list != null) {
                this.markersShowPattern = list;
                this.showDriverTimeArriveView = showDriverTimeArriveView;
                return;
            }
            Intrinsics.checkNotNullParameter(list, "markersShowPattern");
            throw null;
        }

        // three markers, all hidden
        public DrawRouteConfiguration() {
            // Goes through the main constructor so the same null check applies, with
            // showDriverTimeArriveView false; the result equals any instance built with an equal
            // three-false list and false.
            this(CollectionsKt.listOf(new Boolean[]{Boolean.FALSE, Boolean.FALSE, Boolean.FALSE}), false);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof DrawRouteConfiguration) {
                    DrawRouteConfiguration drawRouteConfiguration = (DrawRouteConfiguration) obj;
                    if (Intrinsics.areEqual(this.markersShowPattern, drawRouteConfiguration.markersShowPattern)) {
                        if (this.showDriverTimeArriveView == drawRouteConfiguration.showDriverTimeArriveView) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i;
            List<Boolean> list = this.markersShowPattern;
            if (list != null) {
                i = list.hashCode();
            } else {
                i = 0;
            }
            // Since the list is never null after construction, the 0 branch is not reached in
            // practice; a list hash p with the flag true gives p*31+1.
            int i3 = i * 31;
            return i3 + (this.showDriverTimeArriveView ? 1 : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = LayoutUtils.start("DrawRouteConfiguration(markersShowPattern=");
            sb.append(this.markersShowPattern);
            sb.append(", showDriverTimeArriveView=");
            return LayoutUtils.finish(sb, this.showDriverTimeArriveView, ")");
        }
    }

    /**
     * No-argument constructor; the nested commands shown do not call it.
     */
    public MapCommand() {
    }

    /**
     * Every nested command calls super(null), which can only bind to this overload because the
     * no-argument one takes nothing; the marker is ignored.
     */
    public MapCommand(DefaultConstructorMarker marker) {
    }
}
