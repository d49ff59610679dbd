/*
 * Stand-in for Google Maps' UiSettings (play-services-maps; Google Play services cannot run here):
 * the gesture switches the app sets. The stand-in MapView lets the user drag the map only while
 * scroll gestures are on.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    boolean scrollGesturesEnabled = true;
    /**
     * Only the scroll switch takes effect in this stub; the real map also honours the zoom, tilt
     * and rotate switches.
     */
    boolean zoomGesturesEnabled = true;
    boolean tiltGesturesEnabled = true;
    boolean rotateGesturesEnabled = true;

    UiSettings() {
    }

    public final void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public final void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public final void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        zoomGesturesEnabled = enabled;
        tiltGesturesEnabled = enabled;
        rotateGesturesEnabled = enabled;
    }
}
