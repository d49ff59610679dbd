package unnamed;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * The app's dependency graph, written by hand: one provider per injected type, singletons held
 * through DoubleCheck.
 */
public final class AppComponent {

    public final Application application;
    public final AppModule module = new AppModule();

    public final Provider<SharedPrefManager> prefManagerProvider;
    public final Provider<ServiceLocator> serviceLocatorProvider;
    public final Provider<ResourcesManager> resourcesManagerProvider;
    public final Provider<FirmRemoteSource> firmRemoteSourceProvider;
    public final Provider<EnterViewModelFactory> enterViewModelFactoryProvider;

    public AppComponent(Application application) {
        this.application = application;
        this.prefManagerProvider = singleton(() -> new SharedPrefManager(application, new Gson()));
        this.serviceLocatorProvider = singleton(() -> new ApiServiceProvider(prefManagerProvider.get()));
        this.resourcesManagerProvider = singleton(() -> new ResourcesManager(application));
        this.firmRemoteSourceProvider = singleton(() -> new ServiceChooseServiceImpl(serviceLocatorProvider.get()));
        this.enterViewModelFactoryProvider = () -> new EnterViewModelFactory(prefManagerProvider.get(), firmRemoteSourceProvider.get());
    }

    public ServiceInfoProvider getServiceInfoProvider() {
        return prefManagerProvider.get();
    }

    private static <T> Provider<T> singleton(Provider<T> provider) {
        return DoubleCheck.of(provider);
    }
}
