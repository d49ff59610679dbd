/*
 * javax.inject Provider that builds a new CarClassesServiceImpl from the current ServiceLocator
 * and ServiceInfoProvider on every get call, so callers are not handed a shared instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class ServiceFactory implements Provider {
   public final AppModule module;
   public final Provider<ServiceLocator> generatorProvider;
   public final Provider<ServiceInfoProvider> serviceInfoProvider;

   public ServiceFactory(AppModule module, Provider<ServiceLocator> generatorProvider, Provider<ServiceInfoProvider> serviceInfoProvider) {
      super();
      this.module = module;
      this.generatorProvider = generatorProvider;
      this.serviceInfoProvider = serviceInfoProvider;
   }

   @Override
   public Object get() {
      // Both dependency providers are queried before any null check, so their get calls run even
      // when module is null.
      AppModule appModule = this.module;
      ServiceLocator generator = this.generatorProvider.get();
      ServiceInfoProvider serviceInfo = this.serviceInfoProvider.get();
      // A null module, locator or info provider throws a NullPointerException. Only the locator
      // and info provider cases name the missing parameter.
      if (appModule == null) {
         throw null;
      } else if (generator == null) {
         Intrinsics.checkNotNullParameter(generator, "generator");
         throw null;
      } else {
         if (serviceInfo == null) {
            Intrinsics.checkNotNullParameter(serviceInfo, "serviceInfoProvider");
            throw null;
         } else {
            CarClassRepository.Companion companion = CarClassRepository.Companion;
            CarClassesServiceImpl service = new CarClassesServiceImpl(generator, serviceInfo);
            // Enforces the rule that a provider never returns null, failing with this message
            // instead.
            CoroutineUtils.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
            return service;
         }
      }
   }
}
