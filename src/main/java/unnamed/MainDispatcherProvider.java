package unnamed;

public final class MainDispatcherProvider implements StateProvider {
    public static final MainDispatcherProvider INSTANCE = new MainDispatcherProvider();

    @Override
    public CoroutineContext getState() {
        // Always supplies the empty context, adding no elements.
        return EmptyContext.INSTANCE;
    }
}
