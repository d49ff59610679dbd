/*
 * Wraps a GoogleMapDelegate in a public final field and declares the listener interfaces for map
 * readiness.
 */
package unnamed;

/**
 * The map handed to a MapReadyListener, over its delegate.
 */
public final class MapController {
    public final GoogleMapDelegate delegate;

    public MapController(GoogleMapDelegate delegate) {
        this.delegate = delegate;
    }

    /** Told when the map is ready. */
    public interface MapReadyListener {
        void onReady(MapController map);
    }

    /** The map-ready callback that ReadyCallbackHolder holds. */
    public interface ReadyCallback {
    }
}
