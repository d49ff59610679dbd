/*
 * Base state for service callers: the service reference, null until set, a logger, and a count of
 * completed calls.
 */
package unnamed;

/**
 * Talks to the measurement service once it is bound.
 */
public class MeasurementServiceClient {
    public MeasurementService service;
    public final MeasurementLogger logger = new MeasurementLogger();
    public int callsDone;

    public MeasurementLogger getLogger() {
        return logger;
    }

    public void onServiceCallDone() {
        callsDone++;
    }
}
