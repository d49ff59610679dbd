package unnamed;

public class ClosedSocketListener implements SocketEmitter.Listener {

    public final SocketEmitter.Listener delegate;

    public ClosedSocketListener(SocketContext context, SocketEmitter.Listener delegate) {
        this.delegate = delegate;
    }

    /**
     * Ignores the incoming args and always forwards the fixed reason "socket closed".
     */
    @Override
    public void onClosed(Object... args) {
        this.delegate.onClosed("socket closed");
    }

}
