/*
 * Builds every object of the app's graph and fills the fields of activities, fragments and
 * adapters in its inject methods. Objects have three lifetimes: singleton providers built once for
 * the component's life, scoped providers kept per AuthorizedKey until closeScope drops them, and
 * plain lambdas that build a new object on each get. The lambdas read other provider fields only
 * when called, so field order matters only where a field is read during construction, as with
 * searchAddressServiceProvider and userInfoProvider. application is assigned after all field
 * initializers, so no provider may be asked for an object before the constructor returns.
 */
package unnamed;

import android.app.Application;

import com.google.gson.Gson;

import telsanix.all.TelsaNixDatabase;

import javax.inject.Provider;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;

/**
 * The app's dependency graph, written by hand: one provider per injected type, singletons held
 * through DoubleCheck. Providers are created lazily, so their order here does not matter.
 */
public final class AppComponent {

    /**
     * Set in the constructor, after every initializer has run. Providers read it through
     * application() only when first asked, by which time it is set.
     */
    public final Application application;
    /**
     * One AppModule, shared by every factory below that takes module.
     */
    public final AppModule module = new AppModule();

    // region core
    public final Provider<SharedPrefManager> prefManagerProvider = singleton(() -> new SharedPrefManager(application(), new Gson()));
    /**
     * Every remote service in the graph receives this one locator, which is built from the
     * preferences manager.
     */
    public final Provider<ServiceLocator> serviceLocatorProvider = singleton(() -> new ApiServiceProvider(prefManagerProvider.get()));
    public final Provider<ResourcesManager> resourcesManagerProvider = singleton(() -> new ResourcesManager(application()));
    /**
     * Its two inputs are both singletons, so its state is shared with every screen that reads
     * them.
     */
    public final Provider<SettingsService> settingsServiceProvider = singleton(() -> new SettingsServiceImpl(serviceLocatorProvider.get(), prefManagerProvider.get()));
    // the app's database (users.db) and its one DAO, table last_rides
    public final Provider<TelsaNixDatabase> databaseProvider = singleton(() -> TelsaNixDatabase.getInstance(application()));
    /**
     * The database's DAO, typed FavoriteDriverApi. LocalRideHistory and LastRidesPagingRepository
     * both receive this same object.
     */
    public final Provider<FavoriteDriverApi> rideDaoProvider = singleton(() -> databaseProvider.get().getDao());
    // endregion

    // region entry
    public final Provider<FirmRemoteSource> firmRemoteSourceProvider = singleton(() -> new ServiceChooseServiceImpl(serviceLocatorProvider.get()));
    /**
     * Scoped to EnterPhoneAndPass, so every get returns one instance until
     * closeScope(EnterPhoneAndPass) runs, after which the next get builds a fresh one. The
     * preferences manager fills two constructor parameters.
     */
    public final Provider<PasswordRequestInteractor> passwordRequestInteractorProvider = scoped(AuthorizedTypes.AuthorizedKey.EnterPhoneAndPass, () -> new PasswordRequestInteractorImpl(
            new PasswordRequestServiceImpl(serviceLocatorProvider.get(), prefManagerProvider.get(), prefManagerProvider.get())));
    /**
     * A singleton, not scoped, so closeScope never replaces it. The entry screens and the settings
     * view model share the same instance.
     */
    public final Provider<AuthorizationInteractor> authorizationInteractorProvider = singleton(() -> new AuthorizationInteractorImpl(
            new AuthorizationServiceImpl(serviceLocatorProvider.get(), prefManagerProvider.get(), prefManagerProvider.get()), prefManagerProvider.get()));
    /**
     * Not wrapped, so each get builds a new factory. Its inputs come from singletons, so all
     * factories share them.
     */
    public final Provider<EnterViewModelFactory> enterViewModelFactoryProvider = () -> new EnterViewModelFactory(prefManagerProvider.get(), firmRemoteSourceProvider.get(), authorizationInteractorProvider.get());
    /**
     * Mixes lifetimes: the password interactor is the EnterPhoneAndPass scope's current instance,
     * and the rest are singletons.
     */
    public final Provider<EnterPassViewModel.EnterPassVMFactory> enterPassVMFactoryProvider = () -> new EnterPassViewModel.EnterPassVMFactory(
            passwordRequestInteractorProvider.get(), authorizationInteractorProvider.get(), prefManagerProvider.get(), resourcesManagerProvider.get());

