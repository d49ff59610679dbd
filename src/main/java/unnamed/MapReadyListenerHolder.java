/*
 * Holds one MapReadyListener in a public final field, on top of OnMapReadyCallbackStub.
 */
package unnamed;

/**
 * The map-ready callback that tells its listener (the OnMapReadyCallbackStub the maps service calls).
 */
public final class MapReadyListenerHolder extends OnMapReadyCallbackStub {
    public final MapController.MapReadyListener mListener;

    public MapReadyListenerHolder(MapController.MapReadyListener listener) {
        this.mListener = listener;
    }
}
