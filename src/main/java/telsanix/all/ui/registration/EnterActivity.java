/*
 * Runs the entry screen: onCreate pulls its dependencies from the application component, builds
 * the EnterViewModel and sizes the failure logo for the build flavor. onStart subscribes to the
 * view model's navigation and error streams and launches initialization with the launching
 * intent's URI once per view model. Navigation commands swap fragments in one shared container,
 * open the authorized screen or finish. Errors toggle a failure card with retry and
 * dispatcher-call buttons. Back presses go first to a visible fragment implementing BackHandler.
 */
package telsanix.all.ui.registration;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.button.MaterialButton;

import unnamed.AppComponent;
import unnamed.CommonError;
import unnamed.CommonUtils;
import unnamed.DimensionUtils;
import unnamed.DispatcherCallClickListener;
import unnamed.EnterInitCoroutineKt;
import unnamed.EnterPhoneAndPassFragment;
import unnamed.EnterPhoneFragment;
import unnamed.EnterViewModel;
import unnamed.EnterViewModel.NavCommand;
import unnamed.EnterViewModelFactory;
import unnamed.FunctionObserver;
import unnamed.ViewIds;
import unnamed.ResourcesManager;
import unnamed.RetryClickListener;
import unnamed.ServiceChooseFragment;
import unnamed.ServiceInfoProvider;

import kotlin.Unit;
import telsanix.all.TelsaNixApplication;
import telsanix.all.ui.extra_views.translucent.TranslucentAppCompatActivity;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.BuildConfig;
import telsanix.liner.R;

/**
 * On-boarding screen activity
 *
 */
public final class EnterActivity extends TranslucentAppCompatActivity {

    /**
     * Used for this activity's view model and also handed to the phone-entry fragment when that
     * screen is shown.
     */
    public EnterViewModelFactory entervmfactory;

    /**
     * Supplies the dispatcher phone; an empty phone hides the dispatcher-call button in
     * observeErrors.
     */
    public ServiceInfoProvider serviceInfoProvider;

    /**
     * Turns a CommonError into the text shown on the failure card.
     */
    public ResourcesManager resourcesManager;

    /**
     * Set in onCreate; onStart depends on it for the event streams and the initialized flag.
     */
    public EnterViewModel enterViewModel;

    /**
     * Maps view ids to views; stays null until the first findCachedView call creates it.
     */
    public SparseArray viewCache;


    //region Observers
    public static void observeNavigations(EnterActivity activity, NavCommand navCommand) {
        // Each NavCommand subtype has one branch; any other command is ignored.
        if (navCommand instanceof NavCommand.Finish) {
            activity.finish();
        } else if (navCommand instanceof NavCommand.ServiceChoose) {
            ServiceChooseFragment.Companion companion = ServiceChooseFragment.Companion;
            // The command's selection and back callbacks and its animated flag are passed to the
            // new fragment, shown in the same container as every other entry screen.
            ServiceChooseFragment fragment = ServiceChooseFragment.Companion.newInstance$default(
                    companion,
                    ((NavCommand.ServiceChoose) navCommand).selectionCallback,
                    ((NavCommand.ServiceChoose) navCommand).animated,
                    ((NavCommand.ServiceChoose) navCommand).backCallback,
                    false,
                    R.id.enter_activity_container,
                    8);

            CommonUtils.showFragment(fragment, activity.getSupportFragmentManager(),
                    "ServiceChooseFragment", R.id.enter_activity_container,
                    false, false, true, 24);
        } else if (navCommand instanceof NavCommand.EnterPhone) {
            // A new fragment is built for each command and gets the activity's factory set on its
            // field.
            EnterPhoneAndPassFragment fragment = new EnterPhoneAndPassFragment();
            fragment.activityVMFactory = activity.entervmfactory;
            CommonUtils.showFragment(fragment, activity.getSupportFragmentManager(),
                    EnterPhoneFragment.class.getSimpleName(), R.id.enter_activity_container,
                    false, false, true, 24);
        } else if (navCommand instanceof NavCommand.Authorized) {
            // The data URI of the intent that started this screen is copied onward, and this
            // activity then finishes so back from the authorized screen does not return here.
            Intent authIntent = new Intent(activity, AuthorizedActivity.class);
            Intent currentIntent = activity.getIntent();
            authIntent.setData(currentIntent.getData());

            activity.startActivity(authIntent);
            activity.finish();
        }
    }

    public static void observeErrors(EnterActivity activity, CommonError error) {
        // A null error hides the card and logo; any non-null error shows both.
        CommonUtils.setVisible((CardView) activity.findCachedView(ViewIds.init_connect_fail_card_view), error != null);
        CommonUtils.setVisible((ImageView) activity.findCachedView(ViewIds.init_connect_fail_logo), error != null);

        // The retry listener is replaced only when there is an error; with null the old listener
        // stays but its card is hidden.
        if (error != null) {
            String errorMessage = activity.resourcesManager.getErrorMessage(error);
            ((TextView) activity.findCachedView(ViewIds.init_connect_fail_text)).setText(errorMessage);

            ((MaterialButton) activity.findCachedView(ViewIds.init_connect_fail_repeat))
                    .setOnClickListener(new RetryClickListener(activity, error));
        }

        // This visibility does not depend on the error: a dispatcher phone of at least one
        // character shows the button, "" hides it. Its click listener is set on every call.
        CommonUtils.setVisible((MaterialButton) activity.findCachedView(ViewIds.init_connect_fail_dispatcher_call),
                activity.serviceInfoProvider.getDispatcherPhone().length() > 0);

        ((MaterialButton) activity.findCachedView(ViewIds.init_connect_fail_dispatcher_call))
                .setOnClickListener(new DispatcherCallClickListener(activity));
    }
    //endregion


