/*
 * Holder that bundles the entrance service, the preference manager and the resources manager into
 * one object with public final fields.
 */
package unnamed;

/**
 * The entrances of the pickup point (ResourceManagerFactory builds it): the firm's entrances from
 * the server (EntranceService), with the preferences and the app's texts.
 */
public final class EntranceInteractor {
    public final EntranceService repository;
    public final SharedPrefManager prefManager;
    public final ResourcesManager resourcesManager;

    public EntranceInteractor(EntranceService repository, SharedPrefManager prefManager, ResourcesManager resourcesManager) {
        this.repository = repository;
        this.prefManager = prefManager;
        this.resourcesManager = resourcesManager;
    }
}
