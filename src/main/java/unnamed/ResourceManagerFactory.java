/*
 * Dependency provider that builds a new EntranceInteractor on each get from an entrance service, a
 * preference manager and a resources manager, each taken from its own provider. It also requires a
 * non-null module. Wrapping it with DoubleCheck.of makes it return one shared instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class ResourceManagerFactory implements Provider {
    public final AppModule module;
    public final Provider<EntranceService> repository;
    public final Provider<SharedPrefManager> prefManager;
    public final Provider<ResourcesManager> resourcesManager;

    public ResourceManagerFactory(AppModule module, Provider<EntranceService> repository, Provider<SharedPrefManager> prefManager, Provider<ResourcesManager> resourcesManager) {
        this.module = module;
        this.repository = repository;
        this.prefManager = prefManager;
        this.resourcesManager = resourcesManager;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        // All three providers are resolved before any null check, so their work runs even when a
        // later check fails.
        EntranceService repository = this.repository.get();
        SharedPrefManager prefManager = this.prefManager.get();
        ResourcesManager resourcesManager = this.resourcesManager.get();
        if (module == null) {
            throw null;
        }
        // Each null dependency fails with an exception naming it, checked in the order repository,
        // prefManager, resourcesManager.
        if (repository == null) {
            Intrinsics.checkNotNullParameter(repository, "repository");
            throw null;
        }
        if (prefManager == null) {
            Intrinsics.checkNotNullParameter(prefManager, "prefManager");
            throw null;
        }
        if (resourcesManager == null) {
            Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
            throw null;
        }
        EntranceInteractor interactor = new EntranceInteractor(repository, prefManager, resourcesManager);
        CoroutineUtils.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