    public void inject(EnterPasswordFragment fragment) {
        // A fresh factory per fragment instance, set straight into the fragment's field.
        fragment.enterPassVMFactory = enterPassVMFactoryProvider.get();
    }
    /**
     * One instance for the component's life, also handed to every SettingsViewModel.
     */
    public final Provider<LocationViewModel> serviceChooseInteractorProvider = singleton(() -> new ServiceChooseInteractorImpl(firmRemoteSourceProvider.get(), prefManagerProvider.get()));
    /**
     * Receives the providers rather than instances, so the factory decides when the interactor and
     * resources manager are fetched.
     */
    public final Provider<ServiceChooseViewModelFactory> serviceChooseViewModelFactoryProvider = () -> new ServiceChooseViewModelFactory(serviceChooseInteractorProvider, resourcesManagerProvider);
    // phone step, public offer and language
    public final Provider<PhoneMasksService> phoneMasksServiceProvider = singleton(() -> new PhoneMasksServiceImpl(serviceLocatorProvider.get()));
    public final Provider<PhoneMasksInteractor> phoneMasksInteractorProvider = singleton(() -> new PhoneMasksInteractorImpl(phoneMasksServiceProvider.get(), prefManagerProvider.get()));
    public final Provider<WordsCaseCategoryFormatter> wordsCaseCategoryFormatterProvider = singleton(() -> new WordsCaseCategoryFormatter(resourcesManagerProvider.get(), prefManagerProvider.get()));
    /**
     * A new factory on each get, over singletons only.
     */
    public final Provider<RegisterViewModel2.ViewModelFactory> registerViewModelFactoryProvider = () -> new RegisterViewModel2.ViewModelFactory(
            phoneMasksInteractorProvider.get(), prefManagerProvider.get(), resourcesManagerProvider.get(), wordsCaseCategoryFormatterProvider.get(), settingsServiceProvider.get());
    public final Provider<EnterPhoneAndPassViewModel.ViewModelFactory> enterPhoneAndPassVMFactoryProvider = () -> new EnterPhoneAndPassViewModel.ViewModelFactory(
            settingsServiceProvider.get(), prefManagerProvider.get(), passwordRequestInteractorProvider.get(), resourcesManagerProvider.get());
    public void inject(EnterPhoneFragment fragment) {
        // Set through a setter, unlike the field writes of the other inject methods.
        fragment.setEnterPhoneVMFactory(registerViewModelFactoryProvider.get());
    }

    public void inject(EnterPhoneAndPassFragment fragment) {
        fragment.activityVMFactory = enterViewModelFactoryProvider.get();
        // Two factories: one over the entry singletons for the activity's view model, one for the
        // screen's own view model.
        fragment.mainVMFactory = enterPhoneAndPassVMFactoryProvider.get();
    }
    // endregion

    // region main
    public final Provider<NetworkMonitor> networkMonitorProvider = singleton(() -> new NetworkMonitor(application()));
    /**
     * Forward references inside a field initializer's lambda need the this. prefix, because Java
     * rejects a later field there by its simple name. The factory receives a lambda, so each
     * AuthorizedViewModel it builds asks every provider again and gets the current Authorized
     * scope's instances.
     */
    public final Provider<AuthorizedViewModel.Factory> authorizedViewModelFactoryProvider = () -> new AuthorizedViewModel.Factory(() -> new AuthorizedViewModel(
            this.bonusesServiceProvider.get(), this.carClassRepositoryProvider.get(), this.carClassesInteractorProvider.get(), this.entranceServiceProvider.get(),
            this.optionsInteractorProvider.get(), this.socketConnectionManagerProvider.get(), this.networkMonitorProvider.get(), EventBus.getInstance(),
            this.userProfileInteractorProvider.get(), this.addressHistoryServiceProvider.get(), this.createdOrdersProvider.get(), this.serviceLocatorProvider.get(),
            this.rawCommandSourceProvider.get(), this.paymentsInteractorProvider.get(), this.searchAddressServiceProvider.get(), this.prefManagerProvider.get(),
            this.deepLinkServiceProvider.get(), this.resourcesManagerProvider.get(), this.settingsServiceProvider.get()));
    // endregion

    // region map
    // the device's position (fused location over Android's LocationManager), one for the app
    public final Provider<StatusHolder> locationTrackerProvider = singleton(() -> new LocationTracker(application()));
    // endregion

