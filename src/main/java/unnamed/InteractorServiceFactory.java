/*
 * The module is held directly, and the four collaborators come from providers that are queried
 * afresh on each get call. get fetches all four values first, checks the module and each fetched
 * value for null, and only then constructs the result. Any null aborts the call with an exception,
 * so a partially built object is never returned.
 */
package unnamed;

import android.os.Handler;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a new FavoriteAddressesViewModelFactory on every call from four provided dependencies.
 */
public final class InteractorServiceFactory implements Provider {
   public final AppModule module;
   public final Provider<FavoriteAddressesInteractor> interactorProvider;
   public final Provider<ResourcesManager> resourcesManagerProvider;
   public final Provider<Handler> mainHandlerProvider;
   public final Provider<ServiceInfoProvider> serviceInfoProvider;

   public InteractorServiceFactory(AppModule module, Provider<FavoriteAddressesInteractor> interactorProvider, Provider<ResourcesManager> resourcesManagerProvider, Provider<Handler> mainHandlerProvider, Provider<ServiceInfoProvider> serviceInfoProvider) {
      this.module = module;
      this.interactorProvider = interactorProvider;
      this.resourcesManagerProvider = resourcesManagerProvider;
      this.mainHandlerProvider = mainHandlerProvider;
      this.serviceInfoProvider = serviceInfoProvider;
   }

   @Override
   public Object get() {
      AppModule module = this.module;
      // Every provider is called before any check runs, so all four are invoked even when the
      // module is null and the call then fails.
      FavoriteAddressesInteractor interactor = this.interactorProvider.get();
      ResourcesManager resourcesManager = this.resourcesManagerProvider.get();
      Handler mainHandler = this.mainHandlerProvider.get();
      ServiceInfoProvider infoProvider = this.serviceInfoProvider.get();
      if(module == null) {
         // throw null raises a NullPointerException with no message.
         throw null;
      }
      if(interactor == null) {
         // checkNotNullParameter throws with the given parameter name in its message; the throw
         // null after it only runs if that call returns.
         Intrinsics.checkNotNullParameter(interactor, "interactor");
         throw null;
      }
      if(resourcesManager == null) {
         Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
         throw null;
      }
      if(mainHandler == null) {
         Intrinsics.checkNotNullParameter(mainHandler, "mainHandler");
         throw null;
      }
      if(infoProvider == null) {
         Intrinsics.checkNotNullParameter(infoProvider, "serviceInfoProvider");
         throw null;
      }
      FavoriteAddressesViewModelFactory service = new FavoriteAddressesViewModelFactory(interactor, resourcesManager, mainHandler, infoProvider);
      // A constructor result is never null, so this check passes for the instance just built; the
      // message states the non-null contract of the provided value.
      CoroutineUtils.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