    @Override
    public void onBackPressed() {
        // If any fragment is currently visible,
        // ask it should we dismiss it and perform a "back" action
        BackHandler handler = null;
        // Fragments are checked in the manager's order and the first BackHandler wins; default
        // back handling is then skipped entirely, so that handler must pop or finish by itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BackHandler) {
                handler = (BackHandler) fragment;
                break;
            }
        }

        if (handler != null) handler.handleBack();
        else super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must exist before the flavor switch below, or the logo lookup finds nothing.
        setContentView(R.layout.activity_enter);

        AppComponent appComponent = (AppComponent) TelsaNixApplication.getDelegate().component;
        entervmfactory = appComponent.enterViewModelFactoryProvider.get();
        serviceInfoProvider = appComponent.getServiceInfoProvider();
        resourcesManager = appComponent.resourcesManagerProvider.get();

        // The provider returns the same view model across configuration changes, so its
        // initialized flag survives a rotation.
        enterViewModel = (EnterViewModel) ViewModelProviders.of(this, entervmfactory).get(EnterViewModel.class);

        // The logo is sized per build flavor with dp values converted to pixels and truncated to
        // int; some flavors pass equal values (196 and 196), others unequal ones (288 and 144),
        // and a flavor not listed keeps the layout's size.
        switch (BuildConfig.FLAVOR){
            case "liner":
                CommonUtils.setSize((ImageView) findCachedView(ViewIds.init_connect_fail_logo), (int) DimensionUtils.dpToPx(this,196), (int) DimensionUtils.dpToPx(this,196), null, 4);
                break;
            case "partner":
                CommonUtils.setSize((ImageView) findCachedView(ViewIds.init_connect_fail_logo), (int) DimensionUtils.dpToPx(this,180), (int) DimensionUtils.dpToPx(this,180), null, 4);
                break;
            case "souz":
                CommonUtils.setSize((ImageView) findCachedView(ViewIds.init_connect_fail_logo), (int) DimensionUtils.dpToPx(this,288), (int) DimensionUtils.dpToPx(this,144), null, 4);
                break;
            case "global":
                CommonUtils.setSize((ImageView) findCachedView(ViewIds.init_connect_fail_logo), (int) DimensionUtils.dpToPx(this,216), (int) DimensionUtils.dpToPx(this,144), null, 4);
                break;
            case "ambulance":
                CommonUtils.setSize((ImageView) findCachedView(ViewIds.init_connect_fail_logo), (int) DimensionUtils.dpToPx(this,216), (int) DimensionUtils.dpToPx(this,144), null, 4);
                break;
            case "flash":
                CommonUtils.setSize((ImageView) findCachedView(ViewIds.init_connect_fail_logo), (int) DimensionUtils.dpToPx(this,216), (int) DimensionUtils.dpToPx(this,144), null, 4);
                break;
            case "taxi455":
                CommonUtils.setSize((ImageView) findCachedView(ViewIds.init_connect_fail_logo), (int) DimensionUtils.dpToPx(this,240), (int) DimensionUtils.dpToPx(this,240), null, 4);
                break;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Both observers are bound to this activity's lifecycle and call the static handlers above
        // with this activity; those of an earlier start are removed first, so each event is handled once.
        enterViewModel.navigationEvents.removeObservers(this);
        enterViewModel.errorEvents.removeObservers(this);
        enterViewModel.navigationEvents.observe(this, new FunctionObserver(navCommand -> {
            observeNavigations(this, (NavCommand) navCommand);
            return Unit.INSTANCE;
        }));
        enterViewModel.errorEvents.observe(this, new FunctionObserver(error -> {
            observeErrors(this, (CommonError) error);
            return Unit.INSTANCE;
        }));

        // getData is null when the screen was not opened with a URI, and that null is passed on to
        // initialization.
        Intent appLinkIntent = getIntent();
        Uri appLinkData = appLinkIntent.getData();

        // Initialization is started only once per view model
        if (!enterViewModel.initialized) {
            // The flag is set before launching, so a later onStart while the coroutine is still
            // running does not launch it again.
            enterViewModel.initialized = true;
            // The coroutine runs in the view model's scope, so it is cancelled when the view model
            // is cleared rather than when the activity stops.
            CommonUtils.launch(ViewModelKt.getViewModelScope(enterViewModel), null, null,
                    (scope, continuation) -> EnterInitCoroutineKt.initWithUri(enterViewModel, appLinkData, continuation), 3, null);
        }
    }

    /**
     * Looks each id up once; a null lookup result is stored, but since get then returns null it is
     * looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * This interface represents view, that is able
     * to process a "back" navigation event within themselves
     */
    public interface BackHandler {
        /**
         * Perform a "back" navigation
         *
         * A view to this point is responsible for
         * for showing previous component or exiting completely
         * Also, implementation may provide custom logic
         * for "back" navigation support
         */
        void handleBack();
    }
}
