/*
 * Builds a new ServiceChooseViewModel from two injected providers on every request. It serves both
 * as a javax.inject Provider through get and as a ViewModelProvider.Factory through create.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class ServiceChooseViewModelFactory implements Provider, ViewModelProvider.Factory {
    public final Provider<LocationViewModel> serviceChooseInteractorProvider;
    public final Provider<ResourcesManager> resourcesManagerProvider;

    public ServiceChooseViewModelFactory(final Provider<LocationViewModel> serviceChooseInteractorProvider, final Provider<ResourcesManager> resourcesManagerProvider) {
        this.serviceChooseInteractorProvider = serviceChooseInteractorProvider;
        this.resourcesManagerProvider = resourcesManagerProvider;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is used only for a checked cast. Asking for a class that
        // ServiceChooseViewModel cannot be cast to throws ClassCastException.
        return modelClass.cast(get());
    }

    @Override
    public Object get() {
        // Both providers are queried before either result is checked. The call fails if either one
        // returns null.
        final LocationViewModel serviceChooseInteractor = this.serviceChooseInteractorProvider.get();
        final ResourcesManager resourcesManager = this.resourcesManagerProvider.get();
        if (serviceChooseInteractor == null) {
            // checkNotNullParameter is expected to throw. The throw null after it ends the
            // branch even if the helper returns.
            Intrinsics.checkNotNullParameter(serviceChooseInteractor, "serviceChooseInteractor");
            throw null;
        }
        if (resourcesManager == null) {
            Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
            throw null;
        }
        // A new view model is built on every call, and nothing is cached.
        final ServiceChooseViewModel serviceChooseViewModel = new ServiceChooseViewModel(serviceChooseInteractor, resourcesManager);
        CoroutineUtils.requireNonNull(serviceChooseViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return serviceChooseViewModel;
    }
}
