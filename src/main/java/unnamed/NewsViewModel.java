package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * Screen state holder that re-exposes LiveData taken from the injected collaborators. Only
 * mutableLoading, mutableProgress, mutableEvents, mutablePromo and mutableNavigation are created
 * here. The other exposed fields are the collaborators' own LiveData objects.
 */
public final class NewsViewModel extends ViewModel {
    public final PreferencesInteractor preferencesInteractor;
    public final UserInfo prefManager;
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
    public final MutableLiveData<LoadingState> mutableLoading;
    public final LiveData<LoadingState> loading;
    public final MutableLiveData<Float> mutableProgress;
    public final LiveData<Float> progress;
    public final SingleLiveEvent<ProfileEvent> mutableEvents;
    public final LiveData<ProfileEvent> events;
    public final LiveData<UserProfile> profileState;
    public final LiveData<Boolean> hasProfile;
    public final LiveData<IError> profileInfo;
    public final LiveData<UserProfileViewModel.ProfileUpdateResult> profileUpdates;
    public final LiveData<List<NewsItem>> promoList;
    public final MutableLiveData<NewsItem> mutablePromo;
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
    public final Observer<List<NewsItem>> promoObserver;

    /**
     * Every argument is required. A null argument fails here, before any field is assigned.
     */
    public NewsViewModel(PreferencesInteractor preferencesInteractor, UserInfo prefManager, UserProfileViewModel userProfileInteractor, PromoInfoInteractor promoInfoInteractor, NewsInteractor newsInteractor, HelpRepository helpService, DataSettings mapTypeSelectorService, AuthorizationInteractor authorizationInteractor, ServiceLocator generator, LocationViewModel serviceChooseInteractor) {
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
        this.helpItems = this.mapTypeSelectorService.getItems();
        this.helpItem = this.mapTypeSelectorService.getSelectedItem();
        this.mapTypeEnabled = this.authorizationInteractor.getLoading();
        this.mutableNavigation = new SingleLiveEvent<>();

        // A null list is ignored. With exactly one item, that item is stored in mutablePromo,
        // selected by id, and SingleOrder is emitted. Any other size, empty included, emits
        // MultipleOrders. For example, zero items and three items give the same event.
        this.promoObserver = promoOrders -> {
            if (promoOrders != null) {
                if (promoOrders.size() != 1) {
                    this.mutableEvents.postValue(ProfileEvent.MultipleOrders.INSTANCE);
                } else {
                    // mutablePromo and the interactor selection are both updated before
                    // SingleOrder is emitted.
                    this.mutablePromo.postValue(promoOrders.get(0));
                    this.promoInfoInteractor.select(promoOrders.get(0).id);
                    this.mutableEvents.postValue(ProfileEvent.SingleOrder.INSTANCE);
                }
            }
        };
        // The same promoObserver instance is handed to promoList.removeObserver in onCleared, which is why it
        // is kept in a final field.
        this.promoList.observeForever(this.promoObserver);
    }

    /**
     * Hands LoadingState(null, true, false) to mutableLoading synchronously, before the reload
     * coroutine is launched. Unlike loadPreferences, this path never consults cachedValue.
     */
    public final void loadProfile(boolean force) {
        PreferencesInteractor interactor = this.preferencesInteractor;

        final class LoadCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                LoadingState it = (LoadingState) value;
                // A null state fails here instead of reaching mutableLoading.
                if (it == null) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    throw null;
                }
                NewsViewModel.this.mutableLoading.postValue(it);
                return Unit.INSTANCE;
            }

            LoadCallback() {
                super(1);
            }
        }

        Function1<LoadingState, Unit> callback = new LoadCallback();
        callback.invoke(new LoadingState(null, true, false));
        CommonUtils.launch(interactor.scope, null, null, new ReloadPreferencesCoroutine(interactor, force, callback, null), 3, null);
    }

    /**
     * A non-null cachedValue, Boolean.FALSE included, is reported directly and no coroutine
     * starts. Only a null cachedValue reports LoadingState(null, true, false) and launches
     * LoadPreferencesCoroutine.
     */
    public final void loadPreferences() {
        PreferencesInteractor interactor = this.preferencesInteractor;

        final class RefreshCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                LoadingState it = (LoadingState) value;
                if (it == null) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    throw null;
                }
                NewsViewModel.this.mutableLoading.postValue(it);
                return Unit.INSTANCE;
            }

            RefreshCallback() {
                super(1);
            }
        }

        Function1<LoadingState, Unit> callback = new RefreshCallback();
        Boolean cachedValue = interactor.cachedValue;
        if (cachedValue != null) {
            callback.invoke(new LoadingState(cachedValue, false, false));
        } else {
            callback.invoke(new LoadingState(null, true, false));
            CommonUtils.launch(interactor.scope, null, null, new LoadPreferencesCoroutine(interactor, callback, null), 3, null);
        }
    }

    public final void onMapCoordinates(int x, int y) {
        // This event goes through mutableEvents.setValue, while the other events here use
        // mutableEvents.postValue.
        this.mutableEvents.setValue(new ProfileEvent.MapCoordinates(x, y));
    }

    /**
     * Only the Name and Email actions are handled. Any other action does nothing.
     */
    public final void onAccountAction(ProfileEvent.Account.AccountAction action, String value) {
        if (Intrinsics.areEqual(action, ProfileEvent.Account.AccountAction.Name.INSTANCE)) {
            this.userProfileInteractor.updateName(value);
        } else if (Intrinsics.areEqual(action, ProfileEvent.Account.AccountAction.Email.INSTANCE)) {
            this.userProfileInteractor.updateEmail(value);
        }
    }

    public final void onPromoItemClicked(PromoItem item) {
        this.mutableEvents.postValue(new ProfileEvent.PromoItemClicked(item));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        CoroutineScope scope = this.preferencesInteractor.scope;
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            String message = "Scope cannot be cancelled because it does not have a job: " + scope;
            throw new IllegalStateException(message.toString());
        }
        job.cancel(null);
        this.promoList.removeObserver(this.promoObserver);
        this.helpService.clear();
    }
}
