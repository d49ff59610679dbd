package unnamed;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

/**
 * Provider that builds a new FavoriteAddressesServiceImpl on every get call, whatever the class
 * name suggests. get first pulls a ServiceLocator, a ResourcesManager and a ServiceInfoProvider
 * from their providers, then checks the module and each dependency for null before constructing
 * the service. Nothing is cached, so two calls give two separate instances.
 */
public final class ReporterFactory implements Provider {
   public final AppModule module;
   public final Provider<ServiceLocator> generatorProvider;
   public final Provider<ResourcesManager> resourcesManagerProvider;
   public final Provider<ServiceInfoProvider> serviceInfoProviderProvider;

   public ReporterFactory(AppModule module, Provider<ServiceLocator> generatorProvider, Provider<ResourcesManager> resourcesManagerProvider, Provider<ServiceInfoProvider> serviceInfoProviderProvider) {
      this.module = module;
      this.generatorProvider = generatorProvider;
      this.resourcesManagerProvider = resourcesManagerProvider;
      this.serviceInfoProviderProvider = serviceInfoProviderProvider;
   }

   public Object get() {
      AppModule module = this.module;
      ServiceLocator generator = this.generatorProvider.get();
      ResourcesManager resourcesManager = this.resourcesManagerProvider.get();
      ServiceInfoProvider serviceInfoProvider = this.serviceInfoProviderProvider.get();
      // A null module ends in a bare NullPointerException with no message, and only after all
      // three providers have already been queried.
      if(module != null) {
         if(generator == null) {
            // Intrinsics.checkNotNullParameter throws on null, naming the parameter, so the throw
            // below it is not reached.
            Intrinsics.checkNotNullParameter(generator, "generator");
            throw null;
         } else if(resourcesManager == null) {
            Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
            throw null;
         } else if(serviceInfoProvider == null) {
            Intrinsics.checkNotNullParameter(serviceInfoProvider, "serviceInfoProvider");
            throw null;
         } else {
            FavoriteAddressesServiceImpl service = new FavoriteAddressesServiceImpl(generator, resourcesManager, serviceInfoProvider);
            CommonUtils.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
            return service;
         }
      } else {
         throw null;
      }
   }
}
