/*
 * The module is held directly, while the SharedPrefManager is fetched from its provider on each
 * get call. The module and the fetched manager are checked for null before the service is built,
 * and either one missing aborts with an exception.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

/**
 * Builds a new YandexSearchAddressServiceImpl on every call, backed by the provided SharedPrefManager.
 */
public final class PreferenceProviderFactory implements Provider {
   public final AppModule module;
   public final Provider<SharedPrefManager> prefManagerProvider;

   public PreferenceProviderFactory(AppModule module, Provider<SharedPrefManager> prefManagerProvider) {
      this.module = module;
      this.prefManagerProvider = prefManagerProvider;
   }

   @Override
   public Object get() {
      AppModule module = this.module;
      // The provider is called before the module check, so it runs even when the module is null
      // and the call then fails.
      SharedPrefManager prefManager = this.prefManagerProvider.get();
      if(module == null) {
         throw null;
      }
      if(prefManager == null) {
         Intrinsics.checkNotNullParameter(prefManager, "prefManager");
         throw null;
      }
      AddressSearchService.Companion companion = AddressSearchService.Companion;
      YandexSearchAddressServiceImpl service = new YandexSearchAddressServiceImpl(prefManager);
      // A freshly constructed instance is never null, so this check passes; the message states the
      // non-null contract.
      CoroutineUtils.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
