/*
 * Holds a Google Maps UiSettings reference in one final field, set by the constructor.
 */
package unnamed;

import com.google.android.gms.maps.UiSettings;

public final class ResourceWrapper {

    public final UiSettings resource;
    public ResourceWrapper(UiSettings resource) {
        this.resource = resource;
    }
}