    // region orders
    public final Provider<RawCommandSource> rawCommandSourceProvider = singleton(DialogCommandHandler::new);
    /**
     * The singleton keeps whatever answering returns for the new manager and
     * yandexAddressSourceProvider's source. The manager shares the command source singleton but
     * has its own Gson.
     */
    public final Provider<SocketConnectionManager> socketConnectionManagerProvider = singleton(() -> TakeYandexAddressObserver.answering(
            new SocketConnectionManager(new Gson(), prefManagerProvider.get(), rawCommandSourceProvider.get()), this.yandexAddressSourceProvider.get()));
    /**
     * Its own Gson instance. Gson is cheap to build, and nothing here shares its configuration.
     */
    public final Provider<CreatedOrdersService> createdOrdersServiceProvider = singleton(() -> new CreatedOrdersServiceImpl(serviceLocatorProvider.get(), new Gson()));
    /**
     * Built once with the Application context, so it holds no activity.
     */
    public final Provider<CarFoundListener> carFoundListenerProvider = singleton(() -> new AlertPlayer(application()));
    /**
     * Wraps the DAO singleton, so the created-orders interactor and the ride history read one
     * table.
     */
    public final Provider<LastRidesRepository> lastRidesRepositoryProvider = singleton(() -> new LocalRideHistory(rideDaoProvider.get()));
    /** The user's created orders; a finished ride goes to the payments, which ask for the rating (PaymentEvent.RateMyRide). */
    public final Provider<OrderViewModel> createdOrdersProvider = scoped(AuthorizedTypes.AuthorizedKey.Authorized, () -> new CreatedOrdersInteractor(
            createdOrdersServiceProvider.get(), socketConnectionManagerProvider.get(), this.mapRoutesServiceProvider.get(), this.paymentsInteractorProvider.get(), carFoundListenerProvider.get(),
            lastRidesRepositoryProvider.get(), createdOrdersServiceProvider.get(), this.locationTrackerProvider.get(), prefManagerProvider.get(), this.networkMonitorProvider.get()));
    /**
     * SocketServiceFactory's result is cast to ChatMessageStore. If it returns another type, the
     * first get throws ClassCastException.
     */
    public final Provider<ChatMessageStore> chatMessageStoreProvider = singleton(() -> (ChatMessageStore) new SocketServiceFactory(module, serviceLocatorProvider, socketConnectionManagerProvider).get());
    /**
     * Scoped to Authorized, so one chat interactor per session, shared by chat screens and order
     * items.
     */
    public final Provider<ChatInteractor> chatInteractorProvider = scoped(AuthorizedTypes.AuthorizedKey.Authorized, () -> new ChatInteractorImpl(chatMessageStoreProvider.get(), resourcesManagerProvider.get()));
    /**
     * A new factory on each get, but the created-orders interactor inside it is the session's
     * scoped one.
     */
    public final Provider<CreatedOrdersViewModel.Factory> createdOrdersViewModelFactoryProvider = () -> new CreatedOrdersViewModel.Factory(createdOrdersProvider.get(), this.mapRoutesServiceProvider.get());
    public final Provider<ChatViewModelFactory> chatViewModelFactoryProvider = () -> new ChatViewModelFactory(chatInteractorProvider.get(), createdOrdersProvider.get());

    /**
     * Both fields are filled on every injection, so a re-created fragment gets a new factory over
     * the same session objects.
     */
    public void inject(ChatFragment target) {
        target.viewModelFactory = chatViewModelFactoryProvider.get();
        target.resourcesManager = resourcesManagerProvider.get();
    }
    /**
     * getServiceInfoProvider returns the preferences manager, so the factory receives the same
     * object that serves as prefManager elsewhere.
     */
    public final Provider<OrderViewItemViewModelFactory> orderViewItemViewModelFactoryProvider = () -> new OrderViewItemViewModelFactory(
            createdOrdersProvider.get(), chatInteractorProvider.get(), getServiceInfoProvider(), resourcesManagerProvider.get());
    public void inject(OrderViewItemFragment target) {
        target.orderViewItemViewModelFactory = orderViewItemViewModelFactoryProvider.get();
        // The same scoped chat interactor the factory above receives, so the fragment and its view
        // model share it.
        target.chatInteractor = chatInteractorProvider.get();
        target.wordsCaseCategoryFormatter = wordsCaseCategoryFormatterProvider.get();
    }
    // endregion

    // region address
    // the address under a point: the firm's server, then Yandex, Android's Geocoder, Nominatim in the order of the firm's settings (read anew on each get)
    public final Provider<AddressSearchService> addressSearchServiceProvider = singleton(() -> new AddressSearchServiceImpl(serviceLocatorProvider.get(), getServiceInfoProvider()));
    /**
     * One source for the component's life, also passed to the socket manager and the location
     * factory.
     */
    public final Provider<YandexAddressSource> yandexAddressSourceProvider = singleton(() -> new YandexSearchAddressServiceImpl(prefManagerProvider.get()));
    public final Provider<InstanceHolderContract> googleAddressSourceProvider = singleton(GoogleSearchAddressServiceImpl::new);
    public final Provider<OsmAddressSource> osmAddressSourceProvider = singleton(() -> new OsmSearchAddressService(prefManagerProvider.get()));
    @SuppressWarnings("unchecked")
    public final Provider<SearchAddressService> searchAddressServiceProvider = (Provider<SearchAddressService>) (Provider<?>) new SearchAddressServiceFactory(module,
            addressSearchServiceProvider, yandexAddressSourceProvider, googleAddressSourceProvider, osmAddressSourceProvider, this::getServiceInfoProvider);
    // the typed search, the address history and the entrances: per session
    public final Provider<TypeAddressService> typeAddressServiceProvider = singleton(() -> new TypeAddressServiceImpl(serviceLocatorProvider.get()));
    /**
     * Scoped to Authorized, so the history service lives until closeScope(Authorized) and then is
     * built anew.
     */
    public final Provider<AddressHistoryService> addressHistoryServiceProvider = scoped(AuthorizedTypes.AuthorizedKey.Authorized, () -> new AddressHistoryService2(serviceLocatorProvider.get()));
    public final Provider<EntranceService> entranceServiceProvider = scoped(AuthorizedTypes.AuthorizedKey.Authorized, () -> new EntranceServiceImpl(serviceLocatorProvider.get()));
    /**
     * Scoped to TypeAddress. It holds the session's history service, so closing only TypeAddress
     * keeps the history service while replacing this interactor.
     */
    public final Provider<TypeAddressInteractor> typeAddressInteractorProvider = scoped(AuthorizedTypes.AuthorizedKey.TypeAddress, () -> new AddressInteractorImpl(
            typeAddressServiceProvider.get(), getServiceInfoProvider(), addressHistoryServiceProvider.get()));

