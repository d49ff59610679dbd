/*
 * Dependency-injection provider that builds an options interactor each time get is called. get
 * pulls a shared-preference manager and a remote options source from their own providers. It
 * rejects either one being null with a Kotlin null-parameter error and otherwise returns a new
 * OptionsInteractorImpl wrapping both.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class PrefsServiceProvider implements Provider {
    public final AppModule module;
    public final Provider<SharedPrefManager> prefManagerProvider;
    public final Provider<OptionsRemoteSource> serviceProvider;

    public PrefsServiceProvider(AppModule appModule, Provider<SharedPrefManager> provider, Provider<OptionsRemoteSource> provider2) {
        this.module = appModule;
        this.prefManagerProvider = provider;
        this.serviceProvider = provider2;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        SharedPrefManager sharedPrefManager = this.prefManagerProvider.get();
        OptionsRemoteSource optionsRemoteSource = this.serviceProvider.get();
        // Dereferences the module, so a null module throws here before any interactor is built.
        appModule.getClass();
        if (sharedPrefManager == null) {
            Intrinsics.checkNotNullParameter(sharedPrefManager, "prefManager");
            // checkNotNullParameter throws for the null argument, so this throw only marks the
            // branch as ending.
            throw null;
        } else if (optionsRemoteSource != null) {
            OptionsInteractor.Companion companion = OptionsInteractor.Companion;
            OptionsInteractorImpl optionsInteractorImpl = new OptionsInteractorImpl(sharedPrefManager, optionsRemoteSource);
            // A new instance is built on each call, so two get calls return different interactors.
            CoroutineUtils.checkProvided(optionsInteractorImpl, "Cannot return null from a non-@Nullable @Provides method");
            return optionsInteractorImpl;
        } else {
            Intrinsics.checkNotNullParameter(optionsRemoteSource, "service");
            throw null;
        }
    }
}
