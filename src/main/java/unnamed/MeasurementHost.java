/*
 * Holds the SessionSource given at construction; callers reach the current SessionManager through
 * it.
 */
package unnamed;

/**
 * Gives access to the current measurement session (ReportRunnable).
 */
public class MeasurementHost {
    public final SessionSource sessionProvider;

    public MeasurementHost(SessionSource sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public interface SessionSource {
        SessionManager getSession();
    }
}
