/*
 * Exposes an AppConfig supplier as a shared static instance. get forwards to a supplier built once
 * in the constructor and casts its result to AppConfig.
 */
package unnamed;

public final class AppSupplier implements Supplier<AppConfig> {
    public static AppSupplier INSTANCE = new AppSupplier();
    public final Supplier<AppConfig> supplier;

    public AppSupplier() {
        supplier = CoroutineUtils.wrapSupplier(new SupplierDelegate<AppConfig>(new ProviderFactory()));
    }

    @Override
    public AppConfig get() {
        return (AppConfig)supplier.get();
    }
}
