package unnamed;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

/**
 * Builds a new ServiceChooseViewModel on each get(), taking every dependency from its provider at
 * that moment.
 */
public final class ServiceChooseViewModelFactory implements Provider {
    public final ContextHolder module;
    public final Provider<Approver> approverProvider;
    public final Provider<SharedPrefManager> serviceInfoProvider;
    public final Provider<TokenProvider> authorizationDataProvider;
    public final Provider<FavoriteDriverApi> lastRidesDaoProvider;
    public final Provider<LocationViewModel> serviceChooseInteractorProvider;
    public final Provider<ServiceLocator> generatorProvider;
    public final Provider<OrderHistory> deepLinkServiceProvider;
    public final Provider<FirmRemoteSource> serviceChooseServiceProvider;

    public ServiceChooseViewModelFactory(final ContextHolder module, final Provider<Approver> approverProvider, final Provider<SharedPrefManager> serviceInfoProvider,
                                         final Provider<TokenProvider> authorizationDataProvider, final Provider<FavoriteDriverApi> lastRidesDaoProvider,
                                         final Provider<LocationViewModel> serviceChooseInteractorProvider, final Provider<ServiceLocator> generatorProvider,
                                         final Provider<OrderHistory> deepLinkServiceProvider, final Provider<FirmRemoteSource> serviceChooseServiceProvider) {
        this.module = module;
        this.approverProvider = approverProvider;
        this.serviceInfoProvider = serviceInfoProvider;
        this.authorizationDataProvider = authorizationDataProvider;
        this.lastRidesDaoProvider = lastRidesDaoProvider;
        this.serviceChooseInteractorProvider = serviceChooseInteractorProvider;
        this.generatorProvider = generatorProvider;
        this.deepLinkServiceProvider = deepLinkServiceProvider;
        this.serviceChooseServiceProvider = serviceChooseServiceProvider;
    }

    @Override
    public Object get() {
        final ContextHolder module = this.module;
        // All providers are resolved before any null check, so every provider's get() runs even if
        // an earlier result is null.
        final Approver approver = this.approverProvider.get();
        final SharedPrefManager serviceInfoProvider = this.serviceInfoProvider.get();
        final TokenProvider authorizationDataProvider = this.authorizationDataProvider.get();
        final FavoriteDriverApi lastRidesDao = this.lastRidesDaoProvider.get();
        final LocationViewModel serviceChooseInteractor = this.serviceChooseInteractorProvider.get();
        final ServiceLocator generator = this.generatorProvider.get();
        final OrderHistory deepLinkService = this.deepLinkServiceProvider.get();
        final FirmRemoteSource serviceChooseService = this.serviceChooseServiceProvider.get();
        // In Java, throw null raises NullPointerException.
        if (module == null) {
            throw null;
        }
        if (approver == null) {
            // checkNotNullParameter is expected to throw. The throw null after it ends the
            // branch even if the helper returns.
            Intrinsics.checkNotNullParameter(approver, "approver");
            throw null;
        }
        if (serviceInfoProvider == null) {
            Intrinsics.checkNotNullParameter(serviceInfoProvider, "serviceInfoProvider");
            throw null;
        }
        if (authorizationDataProvider == null) {
            Intrinsics.checkNotNullParameter(authorizationDataProvider, "authorizationDataProvider");
            throw null;
        }
        if (lastRidesDao == null) {
            Intrinsics.checkNotNullParameter(lastRidesDao, "lastRidesDao");
            throw null;
        }
        if (serviceChooseInteractor == null) {
            Intrinsics.checkNotNullParameter(serviceChooseInteractor, "serviceChooseInteractor");
            throw null;
        }
        if (generator == null) {
            Intrinsics.checkNotNullParameter(generator, "generator");
            throw null;
        }
        if (deepLinkService == null) {
            Intrinsics.checkNotNullParameter(deepLinkService, "deepLinkService");
            throw null;
        }
        if (serviceChooseService == null) {
            Intrinsics.checkNotNullParameter(serviceChooseService, "serviceChooseService");
            throw null;
        }
        // Arguments must follow the constructor order. The local names differ from their types, so
        // match by type when editing.
        final ServiceChooseViewModel serviceChooseViewModel = new ServiceChooseViewModel(approver, serviceInfoProvider, authorizationDataProvider, lastRidesDao, serviceChooseInteractor, generator, deepLinkService, serviceChooseService);
        // Fails with this message if the built instance is null.
        CoroutineUtils.requireNonNull(serviceChooseViewModel, "Cannot return null from a non-@Nullable @Provides method");
        return serviceChooseViewModel;
    }
}
