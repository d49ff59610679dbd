/*
 * Declares one empty abstract type, BinaryImage, under the same Session, Event, Application and
 * Execution nesting, all without members.
 */
package unnamed;

/**
 * Parts of a Crashlytics report (BinaryImageModel).
 */
public final class CrashlyticsReport {
    public static final class Session {
        public static final class Event {
            public static final class Application {
                public static final class Execution {
                    /** A binary image loaded in the process. */
                    public abstract static class BinaryImage {
                    }
                }
            }
        }
    }
}
