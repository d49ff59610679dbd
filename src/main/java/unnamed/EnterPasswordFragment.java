/*
 * Runs a password entry screen backed by EnterPassViewModel. onCreate injects the factory and
 * obtains the view model, so it must run before onViewCreated, which reads that model.
 * onViewCreated wires clicks and a pin watcher that forward actions to the model. It then observes
 * four model streams on the view's lifecycle: resend state, description, loading and navigation.
 * Last, it starts the model once from the "passMeth" argument. Views are found through a
 * SparseArray cache that is cleared whenever the view goes away.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.chaos.view.PinView;
import com.google.android.material.button.MaterialButton;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import telsanix.all.TelsaNixApplication;

public final class EnterPasswordFragment extends TranslucentObserverFragment {
    /**
     * Set by the injector in onCreate; null before that.
     */
    public EnterPassViewModel.EnterPassVMFactory enterPassVMFactory;
    /**
     * Set in onCreate; every read checks it and throws UninitializedPropertyAccessException if it
     * is still null.
     */
    public EnterPassViewModel enterPassViewModel;
    /**
     * Called on a GoBack navigation event; when null, the event does nothing.
     */
    public Function0<Unit> onCloseCallback;
    /**
     * Called by DialogExitAction, which serves both the toolbar back button and the alert's exit
     * button; when null, nothing happens.
     */
    public Function0<Unit> onRetryCallback;
    /**
     * Maps view ids to found views. It is created on first lookup and cleared with the view, so
     * views of a destroyed hierarchy are not handed out again.
     */
    public SparseArray viewCache;

    public EnterPasswordFragment() {
        // The layout resource id is passed to the superclass constructor.
        super(telsanix.liner.R.layout.fragment_password_get);
    }

    /**
     * Builds an animated-dismiss alert whose repeat button replays the given dialogInfo through
     * DialogRetryAction and whose exit button uses DialogExitAction. Callers set the message and
     * call build themselves.
     */
    public static final YandexLikeAlertFragment.Builder createDialogBuilder(EnterPasswordFragment fragment, EnterPassViewModel.DialogInfo dialogInfo) {
        if (fragment == null) {
            throw null;
        }
        YandexLikeAlertFragment.Builder builder = new YandexLikeAlertFragment.Builder();
        builder.animateDismiss = true;
        String yesText = fragment.getString(telsanix.liner.R.string.repeat);
        Intrinsics.checkExpressionValueIsNotNull(yesText, "getString(R.string.repeat)");
        builder.yesText = yesText;
        builder.onYesClick = new DialogRetryAction(fragment, dialogInfo);
        String noText = fragment.getString(telsanix.liner.R.string.exit);
        Intrinsics.checkExpressionValueIsNotNull(noText, "getString(R.string.exit)");
        builder.noText = noText;
        builder.onNoClick = new DialogExitAction(fragment);
        return builder;
    }

    /**
     * Static accessor used by the nested listener classes. It throws if onCreate has not yet set
     * the model.
     */
    public static final EnterPassViewModel requireViewModel(EnterPasswordFragment fragment) {
        EnterPassViewModel viewModel = fragment.enterPassViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enterPassViewModel");
            throw null;
        }
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before the factory is read below; otherwise the factory is null
        // and the check throws.
        TelsaNixApplication.getDelegate().getComponent().inject(this);
        EnterPassViewModel.EnterPassVMFactory factory = this.enterPassVMFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enterPassVMFactory");
            throw null;
        }
        // Scoping the model to this fragment keeps one instance across view and configuration
        // recreation. That is why the initialized flag near the end of onViewCreated can stop
        // start from running twice.
        ViewModel viewModel = ViewModelProviders.of(this, factory).get(EnterPassViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th\u2026ordViewModel::class.java]");
        this.enterPassViewModel = (EnterPassViewModel) viewModel;
    }

    @Override
    public void onDestroyView() {
        // The cached views belong to the hierarchy being destroyed, so they are dropped here.
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        ((Toolbar) this._$_findCachedViewById(ViewIds.enter_password_toolbar)).setNavigationOnClickListener(new IndexedClickListener(0, this));
        ((MaterialButton) this._$_findCachedViewById(ViewIds.enter_password_one_more_sms)).setOnClickListener(new IndexedClickListener(1, this));
        ((MaterialButton) this._$_findCachedViewById(ViewIds.enter_password_one_more_call)).setOnClickListener(new IndexedClickListener(2, this));
        ((MaterialButton) this._$_findCachedViewById(ViewIds.enter_password_have_not_got_password)).setOnClickListener(new IndexedClickListener(3, this));
        TextView pinView = (PinView) this._$_findCachedViewById(ViewIds.enter_password_pin_view);
        if (pinView != null) {
            pinView.addTextChangedListener(new PinTextWatcher(this));
        }

        LinearLayout root = (LinearLayout) this._$_findCachedViewById(ViewIds.enter_password_root);
        Intrinsics.checkExpressionValueIsNotNull(root, "enter_password_root");
        CommonUtils.setupRoot(root);
        EditText pinInput = (PinView) this._$_findCachedViewById(ViewIds.enter_password_pin_view);
        if (pinInput != null) {
            // Focusing the pin view first lets the delayed ShowKeyboardRunnable find a focused
            // view, which it requires.
            pinInput.requestFocus();
        }

        // A Handler built this way posts to the calling thread's looper, here the main thread,
        // after 200 ms.
        new Handler().postDelayed(new ShowKeyboardRunnable(this), 200L);
        EnterPassViewModel viewModel = this.enterPassViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enterPassViewModel");
            throw null;
        }

        // Observers bound to the view lifecycle owner stop with the view and are registered again
        // for each new view.
        viewModel.passwordState.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                PasswordState state = (PasswordState) o;
                if (state != null) {
                    // When a resend is allowed, only the button of the current method is marked;
                    // ordinals other than 0 and 1 mark nothing. Otherwise both resend buttons are
                    // shown.
                    if (state.canResend) {
                        // ordinal 0 is Sms, 1 is Call
                        int ordinal = state.method.ordinal();
                        if (ordinal != 0) {
                            if (ordinal == 1) {
                                CommonUtils.markResendButton((MaterialButton) EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_password_one_more_call));
                            }
                        } else {
                            CommonUtils.markResendButton((MaterialButton) EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_password_one_more_sms));
                        }
                    } else {
                        MaterialButton smsButton = (MaterialButton) EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_password_one_more_sms);
                        Intrinsics.checkExpressionValueIsNotNull(smsButton, "enter_password_one_more_sms");
                        CommonUtils.setVisible(smsButton, true);
                        MaterialButton callButton = (MaterialButton) EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_password_one_more_call);
                        Intrinsics.checkExpressionValueIsNotNull(callButton, "enter_password_one_more_call");
                        CommonUtils.setVisible(callButton, true);
                    }
                }

            }
        });
        viewModel = this.enterPassViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enterPassViewModel");
            throw null;
        }

        viewModel.descriptionState.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                PasswordDescriptionState state = (PasswordDescriptionState) o;
                if (state != null) {
                    String.valueOf(state);
                    TextView description = (TextView) EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_password_description);
                    Intrinsics.checkExpressionValueIsNotNull(description, "enter_password_description");
                    description.setText(state.description);
                    LinearLayout timer = (LinearLayout) EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_password_timer);
                    Intrinsics.checkExpressionValueIsNotNull(timer, "enter_password_timer");
                    // The timer row follows timerVisible, while the seconds text is updated even
                    // when the row is hidden.
                    CommonUtils.setVisible(timer, state.timerVisible);
                    TextView timerSeconds = (TextView) EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_password_timer_seconds);
                    Intrinsics.checkExpressionValueIsNotNull(timerSeconds, "enter_password_timer_seconds");
                    timerSeconds.setText(String.valueOf(state.timerSeconds));
                    // With methodsVisible false, all three method controls are hidden. Otherwise
                    // the loop below only turns controls on, so a control shown by an earlier
                    // state stays shown until a later state hides all three.
                    if (!state.methodsVisible) {
                        FrameLayout smsRoot = (FrameLayout) EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_password_one_more_sms_root);
                        Intrinsics.checkExpressionValueIsNotNull(smsRoot, "enter_password_one_more_sms_root");
                        CommonUtils.setVisible(smsRoot, false);
                        FrameLayout callRoot = (FrameLayout) EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_password_one_more_call_root);
                        Intrinsics.checkExpressionValueIsNotNull(callRoot, "enter_password_one_more_call_root");
                        CommonUtils.setVisible(callRoot, false);
                        MaterialButton noPasswordButton = (MaterialButton) EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_password_have_not_got_password);
                        Intrinsics.checkExpressionValueIsNotNull(noPasswordButton, "enter_password_have_not_got_password");
                        CommonUtils.setVisible(noPasswordButton, false);
                    } else {
                        // Each available method shows its own control: 0 the SMS root, 1 the call
                        // root, 2 the no-password button. Other ordinals are skipped.
                        Iterator<EnterPassViewModel.PassMethodType> iterator = state.availableMethods.iterator();
                        while (iterator.hasNext()) {
                            // ordinal 0 is Sms, 1 is Call, 2 shows the "no password" button
                            int ordinal = iterator.next().ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        continue;
                                    }
                                    MaterialButton noPasswordButton = (MaterialButton) EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_password_have_not_got_password);
                                    Intrinsics.checkExpressionValueIsNotNull(noPasswordButton, "enter_password_have_not_got_password");
                                    CommonUtils.setVisible(noPasswordButton, true);
                                    continue;
                                }
                                FrameLayout callRoot = (FrameLayout) EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_password_one_more_call_root);
                                Intrinsics.checkExpressionValueIsNotNull(callRoot, "enter_password_one_more_call_root");
                                CommonUtils.setVisible(callRoot, true);
                                continue;
                            }
                            FrameLayout smsRoot = (FrameLayout) EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_password_one_more_sms_root);
                            Intrinsics.checkExpressionValueIsNotNull(smsRoot, "enter_password_one_more_sms_root");
                            CommonUtils.setVisible(smsRoot, true);
                        }
                    }

                    // Both button labels are refreshed on every state, whether or not the buttons
                    // are visible.
                    Button smsButton = (MaterialButton) EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_password_one_more_sms);
                    Intrinsics.checkExpressionValueIsNotNull(smsButton, "enter_password_one_more_sms");
                    smsButton.setText(state.smsButtonText);
                    Button callButton = (MaterialButton) EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_password_one_more_call);
                    Intrinsics.checkExpressionValueIsNotNull(callButton, "enter_password_one_more_call");
                    callButton.setText(state.callButtonText);
                }

            }
        });
        viewModel = this.enterPassViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enterPassViewModel");
            throw null;
        }

        viewModel.loadingState.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // The value must not be null or the check below throws. The dim background and the
                // progress card are shown and hidden together.
                Boolean it = (Boolean) o;
                View background = EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_pass_background);
                Intrinsics.checkExpressionValueIsNotNull(background, "enter_pass_background");
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                CommonUtils.setVisible(background, it);
                CardView progress = (CardView) EnterPasswordFragment.this._$_findCachedViewById(ViewIds.enter_pass_progress);
                Intrinsics.checkExpressionValueIsNotNull(progress, "enter_pass_progress");
                CommonUtils.setVisible(progress, it);
            }
        });
        viewModel = this.enterPassViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enterPassViewModel");
            throw null;
        }

        SingleLiveEvent navigationEvents = viewModel.navigationEvents;
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
        navigationEvents.observe(viewLifecycleOwner, new Observer() {
            @Override
            public void onChanged(Object o) {
                EnterPassViewModel.NavigationEvent event = (EnterPassViewModel.NavigationEvent) o;
                if (event != null) {
                    // GoBack calls onCloseCallback. ShowDialog and ShowAlert are handled the same
                    // way: an alert whose repeat button replays the event's action, shown in the
                    // enter_activity_container through the activity's fragment manager, followed
                    // by hiding the keyboard. Other event types are ignored.
                    if (event instanceof EnterPassViewModel.NavigationEvent.GoBackEvent) {
                        Function0<Unit> callback = EnterPasswordFragment.this.onCloseCallback;
                        if (callback != null) {
                            callback.invoke();
                        }
                    } else if (event instanceof EnterPassViewModel.NavigationEvent.ShowDialogEvent) {
                        EnterPasswordFragment fragment = EnterPasswordFragment.this;
                        EnterPassViewModel.NavigationEvent.ShowDialogEvent dialogEvent = (EnterPassViewModel.NavigationEvent.ShowDialogEvent) event;
                        YandexLikeAlertFragment.Builder builder = EnterPasswordFragment.createDialogBuilder(fragment, dialogEvent.action);
                        builder.setMessage(dialogEvent.message);
                        YandexLikeAlertFragment dialog = builder.build();
                        // requireActivity throws IllegalStateException if the fragment is
                        // detached, while the later getActivity call is null-checked.
                        FragmentActivity activity = EnterPasswordFragment.this.requireActivity();
                        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "requireActivity().supportFragmentManager");
                        dialog.showInfoDialog(supportFragmentManager, telsanix.liner.R.id.enter_activity_container);
                        FragmentActivity currentActivity = EnterPasswordFragment.this.getActivity();
                        if (currentActivity != null) {
                            ViewUtilsKt.hideKeyboard(currentActivity);
                        }
                    } else if (event instanceof EnterPassViewModel.NavigationEvent.ShowAlertEvent) {
                        EnterPasswordFragment fragment = EnterPasswordFragment.this;
                        EnterPassViewModel.NavigationEvent.ShowAlertEvent alertEvent = (EnterPassViewModel.NavigationEvent.ShowAlertEvent) event;
                        YandexLikeAlertFragment.Builder builder = EnterPasswordFragment.createDialogBuilder(fragment, alertEvent.action);
                        builder.setMessage(alertEvent.message);
                        YandexLikeAlertFragment dialog = builder.build();
                        FragmentActivity activity = EnterPasswordFragment.this.requireActivity();
                        Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "requireActivity().supportFragmentManager");
                        dialog.showInfoDialog(supportFragmentManager, telsanix.liner.R.id.enter_activity_container);
                        FragmentActivity currentActivity = EnterPasswordFragment.this.getActivity();
                        if (currentActivity != null) {
                            ViewUtilsKt.hideKeyboard(currentActivity);
                        }
                    }
                }

            }
        });
        // requireArguments throws if the fragment has no arguments. If the "passMeth" parcelable
        // is absent, the model is not started.
        PassMethodParcel passMethod = (PassMethodParcel) this.requireArguments().getParcelable("passMeth");
        if (passMethod != null) {
            EnterPassViewModel model = this.enterPassViewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("enterPassViewModel");
                throw null;
            }

            Intrinsics.checkExpressionValueIsNotNull(passMethod, "it");
            // start runs only once per model, even though onViewCreated runs again each time the
            // view is recreated.
            if (!model.initialized) {
                model.initialized = true;
                model.currentMethod = passMethod;
                // The stored flags say whether the firm offers SMS and call (true = offered, see
                // SharedPrefManager.saveSettings); a method not offered is hidden before start.
                if (!model.prefManager.preferences.getBoolean("hide_sms_new", false)) {
                    model.hiddenMethods.add(EnterPassViewModel.PassMethodType.Sms);
                }
                if (!model.prefManager.preferences.getBoolean("prevent_listen_password_new", false)) {
                    model.hiddenMethods.add(EnterPassViewModel.PassMethodType.Call);
                }
                // The attempt count comes from the interactor's current LiveData value; when no
                // value is set yet, it defaults to 1.
                Integer attempts = (Integer) model.passwordRequestInteractor.getAttemptCount().getValue();
                model.start(attempts == null ? 1 : attempts);
            }
        }

    }

    /**
     * The container's bottom margin follows the reported height. For example, newHeight 300 gives
     * a bottom margin of 300 with the other sides 0.
     */
    @Override
    public void onHeightChanged(int newHeight) {
        FrameLayout container = (FrameLayout) this._$_findCachedViewById(ViewIds.enter_password_container);
        Intrinsics.checkExpressionValueIsNotNull(container, "enter_password_container");
        CommonUtils.setMargins(container, 0, 0, 0, newHeight, false, 7);
    }

    /**
     * Same cache reset as onDestroyView, for callers that clear views directly.
     */
    @Override
    public void clearViews() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * On a cache miss the view is looked up in the fragment's root view and stored in the cache.
     * Before a view exists, or after it is gone, the method returns null and caches nothing. A
     * lookup that finds nothing stores null, which counts as a miss again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new SparseArray<>();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /** Clicks of the screen: 0 toolbar back, 1 one more SMS, 2 one more call, 3 "did not get it". */
    static final class IndexedClickListener implements View.OnClickListener {
        final int index;
        final EnterPasswordFragment fragment;

        IndexedClickListener(int index, EnterPasswordFragment fragment) {
            this.index = index;
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // Index 0 exits without going through the view model; indices 1 and 2 pass the resend
            // method to the model as an action.
            if (index == 0) {
                // Back leaves the password step the same way as the alert's exit.
                new DialogExitAction(fragment).invoke(null);
            } else if (index == 1) {
                requireViewModel(fragment).onAction(EnterPassViewModel.DialogInfo.Sms.INSTANCE);
            } else if (index == 2) {
                requireViewModel(fragment).onAction(EnterPassViewModel.DialogInfo.Call.INSTANCE);
            } else if (index == 3 && fragment.getActivity() != null) {
                // The help screen's first page is the "did not get the password" topic.
                fragment.startActivity(new Intent().setClassName(fragment.requireActivity(), "telsanix.all.ui.secondary_screens.help_new.HelpActivity").putExtra("rk", 0));
            }
        }
    }

    /** Submits the password once every cell of the pin view is filled. */
    static final class PinTextWatcher implements TextWatcher {
        final EnterPasswordFragment fragment;

        PinTextWatcher(EnterPasswordFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void afterTextChanged(Editable text) {
            // The password is submitted when the length equals the pin view's item count. For
            // example, with four cells the fourth digit submits, deleting back to three does
            // nothing, and typing the fourth again submits again.
            PinView pinView = (PinView) fragment._$_findCachedViewById(ViewIds.enter_password_pin_view);
            if (text != null && pinView != null && text.length() == pinView.getItemCount()) {
                requireViewModel(fragment).onAction(new EnterPassViewModel.DialogInfo.Submit(text.toString()));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /** Shows the keyboard for the focused pin view, if the fragment is still attached. */
    static final class ShowKeyboardRunnable implements Runnable {
        final EnterPasswordFragment fragment;

        ShowKeyboardRunnable(EnterPasswordFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // This runs 200 ms after posting, when the fragment may already be detached or focus
            // may be gone. Either case skips the keyboard.
            FragmentActivity activity = fragment.getActivity();
            if (activity != null && activity.getCurrentFocus() != null) {
                ViewUtilsKt.showKeyboard(activity);
            }
        }
    }

    /**
     * The alert's repeat button: a failed SMS or call request is sent again; after a refused
     * password the pin is cleared for the password to be typed again.
     */
    static final class DialogRetryAction implements Function1<YandexLikeAlertFragment.AlertData, Unit> {
        final EnterPasswordFragment fragment;
        final EnterPassViewModel.DialogInfo dialogInfo;

        DialogRetryAction(EnterPasswordFragment fragment, EnterPassViewModel.DialogInfo dialogInfo) {
            this.fragment = fragment;
            this.dialogInfo = dialogInfo;
        }

        @Override
        public Unit invoke(YandexLikeAlertFragment.AlertData data) {
            // Clearing the pin sets its length to 0, so the pin watcher does not submit; focus
            // returns for new input. Any other non-null action is sent to the model again, and a
            // null action does nothing.
            if (dialogInfo instanceof EnterPassViewModel.DialogInfo.Submit) {
                EditText pin = (PinView) fragment._$_findCachedViewById(ViewIds.enter_password_pin_view);
                if (pin != null && pin.getText() != null) {
                    pin.getText().clear();
                    pin.requestFocus();
                }
            } else if (dialogInfo != null) {
                requireViewModel(fragment).onAction(dialogInfo);
            }
            return Unit.INSTANCE;
        }
    }

    /** The alert's exit button: leaves the password step through onRetryCallback. */
    static final class DialogExitAction implements Function1<YandexLikeAlertFragment.AlertData, Unit> {
        final EnterPasswordFragment fragment;

        DialogExitAction(EnterPasswordFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(YandexLikeAlertFragment.AlertData data) {
            // When onRetryCallback is null, the click does nothing.
            if (fragment.onRetryCallback != null) {
                fragment.onRetryCallback.invoke();
            }
            return Unit.INSTANCE;
        }
    }
}
