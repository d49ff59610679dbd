package unnamed;

import java.lang.ref.WeakReference;

/**
 * The map as a screen drives it: the screen attaches itself (it holds the MapView) and sends
 * MapCommands, which wait until the map is ready.
 */
public abstract class MapRenderer {

    public abstract void handleCommand(MapCommand command);

    public abstract void attach(WeakReference<MapHost> host);
}
