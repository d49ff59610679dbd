/*
 * Creates one preferences object and one logger per controller, and its getters hand out those
 * same instances. A change made through one caller is therefore seen by all the others.
 */
package unnamed;

/**
 * Owns the session settings and the log (SessionDurationTask).
 */
public class SessionController {
    public final SessionPreferences preferences = new SessionPreferences();
    public final MeasurementLogger logger = new MeasurementLogger();

    public SessionPreferences getPreferences() {
        return preferences;
    }

    public MeasurementLogger getLogger() {
        return logger;
    }
}
