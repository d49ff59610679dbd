/*
 * Subclasses supply handleCommand and attach. showOrder and clearMap are built only on
 * handleCommand, feeding it a sequence of MapCommands in order.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * The map as a screen drives it: the screen attaches itself (it holds the MapView) and sends
 * MapCommands, which wait until the map is ready.
 */
public abstract class MapRenderer {

    public abstract void handleCommand(MapCommand command);

    public abstract void attach(WeakReference<MapHost> host);

    /** Follows a created order: the user at the pickup, the car and where it drives to (RideFollower). */
    public void showOrder(OrderDetails order) {
        // Commands go out in the order RideFollower returns them.
        for (MapCommand command : RideFollower.commands(order)) {
            handleCommand(command);
        }
    }

    /** Clears the route with its point markers and a followed order from the map. */
    public void clearMap() {
        // The route is removed first, then RideFollower's clear commands follow through the same
        // handleCommand path.
        handleCommand(new MapCommand.DrawRoute(false, null, null, null, 14));
        for (MapCommand command : RideFollower.clear()) {
            handleCommand(command);
        }
    }
}
