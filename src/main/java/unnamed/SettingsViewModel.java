/*
 * Builds the side menu and its screens' state from collaborators. The constructor rejects null
 * parts and creates its own LiveData, re-exposes the collaborators' LiveData under several names,
 * and registers two forever-observers. One observer turns a loaded promo list into a screen event,
 * the other turns a blocked profile into a warning. Menu clicks and screen callbacks write
 * SettingsEvent values to a single stream that every event alias reads. onCleared cancels the
 * preferences scope's job and removes both observers, which would otherwise stay registered past
 * the ViewModel.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import telsanix.liner.R;

/**
 * The side menu's screens' state (profile, settings, promo codes, news), shared by the main screen
 * and those screens (one instance per activity, made by Factory). Screen state holder that
 * re-exposes LiveData taken from the injected collaborators. Only
 * mutableLoading, mutableProgress, mutableEvents, mutablePromo and mutableNavigation are created
 * here. The other exposed fields are the collaborators' own LiveData objects.
 */
public final class SettingsViewModel extends ViewModel {
    /**
     * Its scope runs the coroutines that loadProfile and loadPreferences launch, and onCleared
     * cancels that scope's job.
     */
    public final PreferencesInteractor preferencesInteractor;
    public final SharedPrefManager prefManager;
    public final UserProfileViewModel userProfileInteractor;
    public final PromoInfoInteractor promoInfoInteractor;
    public final NewsInteractor newsInteractor;
    public final HelpRepository helpService;
    public final DataSettings mapTypeSelectorService;
    public final AuthorizationInteractor authorizationInteractor;
    public final ServiceLocator generator;
    public final LocationViewModel serviceChooseInteractor;
    /**
     * Starts as null, and nothing in this class assigns it.
     */
    public Integer selectedPosition;
    /**
     * Written only through the load callbacks; loading is this same object, typed read-only for
     * observers.
     */
    public final MutableLiveData<LoadingState> mutableLoading;
    public final LiveData<LoadingState> loading;
    public final MutableLiveData<Float> mutableProgress;
    public final LiveData<Float> progress;
    /**
     * events, promoEvents and event all refer to this one object, so a value written here reaches
     * observers of any of those names.
     */
    public final SingleLiveEvent<SettingsEvent> mutableEvents;
    public final LiveData<SettingsEvent> events;
    public final LiveData<UserProfileInfo> profileState;
    public final LiveData<Boolean> hasProfile;
    public final LiveData<IError> profileInfo;
    public final LiveData<UserProfileViewModel.ProfileUpdateResult> profileUpdates;
    public final LiveData<List<PromoAction>> promoList;
    /**
     * Holds the single promotion that promoObserver picked; selectedAction and profileData are
     * this same object.
     */
    public final MutableLiveData<PromoAction> mutablePromo;
    public final LiveData<PromoCodeHolder> promoState;
    public final LiveData<Boolean> promoEnabled;
    public final LiveData<IError> promoRequest;
    public final LiveData<List<PromoFriend>> promoItems;
    public final LiveData<List<NewsDto>> newsItems;
    public final LiveData<IError> newsRequest;
    public final LiveData<Boolean> newsLoading;
    public final LiveData<NewsDetails> newsFilter;
    public final LiveData<List<HelpItem>> helpItems;
    public final LiveData<HelpItem> helpItem;
    public final LiveData<Boolean> mapTypeEnabled;
    public final SingleLiveEvent<IError> mutableNavigation;
    public final Observer<List<PromoAction>> promoObserver;

    // The main screen's side menu (AuthorizedActivity observes these).
    /** Unread news and promotions, as the server counts them (socket events). */
    public final LiveData<Integer> news;
    public final LiveData<Integer> promo;
    /** The side menu's entries, with the unread counts as badges. */
    public final MediatorLiveData<List<NavigationMenuItem>> menu = new MediatorLiveData<>();
    /** The map types offered. */
    public final LiveData<List<HelpItem>> help;
    /** Errors of a reload the main screen started (language change): shown as a toast. */
    public final SingleLiveEvent<IError> errors = new SingleLiveEvent<>();
    /** Errors to show in a dialog: the user is blocked. */
    public final SingleLiveEvent<IError> warnings = new SingleLiveEvent<>();
    /** The screens the side menu asks for (events, under the names the screens use). */
    public final LiveData<SettingsEvent> promoEvents;
    public final SingleLiveEvent<SettingsEvent> event;
    /**
     * Turns menu title ids into strings each time updateMenu rebuilds the list.
     */
    public final ResourcesManager resources;
    /** The promotions and the one picked (the promotions' list screen's names). */
    public final LiveData<List<PromoAction>> items;
    public final MutableLiveData<PromoAction> selectedAction;
    /** The user's promo code and its promotion (the invitation's code and link), the friends who came with it. */
    public final LiveData<PromoCodeHolder> referralData;
    public final LiveData<PromoAction> profileData;
    public final LiveData<List<PromoFriend>> invitedFriends;
    /**
     * Kept in a field so that onCleared can remove exactly this instance from profileState.
     */
    public final Observer<UserProfileInfo> blockedObserver;