    public void inject(EntranceFragment fragment) {
        // The session's scoped entrance service, the same one LanguagePickerFragment gets as
        // orderRefresher.
        fragment.entranceService = entranceServiceProvider.get();
    }
    // the address search screen (TypeAddressFragment): its view model per screen
    public void inject(TypeAddressFragment fragment) {
        // Maps view-model classes to providers. The fragment's ViewModelProvider calls the factory
        // only when its store holds no TypeAddressViewModel yet, so one is built per screen.
        java.util.Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<? extends androidx.lifecycle.ViewModel>> models = new java.util.HashMap<>();
        // Each view model gets its own main-looper Handler, while the interactors come from their
        // scopes.
        models.put(TypeAddressViewModel.class, () -> new TypeAddressViewModel(typeAddressInteractorProvider.get(),
                favoriteAddressesInteractorProvider.get(), new android.os.Handler(android.os.Looper.getMainLooper()), resourcesManagerProvider.get()));
        fragment.vmFactory = new ViewModelFactory(models);
    }
    // endregion

    // region payments
    public final Provider<PaymentsService> paymentsServiceProvider = scoped(AuthorizedTypes.AuthorizedKey.Authorized, () -> new PaymentsServiceImpl(serviceLocatorProvider.get()));
    /**
     * Scoped to Authorized. The payments interactor below receives this same instance, so both see
     * one session.
     */
    public final Provider<BonusesService> bonusesServiceProvider = scoped(AuthorizedTypes.AuthorizedKey.Authorized, () -> new BonusesServiceImpl(serviceLocatorProvider.get(), prefManagerProvider.get()));
    /**
     * Built with getServiceInfoProvider, which is the preferences manager again.
     */
    public final Provider<PaymentsInteractor> paymentsInteractorProvider = scoped(AuthorizedTypes.AuthorizedKey.Authorized, () -> new PaymentsInteractorImpl(
            paymentsServiceProvider.get(), prefManagerProvider.get(), bonusesServiceProvider.get(), getServiceInfoProvider(), resourcesManagerProvider.get()));
    /**
     * A new ServiceBundleFactory on each get, with its result cast to the bonus-transfer factory.
     * A different return type throws ClassCastException at that get.
     */
    public final Provider<BonusTransferViewModel.ViewModelFactory> bonusTransferViewModelFactoryProvider = () -> (BonusTransferViewModel.ViewModelFactory) new ServiceBundleFactory(module, bonusesServiceProvider, resourcesManagerProvider, phoneMasksInteractorProvider).get();

    public void inject(CardActionsFragment target) {
        // The session's payments interactor. Card actions, PIN entry and payment screens all share
        // it until closeScope(Authorized).
        target.interactor = paymentsInteractorProvider.get();
    }

    public void inject(PinCodeFragment target) {
        target.interactor = paymentsInteractorProvider.get();
    }

    public void inject(PaymentConfirmationFragment target) {
        target.interactor = paymentsInteractorProvider.get();
        // The fragment also gets the preferences manager singleton.
        target.prefManager = prefManagerProvider.get();
    }
    /**
     * Gets the scoped created-orders interactor, so bonuses on a ride read the session's orders.
     */
    public final Provider<BonusesViewModel.Factory> bonusesViewModelFactoryProvider = () -> new BonusesViewModel.Factory(bonusesServiceProvider.get(), createdOrdersProvider.get(), resourcesManagerProvider.get());
    public final Provider<BonusesMenuViewModel.Factory> bonusesMenuViewModelFactoryProvider = () -> new BonusesMenuViewModel.Factory(bonusesServiceProvider.get(), prefManagerProvider.get(), resourcesManagerProvider.get());

    public void inject(PaymentMethodFragment target) {
        // Four fields filled in one pass. The interactor and bonuses service are the session's,
        // and the rest are singletons.
        target.interactor = paymentsInteractorProvider.get();
        target.bonusesService = bonusesServiceProvider.get();
        target.resManager = resourcesManagerProvider.get();
        target.prefManager = prefManagerProvider.get();
    }

    public void inject(BonusesFragment target) {
        // A fresh factory on each injection.
        target.viewModelFactory = bonusesViewModelFactoryProvider.get();
    }

