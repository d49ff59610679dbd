/*
 * Gives components a one-shot initialize step. Construction takes the owning ComponentHost's
 * executors and bumps its created count. initialize runs the subclass hook once and bumps the
 * host's initialized count. Provider, tracker and router lookups delegate to the host.
 */
package unnamed;

public abstract class BaseInitializable extends BaseComponent implements Component {

    public final ComponentHost owner;

    public boolean initialized;

    public BaseInitializable(ComponentHost owner) {
        super(owner.executors);
        Guards.notNull(owner);
        this.owner = owner;
        owner.createdCount++;
    }

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {

        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }

        onInitialize();
        owner.initializedCount++;
        // The flag is set only after onInitialize returns, so a throwing hook leaves the component
        // uninitialized. The hook's boolean result is ignored.
        initialized = true;
    }

    public DataProvider getProvider() {
        return owner.getProvider();
    }

    public EventTracker getTracker() {
        return owner.getTracker();
    }

    public Router getRouter() {
        return owner.getRouter();
    }

    public abstract boolean onInitialize();
}
