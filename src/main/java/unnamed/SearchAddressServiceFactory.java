/*
 * Provider that assembles the app's address search service from its own address search, a Yandex
 * source, the source held by googleSearchProvider, an OSM source and the service info provider.
 * get() takes one instance from each provider, fails on the first null with a Kotlin null check,
 * and returns a new SearchAddressServiceImpl built from them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class SearchAddressServiceFactory implements Provider {
    public final AppModule module;
    public final Provider<AddressSearchService> telsaNixSearchProvider;
    public final Provider<YandexAddressSource> yandexSearchProvider;
    public final Provider<InstanceHolderContract> googleSearchProvider;
    public final Provider<OsmAddressSource> osmSearchProvider;
    public final Provider<ServiceInfoProvider> serviceInfoProvider;

    public SearchAddressServiceFactory(AppModule module, Provider<AddressSearchService> telsaNixSearchProvider, Provider<YandexAddressSource> yandexSearchProvider, Provider<InstanceHolderContract> googleSearchProvider, Provider<OsmAddressSource> osmSearchProvider, Provider<ServiceInfoProvider> serviceInfoProvider) {
        this.module = module;
        this.telsaNixSearchProvider = telsaNixSearchProvider;
        this.yandexSearchProvider = yandexSearchProvider;
        this.googleSearchProvider = googleSearchProvider;
        this.osmSearchProvider = osmSearchProvider;
        this.serviceInfoProvider = serviceInfoProvider;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        // All five providers are called before any check, so each one runs even if an earlier
        // dependency turns out null.
        AddressSearchService telsaNixSearch = (AddressSearchService)this.telsaNixSearchProvider.get();
        YandexAddressSource yandexSearch = (YandexAddressSource)this.yandexSearchProvider.get();
        InstanceHolderContract googleSearch = (InstanceHolderContract)this.googleSearchProvider.get();
        OsmAddressSource osmSearch = (OsmAddressSource)this.osmSearchProvider.get();
        ServiceInfoProvider serviceInfo = (ServiceInfoProvider)this.serviceInfoProvider.get();
        // A null module throws a bare NullPointerException. Otherwise the module is never used.
        if (appModule == null) {
            throw null;
        } else if (telsaNixSearch == null) {
            Intrinsics.checkNotNullParameter(telsaNixSearch, "telsaNixSearchAddressService");
            throw null;
        } else if (yandexSearch == null) {
            Intrinsics.checkNotNullParameter(yandexSearch, "yandexSearchAddressService");
            throw null;
        } else if (googleSearch == null) {
            Intrinsics.checkNotNullParameter(googleSearch, "googleSearchAddressService");
            throw null;
        } else if (osmSearch == null) {
            Intrinsics.checkNotNullParameter(osmSearch, "osmSearchAddressService");
            throw null;
        } else if (serviceInfo == null) {
            Intrinsics.checkNotNullParameter(serviceInfo, "serviceInfoProvider");
            throw null;
        } else {
            SearchAddressService.Companion companion = SearchAddressService.Companion;
            // The argument order must match SearchAddressServiceImpl's constructor: own search,
            // Yandex, Google, OSM, then service info.
            SearchAddressServiceImpl service = new SearchAddressServiceImpl(telsaNixSearch, yandexSearch, googleSearch, osmSearch, serviceInfo);
            CommonUtils.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
            return service;
        }
    }
}