    public void inject(BonusesMenuFragment target) {
        target.factory = bonusesMenuViewModelFactoryProvider.get();
    }

    public void inject(BonusHistoryFragment target) {
        target.bonusesService = bonusesServiceProvider.get();
    }
    // endregion

    // region order
    public final Provider<CarClassRepository> carClassRepositoryProvider = singleton(() -> (CarClassRepository) new ServiceFactory(module, serviceLocatorProvider, this::getServiceInfoProvider).get());
    /**
     * Casts OrderServiceProvider's result. The same singleton later fills three fields of
     * AuthorizedActivity and one of LanguagePickerFragment.
     */
    public final Provider<CarClassesInteractor> carClassesInteractorProvider = singleton(() -> (CarClassesInteractor) new OrderServiceProvider(module, carClassRepositoryProvider, this::getServiceInfoProvider).get());
    public final Provider<OptionsRemoteSource> optionsRemoteSourceProvider = singleton(() -> new OptionsServiceImpl(serviceLocatorProvider.get()));
    /**
     * PrefsServiceProvider combines the preferences manager and the options source. The singleton
     * keeps its cast result.
     */
    public final Provider<OptionsInteractor> optionsInteractorProvider = singleton(() -> (OptionsInteractor) new PrefsServiceProvider(module, prefManagerProvider, optionsRemoteSourceProvider).get());
    public final Provider<CalcPriceRepository> calcPriceRepositoryProvider = singleton(() -> new CalcPriceRepository(serviceLocatorProvider.get()));
    /**
     * GeneratorProvider's result is cast to MapRoutesService, once, at the singleton's first get.
     */
    public final Provider<MapRoutesService> mapRoutesServiceProvider = singleton(() -> (MapRoutesService) new GeneratorProvider(module, serviceLocatorProvider).get());
    public final Provider<DriversRepository> driversRepositoryProvider = singleton(() -> new ShowDriversServiceImpl(serviceLocatorProvider.get(), getServiceInfoProvider()));
    /**
     * Wraps the drivers repository singleton, so the location factory's driver data comes from one
     * repository.
     */
    public final Provider<RideDataSource> rideDataSourceProvider = singleton(() -> new DriversInteractorImpl(driversRepositoryProvider.get()));
    /**
     * Built through its no-argument constructor, once.
     */
    public final Provider<DeepLinkService> deepLinkServiceProvider = singleton(DeepLinkService::new);

    public void inject(PreOrderPickerFragment target) {
        // A new factory per injection, built directly and not through a provider.
        target.factory = new PreOrderViewModel.Factory(getServiceInfoProvider());
    }
    /**
     * A new factory on each get. It mixes singletons with the session's created-orders and
     * payments interactors.
     */
    public final Provider<CurrentOrderViewModelFactory> currentOrderViewModelFactoryProvider = () -> new CurrentOrderViewModelFactory(
            optionsInteractorProvider.get(), carClassesInteractorProvider.get(), calcPriceRepositoryProvider.get(), EventBus.getInstance(),
            phoneMasksInteractorProvider.get(), mapRoutesServiceProvider.get(), createdOrdersProvider.get(), paymentsInteractorProvider.get(),
            resourcesManagerProvider.get(), prefManagerProvider.get());
    /**
     * A new factory on each get, over singletons only, including the location tracker and the
     * socket manager.
     */
    public final Provider<LocationDependViewModelFactory> locationDependViewModelFactoryProvider = () -> new LocationDependViewModelFactory(
            optionsInteractorProvider.get(), carClassesInteractorProvider.get(), EventBus.getInstance(), locationTrackerProvider.get(),
            rideDataSourceProvider.get(), socketConnectionManagerProvider.get(), searchAddressServiceProvider.get(), yandexAddressSourceProvider.get(),
            prefManagerProvider.get(), resourcesManagerProvider.get(), settingsServiceProvider.get());

    public void injectOptionsFragment(OptionsFragment target) {
        // Built directly per injection from the options singleton.
        target.optionsViewModelFactory = new OptionsViewModelFactory(optionsInteractorProvider.get());
        target.resManager = resourcesManagerProvider.get();
        target.serviceInfoProvider = getServiceInfoProvider();
    }

    public void inject(ExpandedTariffInfoFragment target) {
        // The car classes singleton, the same one the activity gets.
        target.carClassesInteractor = carClassesInteractorProvider.get();
    }

    public void inject(TariffInfoFragment target) {
        target.prefManager = prefManagerProvider.get();
        target.carClassesInteractor = carClassesInteractorProvider.get();
    }
    public void inject(OrderWishesFragment target) {
        target.serviceInfoProvider = getServiceInfoProvider();
    }

    /** The sheet reads the activity's CurrentOrderViewModel; it has no fields of the graph. */
    public void inject(ContactPickerFragment target) {
    }
    // endregion

