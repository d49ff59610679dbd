/*
 * Emitter listener that ignores its own arguments and the transport it was built with. It calls
 * the wrapped callback with the single argument "transport closed".
 */
package unnamed;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

public class TransportClosedListener implements Emitter.Listener {
    public final Emitter.Listener callback;

    public TransportClosedListener(Transport transport, Emitter.Listener callback) {
        this.callback = callback;
    }

    @Override
    public void call(Object... args) {
        this.callback.call("transport closed");
    }
}
