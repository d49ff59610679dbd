/*
 * Builds transports that send events. initialize sets up a process-wide component once, and get
 * reads the factory from that component. get throws IllegalStateException until initialize has
 * run. newTransport wraps a transport context into an EventSenderImpl that is bound to this
 * factory. Constructing a factory also queues the initializer's task on its executor.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public class DefaultTransportFactory implements TransportFactory {
    /**
     * Volatile so that the double-checked null test in initialize sees a component published by
     * another thread; it stays null until initialize succeeds.
     */
    public static volatile TransportFactoryComponent instance;

    public final EventStore eventStore;
    public final Clock wallClock;
    public final Clock monotonicClock;
    public final Uploader uploader;

    public DefaultTransportFactory(Clock wallClock, Clock monotonicClock, EventStore eventStore, Uploader uploader, Initializer initializer) {
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.eventStore = eventStore;
        this.uploader = uploader;
        // The task is handed to the initializer's executor, so the constructor returns without
        // waiting for it to run.
        initializer.executor.execute(new InitializeTask(initializer));
    }

    public static DefaultTransportFactory get() {
        TransportFactoryComponent factoryComponent = instance;
        if (factoryComponent != null) {
            return ((TransportComponent)factoryComponent).transportFactory.get();
        }
        throw new IllegalStateException("Not initialized!");
    }

    @Override
    public Transport newTransport(TransportContext transportContext) {
        Set<Encoding> encodings = toEventSet(transportContext);
        EventContext.Builder eventContextBuilder = EventContext.builder();
        eventContextBuilder.setBackendName(transportContext.getBackendName());
        byte[] extras = transportContext.getExtras();
        // The cast assumes EventContext.builder() returns the concrete builder, whose extras field
        // is then written directly.
        DefaultEventContext.BackendRequestBuilder backendRequestBuilder = (DefaultEventContext.BackendRequestBuilder) eventContextBuilder;
        backendRequestBuilder.extras = extras;
        EventContext eventContext = backendRequestBuilder.build();
        return new EventSenderImpl(encodings, eventContext, this);
    }

    public static void initialize(Context ctx) {
        if (instance == null) {
            synchronized (DefaultTransportFactory.class) {
                if (instance == null) {
                    if (ctx == null) {
                        // A null context ends in a NullPointerException inside the lock, and
                        // instance stays null.
                        throw null;
                    }
                    CoroutineUtils.checkBuilderRequirement(ctx, Context.class);
                    instance = new TransportComponent(ctx, null);
                }
            }
        }
    }

    /**
     * A non-null context yields a read-only view of its own encodings; a null one yields the
     * single encoding named proto.
     */
    public static Set<Encoding> toEventSet(TransportContext transportContext) {
        if (transportContext instanceof TransportContext) {
            return Collections.unmodifiableSet(transportContext.getSupportedEncodings());
        }
        return Collections.singleton(new Encoding("proto"));
    }
}
