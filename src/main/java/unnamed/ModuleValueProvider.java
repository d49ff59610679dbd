package unnamed;

import javax.inject.Provider;

public final class ModuleValueProvider implements Provider {
   public final AppModule module;

   public ModuleValueProvider(AppModule module) {
      this.module = module;
   }

   /**
    * Builds a new GoogleSearchAddressServiceImpl on every call. module is only checked for null.
    */
   @Override
   public Object get() {
      if(this.module == null) {
         throw null;
      }
      GoogleSearchAddressServiceImpl service = new GoogleSearchAddressServiceImpl();
      CoroutineUtils.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
