package unnamed;

import android.os.Handler;

/**
 * Builds a new InteractorService on every call from four provided dependencies.
 */
public final class InteractorServiceFactory implements Provider {
   public final AppModule module;
   public final Provider<FavoriteAddressesInteractor> interactorProvider;
   public final Provider<ResourceManager> resourcesManagerProvider;
   public final Provider<Handler> mainHandlerProvider;
   public final Provider<ServiceInfoProvider> serviceInfoProvider;

   public InteractorServiceFactory(AppModule module, Provider<FavoriteAddressesInteractor> interactorProvider, Provider<ResourceManager> resourcesManagerProvider, Provider<Handler> mainHandlerProvider, Provider<ServiceInfoProvider> serviceInfoProvider) {
      this.module = module;
      this.interactorProvider = interactorProvider;
      this.resourcesManagerProvider = resourcesManagerProvider;
      this.mainHandlerProvider = mainHandlerProvider;
      this.serviceInfoProvider = serviceInfoProvider;
   }

   @Override
   public Object get() {
      AppModule module = this.module;
      // All four providers are queried before any null check. Every dependency is resolved even
      // when module is null.
      FavoriteAddressesInteractor interactor = this.interactorProvider.get();
      ResourceManager resourcesManager = this.resourcesManagerProvider.get();
      Handler mainHandler = this.mainHandlerProvider.get();
      ServiceInfoProvider infoProvider = this.serviceInfoProvider.get();
      // The checks run in order, so the first null one found is the one reported.
      if(module == null) {
         throw null;
      }
      if(interactor == null) {
         NullChecks.throwParameterIsNull("interactor");
         throw null;
      }
      if(resourcesManager == null) {
         NullChecks.throwParameterIsNull("resourcesManager");
         throw null;
      }
      if(mainHandler == null) {
         NullChecks.throwParameterIsNull("mainHandler");
         throw null;
      }
      if(infoProvider == null) {
         NullChecks.throwParameterIsNull("serviceInfoProvider");
         throw null;
      }
      InteractorService service = new InteractorService(interactor, resourcesManager, mainHandler, infoProvider);
      CoroutineUtils.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
