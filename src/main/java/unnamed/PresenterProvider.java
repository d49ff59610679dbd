/*
 * Supplies TypeAddressViewModel instances for injection. Each get() pulls one value from each of
 * the four providers and builds a new view model from them, so no view model is cached or shared
 * between calls.
 */
package unnamed;

import android.os.Handler;
import javax.inject.Provider;

/**
 * Builds a new TypeAddressViewModel on every get(), taking a fresh value from each provider.
 */
public final class PresenterProvider implements Provider {
    public final PresenterModule module;
    public final Provider<TypeAddressInteractor> interactorProvider;
    public final Provider<FavoriteAddressesInteractor>
            favoriteAddressInteractorProvider;
    public final Provider<Handler> handlerProvider;
    public final Provider<ResourcesManager> resourcesManagerProvider;

    public PresenterProvider(PresenterModule module,
                             Provider<TypeAddressInteractor> interactorProvider,
                             Provider<FavoriteAddressesInteractor> favoriteAddressInteractorProvider,
                             Provider<Handler> handlerProvider,
                             Provider<ResourcesManager> resourcesManagerProvider) {
        this.module = module;
        this.interactorProvider = interactorProvider;
        this.favoriteAddressInteractorProvider = favoriteAddressInteractorProvider;
        this.handlerProvider = handlerProvider;
        this.resourcesManagerProvider = resourcesManagerProvider;
    }

    @Override
    public Object get() {
        // Provider order follows the view model's constructor: interactor, favorites interactor,
        // handler, then resources manager; each call to a provider may hand back a fresh or a
        // shared object, depending on that provider.
        TypeAddressViewModel presenter = new TypeAddressViewModel(interactorProvider.get(),
                favoriteAddressInteractorProvider.get(),
                handlerProvider.get(),
                resourcesManagerProvider.get());
        // presenter comes from new, so it is never null at this check.
        CoroutineUtils.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }
}
