/*
 * A javax.inject provider that builds a new MapRoutesServiceImpl on each get() call. It wraps the
 * ServiceLocator taken from the injected provider.
 */
package unnamed;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class GeneratorProvider implements Provider {
    public GeneratorProvider(AppModule module, Provider<ServiceLocator> generatorProvider) {
        super();
        m = module;
        gP = generatorProvider;
    }

    @Override
    public Object get() {
        AppModule m = this.m;
        // The locator is fetched before the module is checked, so a missing module fails only
        // after gP.get() has run.
        ServiceLocator generator = this.gP.get();
        if (m == null) {
            throw null;
        } else if (generator == null) {
            // A null locator makes Intrinsics throw NullPointerException naming the generator
            // parameter.
            Intrinsics.checkNotNullParameter(generator, "generator");
            throw null;
        } else {
            MapRoutesService.Companion companion = MapRoutesService.Companion;
            MapRoutesServiceImpl routesService = new MapRoutesServiceImpl(generator);
            CoroutineUtils.checkNotNull(routesService, "Cannot return null from a non-@Nullable @Provides method");
            return routesService;
        }
    }

    public final AppModule m;
    public final Provider<ServiceLocator> gP;
}
