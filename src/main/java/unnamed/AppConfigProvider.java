/*
 * A javax.inject provider that returns the shared EventBus instance on each get() call. It throws
 * NullPointerException when it was built without a module.
 */
package unnamed;

import javax.inject.Provider;

public final class AppConfigProvider implements Provider {
    public AppConfigProvider(AppModule module) {
        super();
        m = module;
    }

    @Override
    public Object get() {
        if (m == null) {
            throw null;
        }
        EventBus eventBus = EventBus.instance;
        CoroutineUtils.checkNotNull(eventBus,
                "Cannot return null from a non-@Nullable @Provides method");
        return eventBus;
    }

    public final AppModule m;
}
