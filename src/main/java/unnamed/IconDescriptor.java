/*
 * Immutable holder of the wrapped remote image that identifies a marker icon to the maps delegate.
 */
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * A marker icon as MarkerHandle hands it to its delegate: the wrapped remote image (the maps
 * library's BitmapDescriptor).
 */
public final class IconDescriptor {
    public final IObjectWrapper wrapper;

    public IconDescriptor(IObjectWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