    // region activity
    public final Provider<DataSettings> mapTypeSelectorServiceProvider = singleton(() -> new MapTypeSelectorService(prefManagerProvider.get()));
    /**
     * A new factory on each get, over the map-type singleton.
     */
    public final Provider<MainViewModel.Factory> mainViewModelFactoryProvider = () -> new MainViewModel.Factory(mapTypeSelectorServiceProvider.get());

    public void inject(AuthorizedActivity target) {
        target.prefManager = prefManagerProvider.get();
        target.resourcesManager = resourcesManagerProvider.get();
        target.settingsService = settingsServiceProvider.get();
        target.serviceLocator = serviceLocatorProvider.get();
        target.paymentsInteractor = paymentsInteractorProvider.get();
        target.carClassesInteractor = carClassesInteractorProvider.get();
        // The same CarClassesInteractor singleton fills both carClassesInteractor and
        // currentOrderRepository.
        target.currentOrderRepository = carClassesInteractorProvider.get();
        // A new Gson and a new main-looper Handler per activity instance. They are not taken from
        // the graph.
        target.generator = new Gson();
        target.mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
        target.createdOrdersViewModelFactory = createdOrdersViewModelFactoryProvider.get();
        target.currentOrderViewModelfactory = currentOrderViewModelFactoryProvider.get();
        target.locationDependViewModelFactory = locationDependViewModelFactoryProvider.get();
        // The same factory the fragments below get through settingsViewModelFactory, but in its
        // typed form.
        target.secondaryFeaturesViewModelFactory = secondaryFeaturesViewModelFactoryProvider.get();
        // Its lambda asks the providers on each view-model build, so a re-created activity after
        // closeScope(Authorized) gets the new session's objects.
        target.authorizedVMF = authorizedViewModelFactoryProvider.get();
        target.mainViewModelFactory = mainViewModelFactoryProvider.get();
    }
    /**
     * driverInteractorProvider is declared further down, hence this.
     */
    public final Provider<OrderRatingViewModelFactory> orderRatingViewModelFactoryProvider = () -> new OrderRatingViewModelFactory(prefManagerProvider.get(), serviceLocatorProvider.get(), resourcesManagerProvider.get(), this.driverInteractorProvider.get());
    // endregion

    // region menu2
    // the favourite and blocked drivers (side menu "Drivers", a past ride's star and lock, the rating dialog)
    public final Provider<DriverManagementService> driverManagementServiceProvider = singleton(() -> new DriverManagementServiceImpl(serviceLocatorProvider.get()));
    /**
     * Scoped to Authorized. DriverListsAdapter wraps a new DriverManagementInteractorImpl over the
     * management singleton once per session.
     */
    public final Provider<DriverInteractor> driverInteractorProvider = scoped(AuthorizedTypes.AuthorizedKey.Authorized, () -> new DriverListsAdapter(
            new DriverManagementInteractorImpl(driverManagementServiceProvider.get())));
    /**
     * A new factory on each get, over the session's driver interactor.
     */
    public final Provider<DriverManagerViewModel.DriverManagerViewModelFactory> driverManagerViewModelFactoryProvider = () -> new DriverManagerViewModel.DriverManagerViewModelFactory(driverInteractorProvider.get());
    // the favourite addresses (side menu, and the address search's list of them)
    public final Provider<FavoriteAddressesService> favoriteAddressesServiceProvider = singleton(() -> new FavoriteAddressesServiceImpl(
            serviceLocatorProvider.get(), resourcesManagerProvider.get(), getServiceInfoProvider()));
    /**
     * Scoped to Authorized. The address search view model and the favourites screen share it
     * within a session.
     */
    public final Provider<FavoriteAddressesInteractor> favoriteAddressesInteractorProvider = scoped(AuthorizedTypes.AuthorizedKey.Authorized,
            () -> new FavoriteAddressesInteractorImpl(favoriteAddressesServiceProvider.get()));
    /**
     * Each factory gets its own main-looper Handler.
     */
    public final Provider<FavoriteAddressesViewModelFactory> favoriteAddressesViewModelFactoryProvider = () -> new FavoriteAddressesViewModelFactory(
            favoriteAddressesInteractorProvider.get(), resourcesManagerProvider.get(), new android.os.Handler(android.os.Looper.getMainLooper()), getServiceInfoProvider());
    public void inject(FavoriteAddressesFragment target) {
        target.favoriteAddressesViewModelFactory = favoriteAddressesViewModelFactoryProvider.get();
        // The resources manager singleton also fills the fragment's navigationHelper field.
        target.navigationHelper = resourcesManagerProvider.get();
        target.wordsCaseCategoryFormatter = wordsCaseCategoryFormatterProvider.get();
    }
    // the help screen (HelpActivity): the problem tree, its pages per screen
    public final Provider<HelpRepository> helpRepositoryProvider = singleton(() -> new HelpServiceImpl(serviceLocatorProvider.get()));
    /**
     * Not cached, so each get builds a new HelpInteractorImpl over the shared repository.
     */
    public final Provider<HelpInteractor> helpInteractorProvider = () -> new HelpInteractorImpl(helpRepositoryProvider.get(), resourcesManagerProvider.get(), prefManagerProvider.get());
    /**
     * Receives the provider itself, so the factory can ask for a fresh interactor each time.
     */
    public final Provider<HelpViewModelFactory> helpViewModelFactoryProvider = () -> new HelpViewModelFactory(helpInteractorProvider, resourcesManagerProvider.get());
    public void inject(DriverManagementMenuFragment target) {
        target.serviceInfoProvider = getServiceInfoProvider();
    }
    public void inject(DriverManagerChildFragment target) {
        target.viewModelFactory = driverManagerViewModelFactoryProvider.get();
    }
    public void inject(ProblemMessageFragment target) {
        // settingsViewModelFactory() returns a new factory per call over the same provider.
        target.secondaryFeaturesViewModelFactory = settingsViewModelFactory();
        target.prefManager = prefManagerProvider.get();
    }
    // the ride history (side menu): the server's pages go into the local table the list reads; the list, a ride's screen
    public final Provider<LastRidesPagingRepository> rideHistoryRepositoryProvider = scoped(AuthorizedTypes.AuthorizedKey.Authorized, () -> new LastRidesPagingRepository(
            rideDaoProvider.get(), serviceLocatorProvider.get(), resourcesManagerProvider.get()));
    /**
     * Built on each get. Within a session, the scoped repository and driver interactor stay
     * shared.
     */
    public final Provider<RideListViewModel> rideListViewModelProvider = () -> new RideListViewModel(rideHistoryRepositoryProvider.get(), EventBus.Companion.getInstance(), driverInteractorProvider.get());
    public void inject(LastRidesFragment target) {
        // Map.of gives an immutable one-entry map, so this factory builds only RideListViewModel.
        target.setViewModelFactory(new ViewModelFactory(java.util.Map.of(RideListViewModel.class, rideListViewModelProvider)));
    }
    public void inject(LastRidesAdapter target) {
        // The adapter gets the preferences manager singleton.
        target.prefManager = prefManagerProvider.get();
    }
    public void inject(OrderHistoryFragment target) {
        target.mManager = prefManagerProvider.get();
        target.secondaryFeaturesViewModelFactory = settingsViewModelFactory();
        // The locator singleton fills the fragment's dataProvider field.
        target.dataProvider = serviceLocatorProvider.get();
    }
    public void inject(RatingDialogFragment target) {
        target.prefManager = prefManagerProvider.get();
        target.secondaryFeaturesViewModelFactory = settingsViewModelFactory();
    }
    public void injectAboutAppFragment(AboutAppFragment target) { // the about screen takes nothing from the graph
    }
    // endregion

