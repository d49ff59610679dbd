/*
 * Backs a screen where the user picks how to obtain a password. The view sends ViewAction values
 * to handleAction, and the model replies through viewState for content and navigation for
 * destinations, while loading reports a pending request. Choosing SMS or call makes
 * passwordRequestInteractor request a password and report back through a function-reference
 * handler into handlePasswordResult. That method clears loading and emits either a navigation or
 * an error. Settings load when the model is built, and onCleared closes the matching application
 * scope.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import telsanix.all.TelsaNixApplication;

public final class EnterPhoneAndPassViewModel extends ViewModel {
    public final SettingsService settingsService;
    public final SharedPrefManager prefManager;
    public final PasswordRequestInteractor passwordRequestInteractor;
    public final ResourcesManager resourcesManager;

    /**
     * viewState carries method lists and errors, and navigation carries Back, Cancel or Selected
     * destinations.
     */
    public final SingleLiveEvent<ViewState> viewState = new SingleLiveEvent<>();
    public final SingleLiveEvent<Navigation> navigation = new SingleLiveEvent<>();
    /**
     * Starts false: handleAction sets it true before each password request, and
     * handlePasswordResult sets it false when the result arrives. MutableLiveData.setValue must
     * run on the main thread, so the interactor's callback has to arrive there.
     */
    public final MutableLiveData<Boolean> loading;

    public EnterPhoneAndPassViewModel(SettingsService settingsService,
                                      SharedPrefManager sharedPrefManager,
                                      PasswordRequestInteractor passwordRequestInteractor,
                                      ResourcesManager resourcesManager) {
        // Dependencies are checked in declaration order. checkNotNullParameter throws for the
        // first null it meets, so no field is assigned in that case.
        if (settingsService == null) {
            Intrinsics.checkNotNullParameter(settingsService, "settingsService");
            throw null;
        } else if (sharedPrefManager == null) {
            Intrinsics.checkNotNullParameter(sharedPrefManager, "prefManager");
            throw null;
        } else if (passwordRequestInteractor == null) {
            Intrinsics.checkNotNullParameter(passwordRequestInteractor, "passwordRequestInteractor");
            throw null;
        } else if (resourcesManager != null) {
            this.settingsService = settingsService;
            this.prefManager = sharedPrefManager;
            this.passwordRequestInteractor = passwordRequestInteractor;
            this.resourcesManager = resourcesManager;
            this.loading = new MutableLiveData<>((Boolean) false);
            // Settings for the firm and service ids stored in preferences are loaded as soon as
            // the model exists, before any action arrives.
            this.settingsService.load(this.prefManager.getFirmId(), this.prefManager.getServiceId());
        } else {
            Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
            throw null;
        }
    }

    /**
     * Closed set of destinations for the view: Back and Cancel are shared singletons, and Selected
     * carries the chosen method.
     */
    public abstract static class Navigation {
        public Navigation() {
        }

        /**
         * The marker argument is ignored, and subclasses call this form with null.
         */
        public Navigation(DefaultConstructorMarker marker) {
        }

        public static final class Back extends Navigation {
            public static final Back INSTANCE = new Back();

            public Back() {
                super(null);
            }
        }

        public static final class Cancel extends Navigation {
            public static final Cancel INSTANCE = new Cancel();

            public Cancel() {
                super(null);
            }
        }

        /**
         * A null method is rejected through checkNotNullParameter, so observers can rely on method
         * being set.
         */
        public static final class Selected extends Navigation {
            public final PassMethodParcel method;

            public Selected(PassMethodParcel passMethodParcel) {
                super(null);
                if (passMethodParcel != null) {
                    this.method = passMethodParcel;
                } else {
                    Intrinsics.checkNotNullParameter(passMethodParcel, "selectedMethod");
                    throw null;
                }
            }
        }
    }

    /**
     * Inputs from the view: handleAction reacts to Start, Dismiss and SelectMethod and ignores any
     * other subclass.
     */
    public abstract static class ViewAction {
        public ViewAction(DefaultConstructorMarker marker) {
        }

        public static final class Dismiss extends ViewAction {
            public static final Dismiss INSTANCE = new Dismiss();

            public Dismiss() {
                super(null);
            }
        }

        public static final class SelectMethod extends ViewAction {
            public final PassMethodParcel method;

            /**
             * Unlike Selected, this accepts null, but handleAction calls ordinal() on the method,
             * so callers must pass a value.
             */
            public SelectMethod(PassMethodParcel passMethodParcel) {
                super(null);
                this.method = passMethodParcel;
            }
        }

        public static final class Start extends ViewAction {
            public static final Start INSTANCE = new Start();

            public Start() {
                super(null);
            }
        }
    }

    /**
     * Content states for the view: ShowMethods lists the choices, and ShowError carries a message
     * plus whether blockReason was EXCEED.
     */
    public abstract static class ViewState {
        public ViewState() {
        }

        public ViewState(DefaultConstructorMarker marker) {
        }

        public static final class ShowError extends ViewState {
            public final String message;
            public final boolean methodsExceeded;

            public ShowError(String str, boolean z) {
                super(null);
                if (str != null) {
                    this.message = str;
                    this.methodsExceeded = z;
                    return;
                }
                Intrinsics.checkNotNullParameter(str, "message");
                throw null;
            }
        }

        public static final class ShowMethods extends ViewState {
            public final List<PassMethodParcel> methods;

            public ShowMethods(List<? extends PassMethodParcel> list) {
                super(null);
                // The caller's list is kept through a cast rather than copied, so later changes to
                // that list show through.
                this.methods = (List<PassMethodParcel>) list;
            }
        }
    }

    public static final class ViewModelFactory implements ViewModelProvider.Factory {
        public final SettingsService settingsService;
        public final SharedPrefManager prefManager;
        public final PasswordRequestInteractor passwordRequestInteractor;
        public final ResourcesManager resourcesManager;

        public ViewModelFactory(SettingsService settingsService,
                                SharedPrefManager sharedPrefManager,
                                PasswordRequestInteractor passwordRequestInteractor,
                                ResourcesManager resourcesManager) {
            this.settingsService = settingsService;
            this.prefManager = sharedPrefManager;
            this.passwordRequestInteractor = passwordRequestInteractor;
            this.resourcesManager = resourcesManager;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            // isAssignableFrom also accepts supertypes, so a request for ViewModel itself gets
            // this model, while any unrelated class throws.
            if (cls.isAssignableFrom(EnterPhoneAndPassViewModel.class)) {
                // Nulls are not checked here; the view model constructor rejects them when create
                // runs.
                return (T) new EnterPhoneAndPassViewModel(this.settingsService, this.prefManager,
                        this.passwordRequestInteractor, this.resourcesManager);
            } else {
                throw new IllegalArgumentException(
                        "EnterPhoneAndPassViewModelFactory can instantiate only EnterPhoneAndPassViewModel::class");
            }
        }
    }

    /**
     * Receives every password-request result. loading is cleared first so it ends on both success
     * and failure.
     */
    public static final void handlePasswordResult(EnterPhoneAndPassViewModel viewModel, RequestPasswordResult result) {
        viewModel.loading.setValue(Boolean.FALSE);
        if (result.success) {
            // On success, the request type is mapped back to a method and sent as the Selected
            // destination.
            viewModel.navigation.setValue(new Navigation.Selected(PassMethodParcel.of(result.requestType)));
        } else {
            String message;
            // A non-empty message from the result takes priority. Only an empty one falls back to
            // a CommonError text or the generic error string.
            if (result.errorMessage.length() > 0) {
                message = result.errorMessage;
            } else {
                IError error = result.blockReason;
                message = error instanceof CommonError
                        ? viewModel.resourcesManager.getErrorMessage((CommonError) error)
                        : viewModel.resourcesManager.getString(telsanix.liner.R.string.error_got_unexpected_error);
            }
            // Example: an empty errorMessage with a CommonError blockReason shows
            // resourcesManager's text for that error. methodsExceeded is true only when
            // blockReason is EXCEED.
            viewModel.viewState.setValue(new ViewState.ShowError(message,
                    result.blockReason == PasswordRequestInteractor.BlockReason.EXCEED));
        }
    }

    /**
     * Dispatches on the action's runtime type. Start and Dismiss set a value at once, while SMS
     * and call selections start a request whose result comes back through handlePasswordResult.
     */
    public final void handleAction(ViewAction viewAction) {
        if (viewAction instanceof ViewAction.Start) {
            MutableLiveData<ViewState> mutableLiveData = this.viewState;
            List arrayList = new ArrayList();
            // Each preference flag adds its method when true, and AlreadyHave is always added
            // last. For example, both flags true give [Sms, Call, AlreadyHave], and both false
            // give [AlreadyHave].
            if (this.prefManager.getBoolean("hide_sms_new")) {
                arrayList.add(PassMethodParcel.Sms);
            }
            if (this.prefManager.getBoolean("prevent_listen_password_new")) {
                arrayList.add(PassMethodParcel.Call);
            }
            arrayList.add(PassMethodParcel.AlreadyHave);
            mutableLiveData.setValue(new ViewState.ShowMethods(arrayList));
        } else if (viewAction instanceof ViewAction.Dismiss) {
            this.navigation.setValue(Navigation.Back.INSTANCE);
        } else if (viewAction instanceof ViewAction.SelectMethod) {
            ViewAction.SelectMethod selectMethod = (ViewAction.SelectMethod) viewAction;
            // Branches on the enum ordinal: 0 requests an SMS password, 1 requests a call, and 2
            // navigates on with the method as chosen. Any other ordinal does nothing.
            int ordinal = selectMethod.method.ordinal();
            if (ordinal != 0) {
                EnterPhoneAndPassViewModel enterPhoneAndPassViewModel = this;
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        this.navigation.setValue(new Navigation.Selected(selectMethod.method));
                    }
                } else {
                    // loading goes up before the request so the view shows progress until
                    // handlePasswordResult resets it.
                    enterPhoneAndPassViewModel.loading.setValue(true);
                    // Function reference to handlePasswordResult, invoked when the call request completes.
                    final class CallResultHandler extends FunctionReference implements Function1 {
                        /**
                         * Rejects a null result, then forwards it to handlePasswordResult with the
                         * bound view model as receiver.
                         */
                        @Override
                        public Object invoke(Object o) {
                            RequestPasswordResult result = (RequestPasswordResult) o;
                            if (result == null) {
                                Intrinsics.checkNotNullParameter(result, "p1");
                                throw null;
                            }
                            EnterPhoneAndPassViewModel.handlePasswordResult((EnterPhoneAndPassViewModel) receiver, result);
                            return Unit.INSTANCE;
                        }

                        public CallResultHandler(EnterPhoneAndPassViewModel viewModel) {
                            super(1, viewModel);
                        }

                        /**
                         * FunctionReference uses the name, owner and signature for equality,
                         * hashing and toString.
                         */
                        @Override
                        public final String getName() {
                            return "handlePasswordResult";
                        }

                        @Override
                        public final KDeclarationContainer getOwner() {
                            return Reflection.getOrCreateKotlinClass(EnterPhoneAndPassViewModel.class);
                        }

                        @Override
                        public final String getSignature() {
                            return "handlePasswordResult(Luptaxi/all/business_logic/enter_phone_and_pass_scope/password_request/PasswordRequestResult;)V";
                        }
                    }
                    // RequestType.CALL selects the delivery channel, and the handler is bound to
                    // this view model as its receiver.
                    enterPhoneAndPassViewModel.passwordRequestInteractor.requestPassword(
                            PasswordRequestInteractor.RequestType.CALL, new CallResultHandler(enterPhoneAndPassViewModel));
                }
            } else {
                EnterPhoneAndPassViewModel enterPhoneAndPassViewModel2 = this;
                // Ordinal 0 follows the same flow as the call branch but with RequestType.SMS:
                // loading rises here and falls in handlePasswordResult.
                enterPhoneAndPassViewModel2.loading.setValue(true);
                // Function reference to handlePasswordResult, invoked when the SMS request completes.
                final class SmsResultHandler extends FunctionReference implements Function1 {
                    @Override
                    public Object invoke(Object o) {
                        RequestPasswordResult result = (RequestPasswordResult) o;
                        if (result == null) {
                            Intrinsics.checkNotNullParameter(result, "p1");
                            throw null;
                        }
                        EnterPhoneAndPassViewModel.handlePasswordResult((EnterPhoneAndPassViewModel) receiver, result);
                        return Unit.INSTANCE;
                    }

                    public SmsResultHandler(EnterPhoneAndPassViewModel viewModel) {
                        super(1, viewModel);
                    }

                    @Override
                    public final String getName() {
                        return "handlePasswordResult";
                    }

                    @Override
                    public final KDeclarationContainer getOwner() {
                        return Reflection.getOrCreateKotlinClass(EnterPhoneAndPassViewModel.class);
                    }

                    @Override
                    public final String getSignature() {
                        return "handlePasswordResult(Luptaxi/all/business_logic/enter_phone_and_pass_scope/password_request/PasswordRequestResult;)V";
                    }
                }
                enterPhoneAndPassViewModel2.passwordRequestInteractor.requestPassword(
                        PasswordRequestInteractor.RequestType.SMS, new SmsResultHandler(enterPhoneAndPassViewModel2));
            }
        } else {
            // Any other action type is ignored.
            return;
        }
    }

    @Override
    public void onCleared() {
        // Closes the EnterPhoneAndPass scope in the application delegate, tying that scope's
        // lifetime to this view model.
        TelsaNixApplication.getDelegate().closeScope(AuthorizedTypes.AuthorizedKey.EnterPhoneAndPass);
    }
}
