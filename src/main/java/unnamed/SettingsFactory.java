package unnamed;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

/**
 * Provider that builds a new SettingsStore.Impl on every get from a SharedPrefManager and a
 * SettingsService. Both dependencies are fetched from their providers first, then the module and
 * each dependency are checked for null before construction.
 */
public final class SettingsFactory implements Provider {
   public final AppModule module;
   public final Provider<SharedPrefManager> prefManagerProvider;
   public final Provider<SettingsService> settingsServiceProvider;

   public SettingsFactory(AppModule module, Provider<SharedPrefManager> prefManagerProvider, Provider<SettingsService> settingsServiceProvider) {
      this.module = module;
      this.prefManagerProvider = prefManagerProvider;
      this.settingsServiceProvider = settingsServiceProvider;
   }

   public Object get() {
      AppModule module = this.module;
      SharedPrefManager prefManager = this.prefManagerProvider.get();
      SettingsService settingsService = this.settingsServiceProvider.get();
      // A null module ends in a bare NullPointerException, after both providers were already
      // queried.
      if(module != null) {
         if(prefManager == null) {
            Intrinsics.checkNotNullParameter(prefManager, "prefManager");
            throw null;
         } else if(settingsService == null) {
            Intrinsics.checkNotNullParameter(settingsService, "settingsService");
            throw null;
         } else {
            SettingsStore.Impl settings = new SettingsStore.Impl(prefManager, settingsService);
            // A constructor call never yields null, so settings is non-null here.
            CommonUtils.checkNotNull(settings, "Cannot return null from a non-@Nullable @Provides method");
            return settings;
         }
      } else {
         throw null;
      }
   }
}
