/*
 * Immutable holder of a Runtime and an AppIdentity. The nested Runtime carries only a Config, so
 * the config is reached as runtime.config.
 */
package unnamed;

/**
 * Owns the runtime whose config an AwaitResultRunnable reads.
 */
public class TaskOwner {
    public final Runtime runtime;
    public final AppIdentity identity;

    public TaskOwner(Runtime runtime, AppIdentity identity) {
        this.runtime = runtime;
        this.identity = identity;
    }

    public AppIdentity getIdentity() {
        return identity;
    }

    /** Holds the config. */
    public static class Runtime {
        public final Config config;

        public Runtime(Config config) {
            this.config = config;
        }
    }
}
