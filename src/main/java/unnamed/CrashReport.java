/*
 * Declares only a nesting of empty types that mirrors a crash report's tree. It runs from session
 * through event and application down to the parts of an execution: threads with their frames, the
 * exception, the signal, binary images and extras. No type has a field or method, so the names and
 * their nesting are all that is defined.
 */
package unnamed;

/**
 * Parts of a crash report's session events (Execution).
 */
public final class CrashReport {
    /**
     * Final holders with no members; they only give the inner types their path.
     */
    public static final class Session {
        public static final class Event {
            public static final class Application {
                /** How the app was executing when the event happened. */
                public abstract static class ExecutionBase {
                    /** A thread of the execution. */
                    public abstract static class ExecutionThread {
                        /** A stack frame of the thread. */
                        public abstract static class Frame {
                        }
                    }

                    /** The exception that ended the execution. */
                    public abstract static class ExecutionException {
                    }

                    /** The signal that ended the execution. */
                    public abstract static class ExecutionSignal {
                    }

                    /** A binary image loaded in the process. */
                    public abstract static class ExecutionBinary {
                    }

                    /** More data of the execution. */
                    public abstract static class ExecutionExtras {
                    }
                }
            }
        }
    }
}
