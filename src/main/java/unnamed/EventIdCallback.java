/*
 * Callback bound to a measurement service: a() asks the service's g field to generate an event id
 * for the listener, and b() hands the listener null instead.
 */
package unnamed;

public final class EventIdCallback extends mt0.a {
    public final aq0 listener;
    public final mt0 measurementService;

    public EventIdCallback(mt0 measurementService, aq0 listener) {
        measurementService.super(true);
        this.measurementService = measurementService;
        this.listener = listener;
    }

    @Override
    public final void a() {
        this.measurementService.g.generateEventId(this.listener);
    }

    @Override
    public final void b() {
        this.listener.c(null);
    }
}
