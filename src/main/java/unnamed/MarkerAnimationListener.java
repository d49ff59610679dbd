/*
 * Animator callback that moves a map marker between two positions. On each frame it takes the
 * animated fraction, interpolates latitude linearly and longitude along the shorter way round, and
 * sets the marker to the result.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Only checked for null in onAnimationUpdate; the interpolation itself is done inline.
     */
    public final LatLngInterpolator marker;
    public final LatLng startPosition;
    public final LatLng endPosition;
    public final Marker markerDelegate;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Intrinsics.checkExpressionValueIsNotNull(valueAnimator, "animation");
        float animatedFraction = valueAnimator.getAnimatedFraction();
        LatLngInterpolator marker = this.marker;
        LatLng startPosition = this.startPosition;
        Intrinsics.checkExpressionValueIsNotNull(startPosition, "startPosition");
        LatLng endPosition = this.endPosition;
        if (marker == null) {
            throw null;
        }
        if (endPosition == null) {
            Intrinsics.checkNotNullParameter(endPosition, "b");
            throw null;
        }
        double fraction = animatedFraction;
        double latitude = (endPosition.latitude - startPosition.latitude) * fraction + startPosition.latitude;
        double longitudeDelta = endPosition.longitude - startPosition.longitude;
        // go the short way across the antimeridian
        if (Math.abs(longitudeDelta) > 180) {
            // Example: going from longitude 170 to -170, the raw delta of -340 becomes 20, so at
            // fraction 0.5 the longitude is 180 rather than 0.
            longitudeDelta -= Math.signum(longitudeDelta) * 360;
        }
        // The sum can fall outside -180..180, as in the 180 example; the LatLng constructor
        // normalises longitude back into range.
        double longitude = longitudeDelta * fraction + startPosition.longitude;
        LatLng position = new LatLng(latitude, longitude);
        Marker markerDelegate = this.markerDelegate;
        if (markerDelegate == null) {
            throw null;
        }
        markerDelegate.setPosition(position);
    }

    public MarkerAnimationListener(LatLngInterpolator marker, LatLng startPosition, LatLng endPosition, Marker markerDelegate) {
        this.marker = marker;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.markerDelegate = markerDelegate;
    }

}