    // region secondary
    // the side menu's data: profile, call-notifications setting, promotions and promo codes, news (per session)
    public final Provider<PreferencesInteractor> preferencesInteractorProvider = scoped(AuthorizedTypes.AuthorizedKey.Authorized, () -> new PreferencesInteractor(serviceLocatorProvider.get()));
    /**
     * Scoped to Authorized. The same instance also feeds each AuthorizedViewModel and
     * SettingsViewModel.
     */
    public final Provider<UserProfileViewModel> userProfileInteractorProvider = scoped(AuthorizedTypes.AuthorizedKey.Authorized, () -> new UserProfileInteractor(new UserProfileServiceImpl(serviceLocatorProvider.get())));
    public final Provider<PromoInfoInteractor> promoInfoInteractorProvider = scoped(AuthorizedTypes.AuthorizedKey.Authorized, () -> new PromoInfoInteractorImpl(new PromoInfoServiceImpl(serviceLocatorProvider.get())));
    public final Provider<NewsInteractor> newsInteractorProvider = scoped(AuthorizedTypes.AuthorizedKey.Authorized, () -> new NewsInteractorImpl(new NewsServiceImpl(serviceLocatorProvider.get())));
    /**
     * Each get builds a new SettingsViewModel. Only its dependencies are shared: the scoped ones
     * within a session, the singletons for the component's life.
     */
    public final Provider<SettingsViewModel> settingsViewModelProvider = () -> new SettingsViewModel(preferencesInteractorProvider.get(), prefManagerProvider.get(),
            userProfileInteractorProvider.get(), promoInfoInteractorProvider.get(), newsInteractorProvider.get(), this.helpRepositoryProvider.get(), this.mapTypeSelectorServiceProvider.get(),
            authorizationInteractorProvider.get(), serviceLocatorProvider.get(), serviceChooseInteractorProvider.get(), this.socketConnectionManagerProvider.get(), resourcesManagerProvider.get());
    // the settings screen reads the stored user data (UserInfo) and a main-thread handler
    public final Provider<SharedPrefManager> userInfoProvider = prefManagerProvider;
    /**
     * One main-looper Handler for the component's life.
     */
    public final Provider<android.os.Handler> handlerProvider = singleton(() -> new android.os.Handler(android.os.Looper.getMainLooper()));
    /**
     * Receives the provider, so each view model the factory makes is new.
     */
    public final Provider<SettingsViewModel.Factory> secondaryFeaturesViewModelFactoryProvider = () -> new SettingsViewModel.Factory(settingsViewModelProvider);
    /** The map-based factory the fragments read the side menu's view model from (the activity's instance when it exists). */
    public ViewModelFactory settingsViewModelFactory() {
        // A new factory per call over one provider. Whether a stored SettingsViewModel is reused
        // is up to the ViewModelProvider that uses it.
        return new ViewModelFactory(java.util.Map.of(SettingsViewModel.class, settingsViewModelProvider));
    }

