/*
 * Single-method supplier interface whose get returns the provided instance.
 */
package unnamed;

/**
 * Provides an instance (ProviderFactory and its inputs).
 */
public interface InstanceProvider<T> {
    T get();
}
