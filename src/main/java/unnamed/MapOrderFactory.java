/*
 * Wires dependency-injection providers into a CreatedOrdersViewModel.Factory. get() pulls one
 * OrderViewModel and one MapRoutesService from their providers and passes both to the factory's
 * constructor. The module is only null-checked and is never called.
 */
package unnamed;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates a new CreatedOrdersViewModel.Factory on every get(). It throws a NullPointerException if the module
 * or either dependency is null.
 */
public final class MapOrderFactory implements Provider {
    public final AppModule module;
    public final Provider<OrderViewModel> createdOrdersProvider;
    public final Provider<MapRoutesService> mapRoutesProvider;

    public MapOrderFactory(AppModule module, Provider<OrderViewModel> createdOrdersProvider, Provider<MapRoutesService> mapRoutesProvider) {
        this.module = module;
        this.createdOrdersProvider = createdOrdersProvider;
        this.mapRoutesProvider = mapRoutesProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        // Both dependencies are fetched before any null check, so their providers run even when
        // the module is null.
        OrderViewModel createdOrders = (OrderViewModel)this.createdOrdersProvider.get();
        MapRoutesService mapRoutes = (MapRoutesService)this.mapRoutesProvider.get();
        if (appModule == null) {
            throw null;
        } else if (createdOrders == null) {
            // With a null argument this Kotlin check throws and names the parameter, so the throw
            // null after it is not reached.
            Intrinsics.checkNotNullParameter(createdOrders, "createdOrdersBaseInteractor");
            throw null;
        } else if (mapRoutes == null) {
            Intrinsics.checkNotNullParameter(mapRoutes, "mapRoutesService");
            throw null;
        } else {
            CreatedOrdersViewModel.Factory interactor = new CreatedOrdersViewModel.Factory(createdOrders, mapRoutes);
            // A newly constructed object is never null, so this check cannot fail here. It keeps
            // the provider's non-null return contract explicit.
            CommonUtils.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
            return interactor;
        }
    }
}
