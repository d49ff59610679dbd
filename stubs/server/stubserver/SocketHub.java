/*
 * The socket.io side of the taxi server stand-in (Engine.IO 3, as the app's socket.io-client
 * 1.0.0 speaks): a client sends "auth" with its token and then gets the events of its user.
 */
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class SocketHub {

    /** Where a user last said it is (the app's "set_my_location"). */
    static final class Location {
        final boolean passive;
        final double lat, lon;

        Location(boolean passive, double lat, double lon) {
            this.passive = passive; this.lat = lat; this.lon = lon;
        }
    }

    private final TaxiServer server;
    private SocketIOServer io;
    /** The user each connected client authorized as (by session). */
    final Map<java.util.UUID, TaxiServer.User> sessions = new ConcurrentHashMap<>();
    final Map<String, Location> locations = new ConcurrentHashMap<>();
    /** Unread counts per user phone and counter ("news_count", "promo_count"); other parts raise them. */
    final Map<String, Map<String, Integer>> unread = new ConcurrentHashMap<>();
    /** The addresses the app geocoded on request ("sendyadr"): request id to the app's JSON. */
    final Map<String, String> geocoded = new ConcurrentHashMap<>();

    SocketHub(TaxiServer server) {
        this.server = server;
    }

    void start() {
        Configuration config = new Configuration();
        config.setHostname(server.host);
        config.setPort(server.socketPort);
        // a run that follows another at once finds the port in TIME_WAIT
        config.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(config);
        // The app sends its token and true (it is a client app, not a driver's).
        io.addMultiTypeEventListener("auth", (client, args, ack) -> {
            TaxiServer.User user = args.isEmpty() ? null : server.byToken.get(String.valueOf(args.<Object>first()));
            if (user == null) {
                sessions.remove(client.getSessionId());
                client.sendEvent("error", "not authorized");
                return;
            }
            sessions.put(client.getSessionId(), user);
            client.joinRoom(user.phone);
            server.menu.profile(user); // a new user's unread news and promotions are counted from the first login
            client.sendEvent("news_count", String.valueOf(count(user, "news_count")));
            client.sendEvent("promo_count", String.valueOf(count(user, "promo_count")));
        }, String.class, Boolean.class);
        io.addMultiTypeEventListener("set_my_location", (client, args, ack) -> {
            TaxiServer.User user = sessions.get(client.getSessionId());
            if (user == null || args.size() < 3) return;
            locations.put(user.phone, new Location(((Number) args.get(0)).intValue() != 0,
                    ((Number) args.get(1)).doubleValue(), ((Number) args.get(2)).doubleValue()));
        }, Integer.class, Double.class, Double.class);
        io.addMultiTypeEventListener("sendyadr", (client, args, ack) -> {
            if (sessions.containsKey(client.getSessionId()) && args.size() >= 2) {
                geocoded.put(String.valueOf(args.<Object>get(0)), String.valueOf(args.<Object>get(1)));
            }
        }, Object.class, String.class);
        io.addDisconnectListener(client -> sessions.remove(client.getSessionId()));
        io.start();
    }

    /** The socket.io side goes down (its apps lose their connections); start() brings it back. */
    void stop() {
        io.stop();
    }

    int count(TaxiServer.User user, String counter) {
        return unread.getOrDefault(user.phone, Map.of()).getOrDefault(counter, 0);
    }

    /** Raises a user's unread counter and tells its connected apps the new value. */
    void addUnread(TaxiServer.User user, String counter, int delta) {
        unread.computeIfAbsent(user.phone, phone -> new ConcurrentHashMap<>()).merge(counter, delta, Integer::sum);
        push(user, counter, String.valueOf(count(user, counter)));
    }

    /** Sends an event to every app the user is connected with (orders, chat messages, counters). */
    void push(TaxiServer.User user, String event, Object... args) {
        io.getRoomOperations(user.phone).sendEvent(event, args);
    }

    boolean isConnected(TaxiServer.User user) {
        return sessions.containsValue(user);
    }
}
