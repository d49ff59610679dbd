package unnamed;

/**
 * Parts of a crash report (OrganizationImpl).
 */
public final class Report {
    /** A session of the report. */
    public static final class Session {
        /** The app the session ran. */
        public static final class App {
            /** The organization the app belongs to. */
            public abstract static class Organization {
            }
        }
    }
}
