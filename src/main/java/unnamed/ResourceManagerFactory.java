package unnamed;

public final class ResourceManagerFactory implements Provider {
    public final AppModule module;
    public final Provider<EntranceService> repository;
    public final Provider<SharedPrefManager> prefManager;
    public final Provider<ResourceManager> resourcesManager;

    public ResourceManagerFactory(AppModule module, Provider<EntranceService> repository, Provider<SharedPrefManager> prefManager, Provider<ResourceManager> resourcesManager) {
        this.module = module;
        this.repository = repository;
        this.prefManager = prefManager;
        this.resourcesManager = resourcesManager;
    }

    @Override
    public Object get() {
        AppModule module = this.module;
        EntranceService repository = this.repository.get();
        SharedPrefManager prefManager = this.prefManager.get();
        ResourceManager resourcesManager = this.resourcesManager.get();
        // A null module throws NullPointerException; other nulls throw with the parameter name.
        if (module == null) {
            throw null;
        }
        if (repository == null) {
            Intrinsics.throwParameterIsNull("repository");
            throw null;
        }
        if (prefManager == null) {
            Intrinsics.throwParameterIsNull("prefManager");
            throw null;
        }
        if (resourcesManager == null) {
            Intrinsics.throwParameterIsNull("resourcesManager");
            throw null;
        }
        EntranceInteractor interactor = new EntranceInteractor(repository, prefManager, resourcesManager);
        CoroutineUtils.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
