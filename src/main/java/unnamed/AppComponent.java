package unnamed;

import android.app.Application;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * The app's dependency graph, written by hand: one provider per injected type, singletons held
 * through DoubleCheck. Providers are created lazily, so their order here does not matter.
 */
public final class AppComponent {

    public final Application application;
    public final AppModule module = new AppModule();

    // region core
    public final Provider<SharedPrefManager> prefManagerProvider = singleton(() -> new SharedPrefManager(application(), new Gson()));
    public final Provider<ServiceLocator> serviceLocatorProvider = singleton(() -> new ApiServiceProvider(prefManagerProvider.get()));
    public final Provider<ResourcesManager> resourcesManagerProvider = singleton(() -> new ResourcesManager(application()));
    // endregion

    // region entry
    public final Provider<FirmRemoteSource> firmRemoteSourceProvider = singleton(() -> new ServiceChooseServiceImpl(serviceLocatorProvider.get()));
    public final Provider<EnterViewModelFactory> enterViewModelFactoryProvider = () -> new EnterViewModelFactory(prefManagerProvider.get(), firmRemoteSourceProvider.get());
    // endregion

    public AppComponent(Application application) {
        this.application = application;
    }

    public ServiceInfoProvider getServiceInfoProvider() {
        return prefManagerProvider.get();
    }

    private Application application() {
        return application;
    }

    private static <T> Provider<T> singleton(Provider<T> provider) {
        return DoubleCheck.of(provider);
    }
}
