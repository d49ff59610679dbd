package unnamed;

/**
 * Keeps the listener holder that is handed to the client when the listener is removed.
 */
public abstract class ListenerRemovalMethod<A extends e80.b, L> {

    public final t80.a<L> listenerHolder;

    public ListenerRemovalMethod(t80.a<L> listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

}