    /**
     * Every argument is required. A null argument fails here, before any field is assigned.
     */
    public SettingsViewModel(PreferencesInteractor preferencesInteractor, SharedPrefManager prefManager, UserProfileViewModel userProfileInteractor, PromoInfoInteractor promoInfoInteractor, NewsInteractor newsInteractor, HelpRepository helpService, DataSettings mapTypeSelectorService, AuthorizationInteractor authorizationInteractor, ServiceLocator generator, LocationViewModel serviceChooseInteractor, SocketConnectionManager socketManager, ResourcesManager resources) {
        // Each check throws before any field is assigned and before any observer is registered, so
        // a failed construction leaves no observer behind.
        if (preferencesInteractor == null) {
            Intrinsics.checkNotNullParameter(preferencesInteractor, "preferencesInteractor");
            throw null;
        }
        if (prefManager == null) {
            Intrinsics.checkNotNullParameter(prefManager, "prefManager");
            throw null;
        }
        if (userProfileInteractor == null) {
            Intrinsics.checkNotNullParameter(userProfileInteractor, "userProfileInteractor");
            throw null;
        }
        if (promoInfoInteractor == null) {
            Intrinsics.checkNotNullParameter(promoInfoInteractor, "promoInfoInteractor");
            throw null;
        }
        if (newsInteractor == null) {
            Intrinsics.checkNotNullParameter(newsInteractor, "newsInteractor");
            throw null;
        }
        if (helpService == null) {
            Intrinsics.checkNotNullParameter(helpService, "helpService");
            throw null;
        }
        if (mapTypeSelectorService == null) {
            Intrinsics.checkNotNullParameter(mapTypeSelectorService, "mapTypeSelectorService");
            throw null;
        }
        if (authorizationInteractor == null) {
            Intrinsics.checkNotNullParameter(authorizationInteractor, "authorizationInteractor");
            throw null;
        }
        if (generator == null) {
            Intrinsics.checkNotNullParameter(generator, "generator");
            throw null;
        }
        if (serviceChooseInteractor == null) {
            Intrinsics.checkNotNullParameter(serviceChooseInteractor, "serviceChooseInteractor");
            throw null;
        }
        this.preferencesInteractor = preferencesInteractor;
        this.prefManager = prefManager;
        this.userProfileInteractor = userProfileInteractor;
        this.promoInfoInteractor = promoInfoInteractor;
        this.newsInteractor = newsInteractor;
        this.helpService = helpService;
        this.mapTypeSelectorService = mapTypeSelectorService;
        this.authorizationInteractor = authorizationInteractor;
        this.generator = generator;
        this.serviceChooseInteractor = serviceChooseInteractor;
        // Only mutableLoading, mutableProgress and mutableEvents are passed to
        // CommonUtils.initLiveData. mutablePromo and mutableNavigation are not.
        this.mutableLoading = new MutableLiveData();
        CommonUtils.initLiveData(this.mutableLoading);
        this.loading = this.mutableLoading;
        this.mutableProgress = new MutableLiveData();
        CommonUtils.initLiveData(this.mutableProgress);
        this.progress = this.mutableProgress;
        this.mutableEvents = new SingleLiveEvent<>();
        CommonUtils.initLiveData(this.mutableEvents);
        this.events = this.mutableEvents;
        // From here on, the exposed fields are the collaborators' own objects, so their values
        // change only when those collaborators write them.
        this.profileState = this.userProfileInteractor.getProfile();
        this.hasProfile = this.userProfileInteractor.getLoading();
        this.profileInfo = this.userProfileInteractor.getError();
        this.profileUpdates = this.userProfileInteractor.getUpdateResult();
        this.promoList = this.promoInfoInteractor.getItems();
        this.mutablePromo = new MutableLiveData();
        this.promoState = this.promoInfoInteractor.getPromoCode();
        this.promoEnabled = this.promoInfoInteractor.getLoading();
        this.promoRequest = this.promoInfoInteractor.getError();
        this.promoItems = this.promoInfoInteractor.getFriends();
        this.newsItems = this.newsInteractor.getNews();
        this.newsRequest = this.newsInteractor.getError();
        this.newsLoading = this.newsInteractor.getLoading();
        this.newsFilter = this.newsInteractor.getDetails();
        // Both help lists come from mapTypeSelectorService, not helpService. helpService is only
        // used in onCleared.
        this.helpItems = this.mapTypeSelectorService.getItemsLive();
        this.helpItem = this.mapTypeSelectorService.getItemLive();
        // mapTypeEnabled is the authorization interactor's auth state, exposed as it stands.
        this.mapTypeEnabled = this.authorizationInteractor.getAuthState();
        this.mutableNavigation = new SingleLiveEvent<>();

        // A null list is ignored. With exactly one item, that item is stored in mutablePromo,
        // selected by id, and SingleOrder is emitted. Any other size, empty included, emits
        // MultipleOrders. For example, zero items and three items give the same event.
        this.promoObserver = promoOrders -> {
            if (promoOrders != null) {
                if (promoOrders.size() != 1) {
                    // PromoActions asks for the list screen of the firm's promotions.
                    this.mutableEvents.postValue(SettingsEvent.PromoActions.INSTANCE);
                } else {
                    // mutablePromo and the interactor selection are both updated before
                    // SingleOrder is emitted.
                    this.mutablePromo.postValue(promoOrders.get(0));
                    this.promoInfoInteractor.select(promoOrders.get(0).id);
                    this.mutableEvents.postValue(SettingsEvent.Promocode.INSTANCE);
                }
            }
        };
        // The same promoObserver instance is handed to promoList.removeObserver in onCleared, which is why it
        // is kept in a final field.
        this.promoList.observeForever(this.promoObserver);
        this.resources = resources;
        // The aliases below add no state; each one is the same object as the field it is set from,
        // so items and promoList, for example, always carry identical values.
        this.items = this.promoList;
        this.selectedAction = this.mutablePromo;
        this.referralData = this.promoState;
        this.profileData = this.mutablePromo;
        this.invitedFriends = this.promoItems;
        // The unread counts are the socket manager's own LiveData; the socket manager itself is
        // not stored.
        this.news = socketManager.newsCount;
        this.promo = socketManager.promoCount;
        this.help = this.helpItems;
        this.promoEvents = this.mutableEvents;
        this.event = this.mutableEvents;
        // A change in either count rebuilds the whole menu. The emitted value is ignored and read
        // again inside updateMenu through count().
        this.menu.addSource(this.news, count -> updateMenu());
        this.menu.addSource(this.promo, count -> updateMenu());
        // MediatorLiveData follows its sources only while menu has an active observer, so the menu
        // is built once here to have a value before that. Counts not yet set show as 0.
        updateMenu();
        // A blocked user is told so once per profile load.
        this.blockedObserver = profile -> {
            if (profile != null && profile.blocked) {
                // Posted every time profileState emits a blocked profile, so reloading a profile
                // that is still blocked warns again.
                this.warnings.postValue(CommonError.UNAUTHORIZED_ERROR);
            }
        };
        this.profileState.observeForever(this.blockedObserver);
    }

