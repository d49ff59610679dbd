package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BlockingEventLoop;
import kotlinx.coroutines.EventLoop;

public final class CurrentDispatcher {
    public static final CurrentDispatcher instance;
    public static final ThreadLocal<EventLoop> dispatcher;

    /**
     * Creates one BlockingEventLoop per thread on first use and caches it, so later calls on that
     * thread return the same loop.
     */
    public static final EventLoop getDispatcher() {
        EventLoop eventLoop = dispatcher.get();
        if (eventLoop == null) {
            Thread thread = Thread.currentThread();
            Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
            eventLoop = new BlockingEventLoop(thread);
            dispatcher.set(eventLoop);
        }
        return eventLoop;
    }

    static {
        instance = null;
        dispatcher = new ThreadLocal<EventLoop>();
    }
}
