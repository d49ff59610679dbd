/*
 * Dependency injection provider that fetches a SharedPrefManager from its injected provider and
 * wraps it in a new OsmSearchAddressService on every call. The module is only checked for null and
 * is not otherwise used.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

/**
 * Each get() builds a new OsmSearchAddressService around the provided SharedPrefManager.
 */
public final class PrefManagerProviderFactory implements Provider {

    public final AppModule module;

    public final Provider<SharedPrefManager> prefManagerProvider;

    public PrefManagerProviderFactory(AppModule module, Provider<SharedPrefManager> prefManagerProvider) {
        this.module = module;
        this.prefManagerProvider = prefManagerProvider;

    }

    public Object get() {
        AppModule module = this.module;
        // The pref manager is fetched before the module is checked, so the upstream provider runs
        // even when the module is null.
        SharedPrefManager prefManager = prefManagerProvider.get();
        if (module == null) {
            throw null;
        }

        if (prefManager == null) {
            Intrinsics.checkNotNullParameter(prefManager, "prefManager");
            throw null;
        }

        OsmSearchAddressService wrapper = new OsmSearchAddressService(prefManager);
        // Guards the non-nullable provides contract, raising the given message if the result were
        // null.
        CommonUtils.checkNotNullProvided(wrapper, "Cannot return null from a non-@Nullable @Provides method");
        return wrapper;
    }
}
