/*
 * A binder interface of switches for the map UI: each setter takes the new on or off state of one
 * control or gesture kind, plus one setter for all gestures at once.
 */
package unnamed;

import android.os.IInterface;

/**
 * The map UI settings that the app switches on or off through the maps service.
 */
public interface UiSettingsDelegate extends IInterface {
    void setCompassEnabled(boolean value);

    void setScrollGesturesEnabled(boolean value);

    void setZoomGesturesEnabled(boolean value);

    void setTiltGesturesEnabled(boolean value);

    void setMyLocationButtonEnabled(boolean value);

    void setRotateGesturesEnabled(boolean value);

    void setIndoorLevelPickerEnabled(boolean value);

    void setZoomControlsEnabled(boolean value);

    void setAllGesturesEnabled(boolean value);
}
