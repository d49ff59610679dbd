package unnamed;

public final class ServiceFactory implements InstanceProvider {
   public final AppModule module;
   public final InstanceProvider<ServiceLocator> generatorProvider;
   public final InstanceProvider<ServiceInfoProvider> serviceInfoProvider;

   public ServiceFactory(AppModule module, InstanceProvider<ServiceLocator> generatorProvider, InstanceProvider<ServiceInfoProvider> serviceInfoProvider) {
      super();
      this.module = module;
      this.generatorProvider = generatorProvider;
      this.serviceInfoProvider = serviceInfoProvider;
   }

   @Override
   public Object get() {
      AppModule appModule = this.module;
      ServiceLocator generator = this.generatorProvider.get();
      ServiceInfoProvider serviceInfo = this.serviceInfoProvider.get();
      if (appModule == null) {
         // throw null raises a NullPointerException with no message.
         throw null;
      } else if (generator == null) {
         NullChecks.checkNotNullParameter("generator");
         throw null;
      } else {
         if (serviceInfo == null) {
            NullChecks.checkNotNullParameter("serviceInfoProvider");
            throw null;
         } else {
            CarClassRepository.Companion companion = CarClassRepository.Companion;
            CarClassesServiceImpl service = new CarClassesServiceImpl(generator, serviceInfo);
            CoroutineUtils.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
            return service;
         }
      }
   }
}
