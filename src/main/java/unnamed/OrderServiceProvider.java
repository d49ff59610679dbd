/*
 * Supplies a new CarClassesInteractorImpl on each get call, built from what its two Provider
 * fields yield at that moment, so both providers are asked again every time. Both dependencies are
 * fetched before any null check. A null module, repository or info provider ends in a
 * NullPointerException. The last check applies the non-null rule for the returned value before the
 * interactor is handed out.
 */
package unnamed;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class OrderServiceProvider implements Provider {
   public final AppModule module;
   public final Provider<CarClassRepository> serviceProvider;
   public final Provider<ServiceInfoProvider> serviceInfoProvider;

   public OrderServiceProvider(AppModule module, Provider<CarClassRepository> serviceProvider, Provider<ServiceInfoProvider> serviceInfoProvider) {
      this.module = module;
      this.serviceProvider = serviceProvider;
      this.serviceInfoProvider = serviceInfoProvider;
   }

   public Object get() {
      AppModule appModule = this.module;
      CarClassRepository service = this.serviceProvider.get();
      ServiceInfoProvider infoProvider = this.serviceInfoProvider.get();
      if (appModule == null) {
         throw null;
      }
      if (service == null) {
         Intrinsics.checkNotNullParameter(service, "service");
         throw null;
      }
      if (infoProvider == null) {
         Intrinsics.checkNotNullParameter(infoProvider, "serviceInfoProvider");
         throw null;
      }
      CarClassesInteractor.Companion companion = CarClassesInteractor.Companion;
      CarClassesInteractorImpl interactor = new CarClassesInteractorImpl(service, infoProvider);
      CoroutineUtils.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
      return interactor;
   }
}
