/*
 * Drives a password entry screen: it exposes LiveData for the description text, the
 * request-in-progress state and loading, plus navigation events, and follows the countdown and
 * attempt count held by PasswordRequestInteractor. The constructor subscribes to both sources with
 * observeForever and onCleared removes those subscriptions. start fills the offered methods and
 * pushes a first state; onAction submits a password or requests a new one by call or SMS;
 * handleResult turns each request result into a new currentMethod or an alert with a retry action.
 * updateSeconds rebuilds the whole description state from currentMethod and the seconds left.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import telsanix.liner.R;

public final class EnterPassViewModel extends ViewModel {
    /**
     * Cancelled and set to null in onCleared.
     */
    public CoroutineTimer timer ;
    public boolean initialized;
    /**
     * Offered request methods in display order; the same list object is handed to every
     * PasswordDescriptionState built here, and start and retryObserver add to it in place.
     */
    public List<PassMethodType> passTypes;
    /**
     * Null until handleResult records a successful request; while null, updateSeconds builds an
     * empty description and the first-try button texts.
     */
    public PassMethodParcel currentMethod;
    /** Methods the firm's settings do not offer; start leaves them out of passTypes. */
    public final List<PassMethodType> hiddenMethods = new ArrayList<>();
    public final   PasswordRequestInteractor passwordRequestInteractor;
    public final   AuthorizationInteractor authorizationInteractor;
    public final ResourcesManager resourceManager ;
    public final SharedPrefManager prefManager;

    public  final MutableLiveData<PasswordDescriptionState> descriptionState;
    public  final MutableLiveData<PasswordState> passwordState;
    public  final   MutableLiveData<Boolean> loadingState;

    /**
     * Receives a ShowAlertEvent from handleResult for each failed request.
     */
    public final SingleLiveEvent<NavigationEvent> navigationEvents;

    public EnterPassViewModel(PasswordRequestInteractor passwordRequestInteractor,
                              AuthorizationInteractor authorizationInteractor,
                              ResourcesManager resourceManager,
                              SharedPrefManager prefManager){
        super();
        // Each null argument is rejected by checkNotNullParameter, which throws, before any field
        // is assigned.
        if (passwordRequestInteractor == null) {
            Intrinsics.checkNotNullParameter(passwordRequestInteractor, "passwordRequestInteractor");
        }
        if (authorizationInteractor == null) {
            Intrinsics.checkNotNullParameter(authorizationInteractor, "authorizationInteractor");
        }
        if (resourceManager == null) {
            Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        }
        if (prefManager == null) {
            Intrinsics.checkNotNullParameter(prefManager, "prefManager");
        }
        this.passwordRequestInteractor=passwordRequestInteractor;
        this.authorizationInteractor=authorizationInteractor;
        this.resourceManager=resourceManager;
        this.prefManager=prefManager;
        passTypes =new ArrayList<>();
        // Initial state: empty texts, zero seconds, both flags false and the shared passTypes
        // list.
        descriptionState=new MutableLiveData<PasswordDescriptionState>(new PasswordDescriptionState("",0,false,false, passTypes, "", ""));
        // The boolean is set true in onAction when a request goes out and back to false in
        // handleResult when its result arrives.
        passwordState=new MutableLiveData(new PasswordState(false, PassMethodType.Sms));
        loadingState=new MutableLiveData(Boolean.FALSE);
        navigationEvents = new SingleLiveEvent<NavigationEvent>();

        // Adds PasswordDoesNotGet once the attempt count reaches 2 and never a second time: a
        // count of 1 adds nothing, 2 adds it, 3 finds it present. It pushes no new
        // descriptionState, so the change shows with the next updateSeconds.
        retryObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer it) {
                if (!passTypes.contains(PassMethodType.PasswordDoesNotGet)) {
                    if (Intrinsics.compare(it, 2) >= 0) {
                        passTypes.add((PassMethodType.PasswordDoesNotGet));
                    }
                }
            }
        };
        // Each countdown value goes through SecondsReference to updateSeconds.
        secondsLeftObserver = new FunctionObserver(new EnterPassViewModel.SecondsReference(this));
        // Registered last, after every LiveData field exists, because observeForever delivers a
        // current value at once and updateSeconds then writes descriptionState. With no lifecycle
        // owner these stay registered until onCleared removes them.
        this.passwordRequestInteractor.getCountdown().observeForever(this.secondsLeftObserver);
        this.passwordRequestInteractor.getAttemptCount().observeForever(this.retryObserver);
    }
    public final Observer<Integer> retryObserver ;
    public final Observer<Integer> secondsLeftObserver ;

    @Override
    public void onCleared() {
        // Removing both observers here is required: the observeForever subscriptions would
        // otherwise keep this view model referenced by the interactor and keep updating it after
        // clearing.
        CoroutineTimer currentTimer = this.timer;
        if (currentTimer != null) {
            currentTimer.cancel();
        }
        this.timer = null;
        this.passwordRequestInteractor.getCountdown().removeObserver(this.secondsLeftObserver);
        this.passwordRequestInteractor.getAttemptCount().removeObserver(this.retryObserver);
    }
    /**
     * Used to update seconds until the next call/sms on the UI
     */
    public final void updateSeconds(int seconds) {
        // AlreadyHave forces zero seconds, so no countdown shows and canResend stays false.
        int s = this.currentMethod == PassMethodParcel.AlreadyHave ? 0 : seconds;
        PassMethodParcel currentMethod = this.currentMethod;
        String text = "";
        if (currentMethod != null) {
            // Ordinal 0 picks the SMS prompt and ordinal 1 the call prompt, both with the client
            // phone; ordinal 2 picks the plain enter-password text; any other value keeps the
            // empty string.
            int i = currentMethod.ordinal();
            if (i == 0) {
                ResourcesManager resourceManager = this.resourceManager;
                text = resourceManager.getString(R.string.register_enter_password_from_sms, this.prefManager.getClientPhone());
            } else if (i == 1) {
                ResourcesManager resourceManager = this.resourceManager;
                text = resourceManager.getString(R.string.register_wait_for_call_password_screen, this.prefManager.getClientPhone());
            } else if (i == 2) {
                text = this.resourceManager.getString(R.string.register_enter_your_pass);
            }
        }
        String description = text;
        // For example, 30 seconds gives hasSecondsLeft true and canResend false; 0 seconds with a
        // method other than AlreadyHave gives false and true.
        boolean hasSecondsLeft = s > 0;
        boolean canResend = s <= 0 && this.currentMethod != PassMethodParcel.AlreadyHave;
        List<PassMethodType> list = this.passTypes;
        ResourcesManager smsResources = this.resourceManager;
        PassMethodParcel smsMethod = this.currentMethod;
        // Button texts switch to the one-more forms only for the method in use: ordinal 0 for the
        // SMS button, ordinal 1 for the call button; null falls back to the first-try texts.
        String smsButtonText = smsResources.getString(smsMethod == null || smsMethod.ordinal() != 0 ? R.string.register_try_to_send_sms : R.string.register_one_more_sms);
        ResourcesManager callResources = this.resourceManager;
        PassMethodParcel callMethod = this.currentMethod;
        PasswordDescriptionState passwordDescriptionState = new PasswordDescriptionState(description, s, hasSecondsLeft, canResend, list, smsButtonText, callResources.getString(callMethod == null || callMethod.ordinal() != 1 ? R.string.hear_pass : R.string.register_one_more_call));
        // setValue must run on the main thread, as the LiveData observers that call this method
        // do.
        this.descriptionState.setValue(passwordDescriptionState);
    }

    /**
     * Starts the screen for currentMethod: offers SMS and call unless hiddenMethods holds them,
     * the "did not get it" button after two requests, and the countdown left.
     */
    public final void start(int attempts) {
        // Adds SMS then call, skipping hidden ones and ones already present, so repeated calls
        // never duplicate entries.
        for (PassMethodType type : new PassMethodType[]{PassMethodType.Sms, PassMethodType.Call}) {
            if (!hiddenMethods.contains(type) && !passTypes.contains(type)) {
                passTypes.add(type);
            }
        }
        // Runs the attempt check directly so PasswordDoesNotGet is in the list before the state
        // below is pushed.
        retryObserver.onChanged(attempts);
        // A countdown with no value yet counts as 0 seconds.
        Integer seconds = passwordRequestInteractor.getCountdown().getValue();
        updateSeconds(seconds == null ? 0 : seconds);
    }

    /**
     * Handles a dialog action: submits the entered password or requests
     * a new one by call or SMS.
     */
    public final void onAction( DialogInfo dialogInfo) {
        // A null action is rejected by a throwing check.
        if (dialogInfo == null) {
            Intrinsics.checkNotNullParameter(dialogInfo, "a");
        }
        if (dialogInfo instanceof DialogInfo.Submit) {
            String token = ((DialogInfo.Submit) dialogInfo).pass;
            // Loading is set before the coroutine starts; it runs in viewModelScope and is
            // cancelled if the view model is cleared.
            this.loadingState.setValue(true);
            CoroutineUtils.launch(
                ViewModelKt.getViewModelScope(this),  null, null,
                    (scope, continuation) -> new PasswordHandleCoroutine(this, token).run(continuation), 3, null);
        } else if (dialogInfo instanceof DialogInfo.Call) {
            // Marks a call request as in progress before asking the interactor; handleResult
            // clears the flag.
            this.passwordState.setValue(new PasswordState(true, PassMethodType.Call));
            PasswordRequestInteractor passwordRequestInteractor = this.passwordRequestInteractor;
            PasswordRequestInteractor.RequestType callAction = PasswordRequestInteractor.RequestType.CALL;
            // Kotlin function reference bound to this view model: invoke forwards the result to
            // handleResult, and getName, getOwner and getSignature only describe the reference for
            // Kotlin reflection.
            final class CallResultHandler extends FunctionReference implements Function1 {
                @Override
                public Object invoke(Object p1) {
                    RequestPasswordResult result = (RequestPasswordResult) p1;
                    if (result == null) {
                        Intrinsics.checkNotNullParameter(result, "p1");
                    }
                    handleResult((EnterPassViewModel) this.receiver, result);
                    return Unit.INSTANCE;
                }

                public CallResultHandler(EnterPassViewModel enterPassViewModel) {
                    super(1, enterPassViewModel);
                }

                @Override
                public final String getName() {
                    return "handlePasswordRequestResult";
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(EnterPassViewModel.class);
                }

                @Override
                public final String getSignature() {
                    return "handlePasswordRequestResult(Luptaxi/all/business_logic/enter_phone_and_pass_scope/password_request/PasswordRequestResult;)V";
                }
            }
            passwordRequestInteractor.requestPassword(callAction, (Function1) new CallResultHandler(this));
        } else if (dialogInfo instanceof DialogInfo.Sms) {
            // Same flow as the call branch, with SMS.
            this.passwordState.setValue(new PasswordState(true, PassMethodType.Sms));
            PasswordRequestInteractor passwordRequestInteractor2 = this.passwordRequestInteractor;
            PasswordRequestInteractor.RequestType smsAction = PasswordRequestInteractor.RequestType.SMS;
            // Both handlers forward to the same handleResult, which reads the method from the
            // result's request type rather than from the handler.
            final class SmsResultHandler extends FunctionReference implements Function1 {
                @Override
                public Object invoke(Object p1) {
                    RequestPasswordResult result = (RequestPasswordResult) p1;
                    if (result == null) {
                        Intrinsics.checkNotNullParameter(result, "p1");
                    }
                    handleResult((EnterPassViewModel) this.receiver, result);
                    return Unit.INSTANCE;
                }


                public SmsResultHandler(EnterPassViewModel enterPassViewModel) {
                        super(1, enterPassViewModel);
                    }

                @Override
                    public final String getName() {
                        return "handlePasswordRequestResult";
                    }

                    @Override
                    public final KDeclarationContainer getOwner() {
                        return Reflection.getOrCreateKotlinClass(EnterPassViewModel.class);
                    }

                    @Override
                    public final String getSignature() {
                        return "handlePasswordRequestResult(Luptaxi/all/business_logic/enter_phone_and_pass_scope/password_request/PasswordRequestResult;)V";
                    }
                }
            passwordRequestInteractor2.requestPassword(smsAction, (Function1) new SmsResultHandler(this));
        }
    }
    /**
     * Used to set correct state depending on the current interactor action
     * (sms/call) and request result
     */
    public static final void handleResult( EnterPassViewModel viewModel,  RequestPasswordResult request) {
       // Clears the in-progress flag first, for success and failure alike, with the method taken
       // from the request type.
       MutableLiveData<PasswordState> passwordState =viewModel.passwordState;
        PasswordRequestInteractor.RequestType requestAction = request.requestType;
        if (requestAction==null){
            Intrinsics.checkNotNullParameter(requestAction, "$this$passwordAction");
        }
        // Ordinal 0 maps to Sms and 1 to Call; any other request type throws
        // NoWhenBranchMatchedException.
        int actionOrdinal = requestAction.ordinal();
        PassMethodType methodType;
        if (actionOrdinal != 0) {
            if (actionOrdinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            methodType = PassMethodType.Call;
        } else {
            methodType = PassMethodType.Sms;
        }
        passwordState.setValue( new PasswordState(false, methodType));

      // The same parcel becomes currentMethod on success and chooses the retry action on failure.
      PassMethodParcel method = PassMethodParcel.of(request.requestType);
        // A successful result only records the method and shows nothing. A failed result leaves
        // currentMethod unchanged.
        if (request.success) {
            viewModel.currentMethod = method;
        } else {
            String string;
            // Prefers the server message. If it is empty, uses the mapped CommonError text,
            // otherwise a generic error. A null message fails here.
            if (request.errorMessage.length() > 0) {
                string = request.errorMessage;
            } else {
                IError chatError = request.blockReason;
                if (chatError instanceof CommonError) {
                    string = viewModel.resourceManager.getErrorMessage((CommonError) chatError);
                } else {
                    string = viewModel.resourceManager.getString(R.string.error_got_unexpected_error);
                }
            }
           SingleLiveEvent<NavigationEvent> singleLiveEvent = viewModel.navigationEvents;
            // Ordinal 0 gives the alert DialogInfo.Sms and ordinal 1 gives DialogInfo.Call, an
            // action that onAction treats as a fresh request by that method; other ordinals throw.
            int ordinal = method.ordinal();
            DialogInfo retryAction;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new RuntimeException("Invalid using of action converter");
                }
                retryAction = DialogInfo.Call.INSTANCE;
            } else {
                retryAction = DialogInfo.Sms.INSTANCE;
            }
            singleLiveEvent.setValue( new NavigationEvent.ShowAlertEvent(string, retryAction));
        }
    }

    /**
     * Sms and Call are added by start; PasswordDoesNotGet only by the attempt-count observer.
     */
    public static enum PassMethodType {
        Sms,
        Call,
        PasswordDoesNotGet
    }

    /**
     * ShowDialogEvent and GoBackEvent are not created in this class.
     */
    public abstract  static class NavigationEvent {

        public final static class ShowAlertEvent extends NavigationEvent {
            /**
             * The message must be non-null; the action may be null.
             */
            public ShowAlertEvent(String message, EnterPassViewModel.DialogInfo action) {
                if (message == null) {
                    Intrinsics.checkNotNullParameter(message, "message");
                }
                this.message = message;
                this.action = action;
            }

            public final String message;
            public final DialogInfo action;
        }

        public final static class ShowDialogEvent extends NavigationEvent {
            public ShowDialogEvent(String message, EnterPassViewModel.DialogInfo action) {
                if (message == null) {
                    Intrinsics.checkNotNullParameter(message, "message");
                }
                this.message = message;
                this.action = action;
            }

           public final String message;
            public final EnterPassViewModel.DialogInfo action;

        }

        public final static class GoBackEvent extends NavigationEvent {
            /**
             * Shared instance; the public constructor still allows others.
             */
            public static final NavigationEvent.GoBackEvent INSTANCE = new NavigationEvent.GoBackEvent();

            public GoBackEvent() {
                super();
            }
        }
    }
    public abstract static class  DialogInfo {
        /**
         * The package-private constructor keeps subclasses within this package; onAction tells
         * them apart with instanceof, so the Sms and Call singletons need not be the only
         * instances.
         */
        DialogInfo() {
        }
        public final static class Submit extends EnterPassViewModel.DialogInfo {
            public final String pass;
            public  Submit(String pass) {
                super();
                if (pass == null) {
                    Intrinsics.checkNotNullParameter(pass, "pass");
                }
                this.pass = pass;
            }

        }

        public final static class Sms extends EnterPassViewModel.DialogInfo {
            public static final EnterPassViewModel.DialogInfo.Sms INSTANCE = new EnterPassViewModel.DialogInfo.Sms();

            public Sms() {
            }
        }

        public final  static class Call extends EnterPassViewModel.DialogInfo {
            public static final EnterPassViewModel.DialogInfo.Call INSTANCE = new EnterPassViewModel.DialogInfo.Call();

            public Call() {
                super();
            }
        }
    }

    /**
     * Builds an EnterPassViewModel from its four dependencies; create ignores the requested class
     * and returns that type whatever is asked.
     */
    public final static class EnterPassVMFactory implements ViewModelProvider.Factory {
        public final PasswordRequestInteractor passwordRequestInteractor;
        public final AuthorizationInteractor authorizationInteractor;
        public final ResourcesManager resourceManager;
        public final SharedPrefManager prefManager;

        public EnterPassVMFactory(PasswordRequestInteractor passwordRequestInteractor,
                                  AuthorizationInteractor authorizationInteractor,
                                  SharedPrefManager prefManager,
                                  ResourcesManager resourceManager) {
            this.passwordRequestInteractor = passwordRequestInteractor;
            this.authorizationInteractor = authorizationInteractor;
            this.prefManager = prefManager;
            this.resourceManager = resourceManager;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Arguments are reordered here, as the view model takes resourceManager before
            // prefManager while this factory's constructor takes them the other way round.
            return (T) new EnterPassViewModel(passwordRequestInteractor, authorizationInteractor, resourceManager, prefManager);

        }
    }

    /**
     * Function reference that turns each countdown value into an updateSeconds call on the bound
     * view model; the name and signature strings are reflection metadata only.
     */
    private final class SecondsReference extends FunctionReference implements Function1 {
        @Override
        public Object invoke(Object p1) {
            // The value arrives as Object and is unboxed through Number.
            int i = ((Number) p1).intValue();
            ((EnterPassViewModel) this.receiver).updateSeconds(i);
            return Unit.INSTANCE;
        }

        @Override
        public final String getName() {
            return "formSecondsDependEnterPassModel";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(EnterPassViewModel.class);
        }

        @Override
        public final String getSignature() {
            return "formSecondsDependEnterPassModel(I)V";
        }

        SecondsReference(EnterPassViewModel enterPassViewModel) {
            super(1, enterPassViewModel);
        }
    }
}