    /**
     * Hands LoadingState(null, true, false) to mutableLoading synchronously, before the reload
     * coroutine is launched. Unlike loadPreferences, this path never consults cachedValue.
     */
    public final void loadProfile(boolean force) {
        // The interactor is captured once, so the callback and the coroutine both work against the
        // same instance.
        PreferencesInteractor interactor = this.preferencesInteractor;

        // Rejects a null state, then forwards each state with postValue, so it may be called from
        // the coroutine's thread.
        final class LoadCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                LoadingState it = (LoadingState) value;
                // A null state fails here instead of reaching mutableLoading.
                if (it == null) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    throw null;
                }
                SettingsViewModel.this.mutableLoading.postValue(it);
                return Unit.INSTANCE;
            }

            LoadCallback() {
                super(1);
            }
        }

        Function1<LoadingState, Unit> callback = new LoadCallback();
        // The loading state is queued before the coroutine starts, so observers see it ahead of
        // any result the coroutine reports through the same callback.
        callback.invoke(new LoadingState(null, true, false));
        // The coroutine runs in the interactor's scope, so cancelling that scope's job in
        // onCleared stops it; force is passed through unchanged.
        CommonUtils.launch(interactor.scope, null, null, new ReloadPreferencesCoroutine(interactor, force, callback, null), 3, null);
    }

    /**
     * A non-null cachedValue, Boolean.FALSE included, is reported directly and no coroutine
     * starts. Only a null cachedValue reports LoadingState(null, true, false) and launches
     * LoadPreferencesCoroutine.
     */
    public final void loadPreferences() {
        PreferencesInteractor interactor = this.preferencesInteractor;

        // Works like LoadCallback: it rejects null and posts the state to mutableLoading.
        final class RefreshCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                LoadingState it = (LoadingState) value;
                if (it == null) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    throw null;
                }
                SettingsViewModel.this.mutableLoading.postValue(it);
                return Unit.INSTANCE;
            }

            RefreshCallback() {
                super(1);
            }
        }

        Function1<LoadingState, Unit> callback = new RefreshCallback();
        // For example, a cached TRUE reports LoadingState(TRUE, false, false) at once and loads
        // nothing. A null cache reports LoadingState(null, true, false), and the coroutine later
        // reports its result through the same callback.
        Boolean cachedValue = interactor.cachedValue;
        if (cachedValue != null) {
            callback.invoke(new LoadingState(cachedValue, false, false));
        } else {
            callback.invoke(new LoadingState(null, true, false));
            CommonUtils.launch(interactor.scope, null, null, new LoadPreferencesCoroutine(interactor, callback, null), 3, null);
        }
    }

    /** The call-notifications switch (true: calls off): the server is told, the screen gets its answer. */
    public final void setDisableCallNotifications(boolean disable) {
        // The switch value becomes loadProfile's force argument, so it reaches
        // ReloadPreferencesCoroutine unchanged; true and false both start a reload.
        loadProfile(disable);
    }

    /** A new promo code typed (upper case): checked, then offered to the server (promoState / promoRequest). */
    public final void confirmPromocode(String code) {
        this.promoInfoInteractor.updatePromocode(code);
    }

    /**
     * The two ints go into a Help event as topic and subtopic. setValue delivers at once and must
     * be called on the main thread.
     */
    public final void onMapCoordinates(int x, int y) {
        // This event goes through mutableEvents.setValue, while the other events here use
        // mutableEvents.postValue.
        this.mutableEvents.setValue(new SettingsEvent.Help(x, y));
    }

    /**
     * Only the Name and Email actions are handled. Any other action does nothing.
     */
    public final void onAccountAction(SettingsEvent.ProfileAction.AccountAction action, String value) {
        // areEqual compares with equals, and each action is a singleton, so only the Name and
        // Email instances match.
        if (Intrinsics.areEqual(action, SettingsEvent.ProfileAction.AccountAction.Name.INSTANCE)) {
            this.userProfileInteractor.updateName(value);
        } else if (Intrinsics.areEqual(action, SettingsEvent.ProfileAction.AccountAction.Email.INSTANCE)) {
            this.userProfileInteractor.updateEmail(value);
        }
    }

    /** The side menu's entries in their order; news and promotions carry their unread counts. */
    private void updateMenu() {
        // The list is rebuilt from scratch on every count change, so the order of these lines is
        // the menu's order. Only PROMOCODE and NEWS get a nonzero badge, taken from promo and
        // news.
        List<NavigationMenuItem> items = new ArrayList<>();
        items.add(menuItem(NavigationMenuItem.Kind.PROFILE, R.string.menu_profile, 0));
        items.add(menuItem(NavigationMenuItem.Kind.LAST_RIDES, R.string.menu_last_rides, 0));
        items.add(menuItem(NavigationMenuItem.Kind.FAVORITE_ADDRESSES, R.string.menu_favorite_addresses, 0));
        items.add(menuItem(NavigationMenuItem.Kind.DRIVERS, R.string.menu_drivers, 0));
        items.add(menuItem(NavigationMenuItem.Kind.PROMOCODE, R.string.menu_promocode, count(this.promo)));
        items.add(menuItem(NavigationMenuItem.Kind.WHO_INVITED_YOU, R.string.menu_who_invited_you, 0));
        items.add(menuItem(NavigationMenuItem.Kind.NEWS, R.string.menu_news, count(this.news)));
        items.add(menuItem(NavigationMenuItem.Kind.PREFERENCES, R.string.menu_preferences, 0));
        items.add(menuItem(NavigationMenuItem.Kind.SERVICE_CHOOSE, R.string.menu_service_choose, 0));
        items.add(menuItem(NavigationMenuItem.Kind.HELP, R.string.menu_help, 0));
        items.add(menuItem(NavigationMenuItem.Kind.ABOUT, R.string.menu_about, 0));
        // setValue needs the main thread; the MediatorLiveData sources deliver their changes
        // there.
        this.menu.setValue(items);
    }

    private NavigationMenuItem menuItem(NavigationMenuItem.Kind kind, int title, int badge) {
        // The title is resolved to text at build time, so a new language shows only after the next
        // rebuild.
        return new NavigationMenuItem(kind, this.resources.getString(title), 0, badge);
    }

    private static int count(LiveData<Integer> value) {
        // A count that has never been set reads as null and becomes 0, so a badge of 0 means
        // either no unread items or no count received yet.
        Integer count = value.getValue();
        return count != null ? count : 0;
    }

    /**
     * A side menu entry: its data is loaded anew and its screen opened. Promo codes open the one
     * promotion's code, or the list of promotions (promoObserver), once they are loaded.
     */
    public final void onMenuItemClicked(NavigationMenuItem item) {
        // Every event here uses setValue, so this must be called on the main thread. PROMOCODE
        // sends no event itself; the screen follows once promoObserver sees the loaded list.
        switch (item.kind) {
            case PROFILE:
                // The refresh starts before the screen is asked for, so the profile screen can
                // show the reload's result as it arrives.
                this.userProfileInteractor.refresh();
                this.mutableEvents.setValue(SettingsEvent.Profile.INSTANCE);
                break;
            case LAST_RIDES:
                this.mutableEvents.setValue(SettingsEvent.LastRides.INSTANCE);
                break;
            case FAVORITE_ADDRESSES:
                this.mutableEvents.setValue(SettingsEvent.FavoriteAddresses.INSTANCE);
                break;
            case ABOUT:
                this.mutableEvents.setValue(SettingsEvent.About.INSTANCE);
                break;
            case DRIVERS:
                this.mutableEvents.setValue(SettingsEvent.DriverMenu.INSTANCE);
                break;
            case PROMOCODE:
                this.promoInfoInteractor.loadPromoActions();
                break;
            case WHO_INVITED_YOU:
                this.mutableEvents.setValue(SettingsEvent.InvitedBy.INSTANCE);
                break;
            case NEWS:
                // The news load also starts before the screen is asked for; the list arrives
                // through newsItems.
                this.newsInteractor.loadNews();
                this.mutableEvents.setValue(SettingsEvent.News.INSTANCE);
                break;
            case PREFERENCES:
                this.mutableEvents.setValue(SettingsEvent.Preferences.INSTANCE);
                break;
            case SERVICE_CHOOSE:
                this.mutableEvents.setValue(SettingsEvent.ServiceChoose.INSTANCE);
                break;
            case HELP:
                this.mutableEvents.setValue(new SettingsEvent.Help(-1, -1));
                break;
            // Any other kind changes nothing.
            default:
                break;
        }
    }

    public final void onPromoItemClicked(PromoItem item) {
        // Uses postValue, so this may be called off the main thread; the TypeAddress event carries
        // the item to the address search screen.
        this.mutableEvents.postValue(new SettingsEvent.TypeAddress(item));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancelling this scope's job stops any coroutine still running from loadProfile or
        // loadPreferences.
        CoroutineScope scope = this.preferencesInteractor.scope;
        Job job = scope.getCoroutineContext().get(Job.Key);
        // A scope without a Job cannot be cancelled. The method throws in that case, before either
        // observer is removed.
        if (job == null) {
            String message = "Scope cannot be cancelled because it does not have a job: " + scope;
            throw new IllegalStateException(message.toString());
        }
        job.cancel(null);
        // The exact instances registered in the constructor must be passed here; a new lambda
        // would not match, and the forever-observers would stay attached to the collaborators'
        // LiveData.
        this.promoList.removeObserver(this.promoObserver);
        this.profileState.removeObserver(this.blockedObserver);
        // The help repository's only use in this class is this clear call.
        this.helpService.clear();
    }

    /** Makes the one SettingsViewModel of the activity (AppComponent's provider gives it its parts). */
    public static final class Factory implements androidx.lifecycle.ViewModelProvider.Factory {
        private final javax.inject.Provider<SettingsViewModel> provider;

        public Factory(javax.inject.Provider<SettingsViewModel> provider) {
            this.provider = provider;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is not consulted, so the provider's instance is returned, with an
            // unchecked cast, for any class requested. ViewModelProvider calls create only when
            // its store holds nothing for the key, which keeps one instance per store.
            return (T) provider.get();
        }
    }
}
