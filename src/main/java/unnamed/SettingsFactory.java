package unnamed;

public final class SettingsFactory implements i62 {
   public final AppModule module;
   public final i62<SharedPrefManager> prefManagerProvider;
   public final i62<SettingsService> settingsServiceProvider;

   public SettingsFactory(AppModule module, i62<SharedPrefManager> prefManagerProvider, i62<SettingsService> settingsServiceProvider) {
      this.module = module;
      this.prefManagerProvider = prefManagerProvider;
      this.settingsServiceProvider = settingsServiceProvider;
   }

   /**
    * Both providers are read before any check, even when module is null.
    */
   public Object get() {
      AppModule module = this.module;
      SharedPrefManager prefManager = this.prefManagerProvider.get();
      SettingsService settingsService = this.settingsServiceProvider.get();
      // A null module throws NullPointerException. A null dependency is reported by name before
      // throwing.
      if(module != null) {
         if(prefManager == null) {
            e92.g("prefManager");
            throw null;
         } else if(settingsService == null) {
            e92.g("settingsService");
            throw null;
         } else {
            // Every call builds a new store, so callers never share an instance through this
            // method.
            SettingsStore.Impl settings = new SettingsStore.Impl(prefManager, settingsService);
            CommonUtils.checkNotNull(settings, "Cannot return null from a non-@Nullable @Provides method");
            return settings;
         }
      } else {
         throw null;
      }
   }
}
