/*
 * Backs a phone registration screen. It exposes the country mask list, the selected mask with
 * repeats filtered out, and an EnterPhoneModel. That model holds the accept-button state, the
 * description and the title. The constructor starts loading masks and reloads them on every
 * reported error and on each settings update. It also turns phone-filled flags into model updates.
 * Screen events arrive through handleAction, and onCleared releases the Rx subscriptions and the
 * forever observer.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import telsanix.liner.R;

public final class RegisterViewModel2 extends ViewModel {

    public final PhoneMasksInteractor phoneMasksInteractor;
    public final ResourcesManager resourcesManager;
    public final SharedPrefManager prefManager;
    public final WordsCaseCategoryFormatter wordsCaseCategoryFormatter;
    public final SettingsService settingsService;

    public final LiveData<List<Country>> phoneMaskListLiveData;
    /**
     * Wraps the interactor's selection so observers are not notified again when the same country
     * is set twice in a row.
     */
    public final LiveData<Country> selectedPhoneMaskLiveData;
    /**
     * Empty until the first settings update arrives, and phone-filled flags sent before then are
     * ignored.
     */
    public final MutableLiveData<EnterPhoneModel> mainLiveData;

    public String lastPhone = "";
    /**
     * Carries phone-filled flags from handleAction into the deduplicating subscription that the
     * constructor builds.
     */
    public final PublishSubject<Boolean> didPhoneFilledDispatcher;
    /**
     * Holds both Rx subscriptions made in the constructor so that onCleared can end them together.
     */
    public final CompositeDisposable disposables;
    /**
     * Kept in a field because the same instance must be passed to removeObserver in onCleared.
     */
    public final Observer<IError> phoneMaskObserver;

    public RegisterViewModel2(PhoneMasksInteractor phoneMasksInteractor, SharedPrefManager prefManager, ResourcesManager resourcesManager, WordsCaseCategoryFormatter wordsCaseCategoryFormatter, SettingsService settingsService) {
        // Each null dependency is rejected with an exception naming the parameter, before any
        // field is set.
        if (phoneMasksInteractor == null) {
            Intrinsics.checkNotNullParameter(phoneMasksInteractor, "phoneMasksInteractor");
            throw null;
        }
        if (prefManager == null) {
            Intrinsics.checkNotNullParameter(prefManager, "prefManager");
            throw null;
        }
        if (resourcesManager == null) {
            Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
            throw null;
        }
        if (wordsCaseCategoryFormatter == null) {
            Intrinsics.checkNotNullParameter(wordsCaseCategoryFormatter, "wordsCaseCategoryFormatter");
            throw null;
        }
        if (settingsService == null) {
            Intrinsics.checkNotNullParameter(settingsService, "settingsService");
            throw null;
        }
        this.phoneMasksInteractor = phoneMasksInteractor;
        this.prefManager = prefManager;
        this.resourcesManager = resourcesManager;
        this.wordsCaseCategoryFormatter = wordsCaseCategoryFormatter;
        this.settingsService = settingsService;
        this.phoneMaskListLiveData = phoneMasksInteractor.getCountryMasks();
        LiveData<Country> distinctUntilChanged = Transformations.distinctUntilChanged(this.phoneMasksInteractor.getSelectedCountry());
        Intrinsics.checkNotNullExpressionValue(distinctUntilChanged, "Transformations.distinct\u2026electedPhoneMaskLiveData)");
        this.selectedPhoneMaskLiveData = distinctUntilChanged;
        this.mainLiveData = new MutableLiveData<>();
        this.lastPhone = "";
        PublishSubject<Boolean> create = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "RxDispatcher.create<Boolean>()");
        this.didPhoneFilledDispatcher = create;
        this.disposables = new CompositeDisposable();
        // Every error the interactor reports triggers another load, so loading is retried for as
        // long as errors keep arriving.
        this.phoneMaskObserver = new Observer() {
            @Override
            public void onChanged(Object t) {
                IError it = (IError) t;
                RegisterViewModel2.this.phoneMasksInteractor.load();
            }
        };
        // observeForever ignores lifecycles, so this observer stays registered until onCleared
        // removes it.
        this.phoneMasksInteractor.getErrors().observeForever(this.phoneMaskObserver);
        // The first load starts only after the error observer is registered, so an error from it
        // already leads to a retry.
        this.phoneMasksInteractor.load();
        // The stream is observed on the main thread because mainLiveData.setValue below may only
        // be called there. Errors on this stream are not handled here and go to Rx's global error
        // handler.
        Disposable disposable = this.settingsService.observeInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ServiceInfoProvider>() {
            @Override
            public void accept(ServiceInfoProvider it) {
                RegisterViewModel2 viewModel = RegisterViewModel2.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The default country is the service's one: picked again now that the settings are here.
                viewModel.phoneMasksInteractor.load();
                // The accept flag is carried over from the current model, or is false when there
                // is no model yet; the description and title are rebuilt from resources.
                EnterPhoneModel current = viewModel.mainLiveData.getValue();
                boolean acceptEnabled = CoroutineUtils.orFalse(current != null ? Boolean.valueOf(current.isAcceptPhoneActionEnabled) : null);
                String title = viewModel.resourcesManager.getString(R.string.register_register);
                WordsCaseCategoryFormatter formatter = viewModel.wordsCaseCategoryFormatter;
                viewModel.mainLiveData.setValue(new EnterPhoneModel(acceptEnabled, formatter.format(formatter.resourcesManager.getString(R.string.register_enter_phone)), title));
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Intrinsics.checkNotNullExpressionValue(disposable, "settingsService.settings\u2026rveSettings(it)\n        }");
        DisposableKt.addTo(disposable, this.disposables);
        PublishSubject<Boolean> dispatcher = this.didPhoneFilledDispatcher;
        if (dispatcher == null) {
            throw null;
        }
        // Identity keys compared with equals drop consecutive repeats. For example, the flags
        // true, true, false reach the consumer as true, false.
        Function keySelector = Functions.identity();
        ObjectHelper.requireNonNull(keySelector, "keySelector is null");
        Disposable d = new ObservableDistinctUntilChanged<>(dispatcher, keySelector, ObjectHelper.equalsPredicate()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean it) {
                EnterPhoneModel enterPhoneModel = RegisterViewModel2.this.mainLiveData.getValue();
                // With no model yet the flag is dropped. Repeats are filtered, so sending the same
                // flag again later does not bring it back.
                if (enterPhoneModel != null) {
                    Intrinsics.checkNotNullExpressionValue(enterPhoneModel, "mainLiveData.value ?: return@subscribe");
                    MutableLiveData<EnterPhoneModel> liveData = RegisterViewModel2.this.mainLiveData;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    boolean booleanValue = it;
                    String descriptionText = enterPhoneModel.enterPhoneDescriptionText;
                    String title = enterPhoneModel.title;
                    // postValue, unlike setValue, can be called off the main thread; the new model
                    // keeps the current description and title and changes only the accept flag.
                    liveData.postValue(new EnterPhoneModel(booleanValue, descriptionText, title));
                }
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Intrinsics.checkNotNullExpressionValue(d, "didPhoneFilledDispatcher\u2026curValue.title)\n        }");
        DisposableKt.addTo(d, this.disposables);
    }

    /**
     * Dispatches on the action's type, and any other Action subclass is ignored.
     */
    public final void handleAction(Action action) {
        String str;
        String str2;
        if (action instanceof Action.ShowError) {
            // The int carried by ShowError is passed on as the country selection.
            phoneMasksInteractor.selectCountry(((Action.ShowError) action).mask);
        } else {
            if (action instanceof Action.SetLanguage) {
                SharedPrefManager sharedPrefManager = this.prefManager;
                // Indexes 0 to 6 map to en, ru, uk, kk, ky, uz and tr, and any other index stores
                // the text error; for example, index 3 stores kk.
                int i = ((Action.SetLanguage) action).index;
                if (i == 0) {
                    str2 = "en";
                } else if (i == 1) {
                    str2 = "ru";
                } else if (i == 2) {
                    str2 = "uk";
                } else if (i == 3) {
                    str2 = "kk";
                } else if (i == 4) {
                    str2 = "ky";
                } else if (i == 5) {
                    str2 = "uz";
                } else {
                    str2 = i != 6 ? "error" : "tr";
                }
                SharedPrefManager.putValue$default(sharedPrefManager, "apilge", str2, false, 4);
                // The index is mapped again in the same way and written under the second key,
                // uslge, so both keys hold the same code.
                SharedPrefManager sharedPrefManager2 = this.prefManager;
                int i2 = ((Action.SetLanguage) action).index;
                if (i2 == 0) {
                    str = "en";
                } else if (i2 == 1) {
                    str = "ru";
                } else if (i2 == 2) {
                    str = "uk";
                } else if (i2 == 3) {
                    str = "kk";
                } else if (i2 == 4) {
                    str = "ky";
                } else if (i2 != 5) {
                    str = i2 == 6 ? "tr" : "error";
                } else {
                    str = "uz";
                }
                SharedPrefManager.putValue$default(sharedPrefManager2, "uslge", str, false, 4);
            } else if (action instanceof Action.SetPhoneFilled) {
                PublishSubject<Boolean> publishSubject = this.didPhoneFilledDispatcher;
                Boolean valueOf = Boolean.valueOf(((Action.SetPhoneFilled) action).filled);
                if (publishSubject == null) {
                    Intrinsics.checkNotNullParameter(publishSubject, "$this$dispatch");
                    throw null;
                }
                // The flag goes onto the subject, and the constructor's subscription filters
                // repeats before it updates the model.
                publishSubject.onNext(valueOf);
            } else if (action instanceof Action.SetClientPhone) {
                SharedPrefManager sharedPrefManager3 = this.prefManager;
                String str3 = ((Action.SetClientPhone) action).phone;
                // A null phone is rejected with an exception; otherwise the phone is stored under
                // client_phone.
                if (str3 != null) {
                    sharedPrefManager3.putValue("client_phone", str3, false);
                } else {
                    Intrinsics.checkNotNullParameter(str3, "value");
                    throw null;
                }
            }
        }
    }

    /**
     * Ends both Rx subscriptions and removes the forever error observer, so neither keeps this
     * view model reachable after it is cleared.
     */
    public void onCleared() {
        this.disposables.dispose();
        this.phoneMasksInteractor.getErrors().removeObserver(this.phoneMaskObserver);
    }

    /**
     * Closed set of screen events that handleAction handles; each of the four subclasses passes
     * null for the marker constructor argument.
     */
    public static abstract class Action {
        public Action(DefaultConstructorMarker $constructor_marker) {
        }

        public static final class ShowError extends Action {
            public final int mask;

            public ShowError(int mask) {
                super(null);
                this.mask = mask;
            }
        }

        public static final class SetLanguage extends Action {
            public final int index;

            public SetLanguage(int index) {
                super(null);
                this.index = index;
            }
        }

        public static final class SetPhoneFilled extends Action {
            public final boolean filled;

            public SetPhoneFilled(boolean filled) {
                super(null);
                this.filled = filled;
            }
        }

        public static final class SetClientPhone extends Action {
            public final String phone;

            public SetClientPhone(String phone) {
                super(null);
                this.phone = phone;
            }
        }
    }

    /**
     * Builds RegisterViewModel2 instances from the five dependencies it was given.
     */
    public static final class ViewModelFactory implements ViewModelProvider.Factory {
        public final PhoneMasksInteractor phoneMasksInteractor;
        public final SharedPrefManager prefManager;
        public final ResourcesManager resourcesManager;
        public final WordsCaseCategoryFormatter wordsCaseCategoryFormatter;
        public final SettingsService settingsService;

        public ViewModelFactory(PhoneMasksInteractor phoneMasksInteractor, SharedPrefManager prefManager, ResourcesManager resourcesManager, WordsCaseCategoryFormatter wordsCaseCategoryFormatter, SettingsService settingsService) {
            this.phoneMasksInteractor = phoneMasksInteractor;
            this.prefManager = prefManager;
            this.resourcesManager = resourcesManager;
            this.wordsCaseCategoryFormatter = wordsCaseCategoryFormatter;
            this.settingsService = settingsService;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            return (T) new RegisterViewModel2(this.phoneMasksInteractor, this.prefManager, this.resourcesManager, this.wordsCaseCategoryFormatter, this.settingsService);
        }
    }
}
