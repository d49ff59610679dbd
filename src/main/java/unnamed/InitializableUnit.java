/*
 * Base for units that count themselves in a shared context and can be marked initialized once,
 * through either initializeOnce or forceInitialize.
 */
package unnamed;

public abstract class InitializableUnit extends ComponentUnit {

    public boolean initialized;

    public InitializableUnit(UnitContext context) {
        super(context);
        // Every constructed unit raises the context's unit count, whether or not it is initialized
        // later.
        this.context.unitCount++;
    }

    public final void ensureInitialized() {
        if (!isInitialized())
            throw new IllegalStateException("Not initialized");
    }

    public final void initializeOnce() {
        if (this.initialized)
            throw new IllegalStateException("Can't initialize twice");
        // When isReady returns true, the unit is left uninitialized and nothing is counted.
        if (!isReady()) {
            this.context.initializedCount.incrementAndGet();
            this.initialized = true;
        }
    }

    public final void forceInitialize() {
        if (this.initialized)
            throw new IllegalStateException("Can't initialize twice");
        // The hook runs before the count and the flag change, so an exception from it leaves the
        // unit uninitialized.
        onInitialize();
        this.context.initializedCount.incrementAndGet();
        this.initialized = true;
    }

    public abstract boolean isReady();

    public final boolean isInitialized() {
        return this.initialized;
    }

    public void onInitialize() { }

}
