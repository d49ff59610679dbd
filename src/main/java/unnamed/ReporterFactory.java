package unnamed;

public final class ReporterFactory implements i62 {
   public final AppModule module;
   public final i62<ServiceLocator> generatorProvider;
   public final i62<ResourcesManager> resourcesManagerProvider;
   public final i62<ServiceInfoProvider> serviceInfoProviderProvider;

   public ReporterFactory(AppModule module, i62<ServiceLocator> generatorProvider, i62<ResourcesManager> resourcesManagerProvider, i62<ServiceInfoProvider> serviceInfoProviderProvider) {
      this.module = module;
      this.generatorProvider = generatorProvider;
      this.resourcesManagerProvider = resourcesManagerProvider;
      this.serviceInfoProviderProvider = serviceInfoProviderProvider;
   }

   /**
    * All three providers are read before any check, even when module is null.
    */
   public Object get() {
      AppModule module = this.module;
      ServiceLocator generator = this.generatorProvider.get();
      ResourcesManager resourcesManager = this.resourcesManagerProvider.get();
      ServiceInfoProvider serviceInfoProvider = this.serviceInfoProviderProvider.get();
      // A null module throws NullPointerException. Each null dependency is reported by name, in
      // the order generator, resourcesManager, serviceInfoProvider.
      if(module != null) {
         if(generator == null) {
            e92.g("generator");
            throw null;
         } else if(resourcesManager == null) {
            e92.g("resourcesManager");
            throw null;
         } else if(serviceInfoProvider == null) {
            e92.g("serviceInfoProvider");
            throw null;
         } else {
            ItemRepository.Companion companion = ItemRepository.companion;
            // The returned object is a FavoriteAddressesServiceImpl built from the three
            // dependencies. A new one is built on every call.
            FavoriteAddressesServiceImpl service = new FavoriteAddressesServiceImpl(generator, resourcesManager, serviceInfoProvider);
            CommonUtils.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
            return service;
         }
      } else {
         throw null;
      }
   }
}
