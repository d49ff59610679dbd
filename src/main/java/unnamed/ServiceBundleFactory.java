/*
 * Provider that builds a BonusTransferViewModel.ViewModelFactory from a bonuses service, a
 * resources manager and a phone masks interactor. get() asks each provider again on every call, so
 * whether the instances are new depends on the providers' scope. A null module or null dependency
 * makes get() throw.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class ServiceBundleFactory implements Provider {
    public final AppModule module;
    public final Provider<BonusesService> bonusesServiceProvider;
    public final Provider<ResourcesManager> resourcesManagerProvider;
    public final Provider<PhoneMasksInteractor> phoneMasksInteractorProvider;

    public ServiceBundleFactory(AppModule module, Provider<BonusesService> bonusesServiceProvider, Provider<ResourcesManager> resourcesManagerProvider, Provider<PhoneMasksInteractor> phoneMasksInteractorProvider) {
        this.module = module;
        this.bonusesServiceProvider = bonusesServiceProvider;
        this.resourcesManagerProvider = resourcesManagerProvider;
        this.phoneMasksInteractorProvider = phoneMasksInteractorProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        // All three providers are called before any null check.
        BonusesService bonusesService = (BonusesService)this.bonusesServiceProvider.get();
        ResourcesManager resourcesManager = (ResourcesManager)this.resourcesManagerProvider.get();
        PhoneMasksInteractor phoneMasksInteractor = (PhoneMasksInteractor)this.phoneMasksInteractorProvider.get();
        if (appModule == null) {
            throw null;
        } else if (bonusesService == null) {
            // On failure the check reports the parameter names exactly as given here: s, r and p.
            Intrinsics.checkNotNullParameter(bonusesService, "s");
            throw null;
        } else if (resourcesManager == null) {
            Intrinsics.checkNotNullParameter(resourcesManager, "r");
            throw null;
        } else if (phoneMasksInteractor == null) {
            Intrinsics.checkNotNullParameter(phoneMasksInteractor, "p");
            throw null;
        } else {
            BonusTransferViewModel.ViewModelFactory factory = new BonusTransferViewModel.ViewModelFactory(bonusesService, resourcesManager, phoneMasksInteractor);
            // A newly constructed factory is never null, so this check cannot fail. It keeps the
            // non-null provides contract explicit.
            CommonUtils.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
            return factory;
        }
    }
}
