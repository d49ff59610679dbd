package unnamed;

import javax.inject.Provider;

public final class ModuleValueProvider implements Provider {
   public final AppModule module;

   public ModuleValueProvider(AppModule module) {
      this.module = module;
   }

   /**
    * Builds a new SearchServiceImpl on every call. module is only checked for null.
    */
   @Override
   public Object get() {
      if(this.module == null) {
         throw null;
      }
      SearchService.Companion companion = SearchService.Companion;
      SearchServiceImpl service = new SearchServiceImpl();
      CoroutineUtils.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
      return service;
   }
}
