/*
 * Pairs one route polyline with the animator currently growing it.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.Polyline;

/**
 * The route line that DrawRoute grows point by point, and the animator doing it (null while none
 * runs).
 */
public final class RouteAnimationHolder {
    public final Polyline polyline;
    /**
     * Mutable: set while an animation runs, null otherwise.
     */
    public ValueAnimator animator;

    public RouteAnimationHolder(Polyline polyline) {
        this.polyline = polyline;
    }
}
