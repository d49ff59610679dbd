package unnamed;

public class TransportClosedListener implements EventEmitter.Listener {
    public final EventEmitter.Listener callback;

    public TransportClosedListener(Transport transport, EventEmitter.Listener callback) {
        this.callback = callback;
    }

    /**
     * The event arguments are ignored; the callback always receives "transport closed".
     */
    @Override
    public void onClosed(Object... args) {
        this.callback.onClosed("transport closed");
    }
}
