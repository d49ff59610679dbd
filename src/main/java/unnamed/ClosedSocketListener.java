/*
 * Engine.IO event listener that, whenever fired, calls its delegate with the single argument
 * "socket closed" and drops the event's own arguments.
 */
package unnamed;

import io.socket.emitter.Emitter;
import io.socket.engineio.client.Socket;

public class ClosedSocketListener implements Emitter.Listener {

    public final Emitter.Listener delegate;

    public ClosedSocketListener(Socket context, Emitter.Listener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void call(Object... args) {
        this.delegate.call("socket closed");
    }

}
