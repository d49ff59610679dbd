/*
 * Dependency injection provider that takes a PromoApi from its injected provider and wraps it in a
 * new PromoInfoInteractorImpl on each call. The module is only checked for null, and a null
 * service throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class ServiceClientProviderFactory implements Provider {

    public final AppModule module;

    public final Provider<PromoApi> serviceProvider;

    public ServiceClientProviderFactory(AppModule module, Provider<PromoApi> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;

    }

    public Object get() {
        AppModule module = this.module;
        // The service is fetched before the module check, so the upstream provider runs even when
        // the module is null.
        PromoApi service = serviceProvider.get();
        if (module == null) {
            throw null;
        }

        if (service == null) {
            Intrinsics.checkNotNullParameter(service, "service");
            throw null;
        }


        PromoInfoInteractorImpl promoInfoInteractor = new PromoInfoInteractorImpl(service);
        CommonUtils.checkNotNullProvided(promoInfoInteractor, "Cannot return null from a non-@Nullable @Provides method");
        return promoInfoInteractor;
    }
}
