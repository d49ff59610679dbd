/*
 * The socket.io side of the taxi server stand-in (Engine.IO 3, as the app's socket.io-client
 * 1.0.0 speaks): a client sends "auth" with its token and then gets the events of its user.
 */
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

final class SocketHub {

    private final TaxiServer server;
    private SocketIOServer io;

    SocketHub(TaxiServer server) {
        this.server = server;
    }

    void start() {
        Configuration config = new Configuration();
        config.setHostname(server.host);
        config.setPort(server.socketPort);
        io = new SocketIOServer(config);
        io.addEventListener("auth", Object.class, (client, token, ack) -> {
            TaxiServer.User user = server.byToken.get(String.valueOf(token));
            if (user == null) {
                client.sendEvent("error", "not authorized");
                return;
            }
            client.joinRoom(user.phone);
            client.sendEvent("message", "authorized");
        });
        io.start();
    }
}
