/*
 * A javax.inject Provider, itself one shared instance, that returns a new ProvidedObject on every
 * get call. Only the provider is shared, not the objects it returns.
 */
package unnamed;

import javax.inject.Provider;

public final class SingletonProvider implements Provider {
    public static final SingletonProvider INSTANCE = new SingletonProvider();

    @Override
    public Object get() {
        ProvidedObject instance = new ProvidedObject();
        CommonUtils.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
