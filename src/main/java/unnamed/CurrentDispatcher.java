package unnamed;

public final class CurrentDispatcher {
    public static final CurrentDispatcher instance;
    public static final ThreadLocal<UnconfinedEventLoop> dispatcher;

    /**
     * Creates one ThreadDispatcher per thread on first use and caches it, so later calls on that
     * thread return the same loop.
     */
    public static final UnconfinedEventLoop getDispatcher() {
        UnconfinedEventLoop eventLoop = dispatcher.get();
        if (eventLoop == null) {
            Thread thread = Thread.currentThread();
            Intrinsics.b(thread, "Thread.currentThread()");
            eventLoop = new ThreadDispatcher(thread);
            dispatcher.set(eventLoop);
        }
        return eventLoop;
    }

    static {
        instance = null;
        dispatcher = new ThreadLocal<UnconfinedEventLoop>();
    }
}