    // each inject below compiles once its screen is off the left-out list
    public void injectProfileFragment(ProfileFragment target) {
        target.clientInfoProvider = prefManagerProvider.get();
    }

    public void inject(NewsAdapter target) {
        target.resourcesManager = resourcesManagerProvider.get();
    }
    public void inject(PromocodeFragment target) {
        target.sharedPrefManager = prefManagerProvider.get();
        // Gets a fresh map-based factory, so a re-created fragment reads whatever its
        // ViewModelProvider already stores.
        target.factory = settingsViewModelFactory();
    }

    public void inject(InvitedFriendsFragment target) {
        target.prefManager = prefManagerProvider.get();
    }

    // "who invited you": a view model per screen
    public final Provider<WhoInvitedYouViewModel> whoInvitedYouViewModelProvider = () -> new WhoInvitedYouViewModel(serviceLocatorProvider.get(), prefManagerProvider.get(), resourcesManagerProvider.get());
    public void inject(InvitedByFragment target) {
        // A one-entry immutable map, so this factory builds only WhoInvitedYouViewModel, one per
        // screen store.
        target.factory = new ViewModelFactory(java.util.Map.of(WhoInvitedYouViewModel.class, whoInvitedYouViewModelProvider));
    }
    public void inject(LanguagePickerFragment target) {
        target.prefManager = prefManagerProvider.get();
        // Each field is typed by the role it plays, yet each receives a singleton or scoped object
        // of the graph. For example, authRefresher is the locator and orderRefresher is the
        // session's entrance service.
        target.authRefresher = serviceLocatorProvider.get();
        target.mapRefresher = carClassesInteractorProvider.get();
        target.clearableCache = helpRepositoryProvider.get();
        target.tariffLoader = optionsInteractorProvider.get();
        target.orderRefresher = entranceServiceProvider.get();
        target.driverRefresher = paymentsInteractorProvider.get();
        target.settingsService = settingsServiceProvider.get();
    }
    // endregion

    public AppComponent(Application application) {
        // Runs after all field initializers. No provider has been asked for anything before this
        // assignment.
        this.application = application;
    }

    public ServiceInfoProvider getServiceInfoProvider() {
        // The preferences manager also serves as the ServiceInfoProvider, so every consumer of
        // service info reads the same stored settings.
        return prefManagerProvider.get();
    }

    private Application application() {
        return application;
    }

    private static <T> Provider<T> singleton(Provider<T> provider) {
        // Every singleton of the graph goes through this one method.
        return DoubleCheck.of(provider);
    }

    /** Instances that live until their scope is closed (closeScope), then are made anew. */
    private final java.util.Map<AuthorizedTypes.AuthorizedKey, java.util.Map<Provider<?>, Object>> scopes = new java.util.EnumMap<>(AuthorizedTypes.AuthorizedKey.class);

    @SuppressWarnings("unchecked")
    private <T> Provider<T> scoped(AuthorizedTypes.AuthorizedKey key, Provider<T> provider) {
        return new Provider<T>() {
            @Override
            public T get() {
                synchronized (scopes) {
                    // computeIfAbsent creates the scope's map on first use, including after
                    // closeScope removed it.
                    java.util.Map<Provider<?>, Object> scope = scopes.computeIfAbsent(key, k -> new java.util.HashMap<>());
                    // Keyed by the provider object itself, so no two scoped fields ever share an
                    // entry. containsKey, rather than a null check, means a provider that returned
                    // null is stored and not built again.
                    if (!scope.containsKey(provider)) {
                        // The build runs inside the lock. A build that asks another scoped
                        // provider takes the same lock again on the same thread, which Java's
                        // reentrant synchronized allows. Two threads asking at once get one
                        // instance.
                        scope.put(provider, provider.get());
                    }
                    // For example, two gets of paymentsInteractorProvider in the Authorized scope
                    // return one PaymentsInteractorImpl.
                    return (T) scope.get(provider);
                }
            }
        };
    }

    public void closeScope(AuthorizedTypes.AuthorizedKey key) {
        synchronized (scopes) {
            // Drops every instance of the scope at once, so the next get of any provider in it
            // builds anew. Objects already handed out keep their old instances.
            scopes.remove(key);
        }
    }
}
