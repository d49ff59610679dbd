/*
 * Drives the authorized main screen from each ViewState it observes. The first state posts a
 * delayed loader reveal. The first successful state subscribes the activity to its location,
 * current-order, bonus, created-orders and settings sources, and the isCameraMoving flag keeps
 * that from happening more than once. Each successful state rebinds the main-screen click handlers
 * and shows the car classes. A failure either sets the activity's init-error state (for server
 * timeouts and connection errors) or shows an error dialog. Every lateinit field read here must be
 * assigned before the first state arrives.
 */
package unnamed;

import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lornevex.textviewrichdrawable.TextViewRichDrawable;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import telsanix.all.TelsaNixApplication;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;

public final class AuthorizedActivityObserver<T> implements Observer<T> {
  public final AuthorizedActivity activity;

  public AuthorizedActivityObserver(AuthorizedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Object value) {
    ViewState it = (ViewState)value;
    AuthorizedActivity activity = this.activity;
    Intrinsics.checkExpressionValueIsNotNull(it, "it");
    AuthorizedViewModel initViewModel = activity.appInitializrViewModel;
    // Kotlin lateinit check: a null field means the activity never assigned it, so the call throws
    // UninitializedPropertyAccessException and the throw null after it is never reached; the same
    // pattern guards each field below.
    if (initViewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("appInitializrViewModel");
      throw null;
    } else {
      // The flag lives on the view model, so the reveal is posted once per view model instance,
      // not once per emission; later states, whether success or failure, never post it again.
      if (!initViewModel.isInitialized) {
        initViewModel.isInitialized = true;
        Handler begin = activity.mainHandler;
        if (begin == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mainHandler");
          throw null;
        }

        // The runnable is built with this first state only, so states that arrive during the 350
        // ms delay do not change what it was given.
        begin.postDelayed(new LoaderRevealRunnable(activity, it), 350L);
      }

      // This mirrors the latest success flag, so a failure sets it back to false.
      activity.isLocationRequested = it.success;
      // isCameraMoving is set before subscribing and is never cleared here, so repeated successful
      // states do not stack duplicate observers on the same LiveData.
      if (activity.isLocationRequested && !activity.isCameraMoving) {
        activity.isCameraMoving = true;
        LocationDependViewModel locationViewModel = activity.locationDependViewModel;
        if (locationViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("locationDependViewModel");
          throw null;
        }

        // Each subscription uses the activity as LifecycleOwner, so LiveData drops it when the
        // activity is destroyed.
        locationViewModel.getScreenState().observe(activity, new AuthorizedEventHandler<>(activity));
        CurrentOrderViewModel currentOrderViewModel = activity.currentOrderViewModel;
        if (currentOrderViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("currentOrderViewModel");
          throw null;
        }

        currentOrderViewModel.getMessages().observe(activity, new CurrentOrderObserver<>(activity));
        // The chosen payment method's title and icon on the main screen's payments button.
        currentOrderViewModel.getPaymentMethodStateLive().observe(activity, state -> {
          ((TextViewRichDrawable) activity.findCachedView(ViewIds.general_view_payments_button)).setText(state.title);
          ((TextViewRichDrawable) activity.findCachedView(ViewIds.general_view_payments_button)).setDrawableStartVectorId(state.iconRes);
        });
        // The bonus balance on the order sheet; it opens the bonuses menu (hidden without bonuses).
        TelsaNixApplication.getDelegate().getComponent().bonusesServiceProvider.get().bonusState().observe(activity, bonus -> AuthorizedActivity.updateBonuses(activity, bonus));
        CreatedOrdersViewModel createdOrdersViewModel = activity.createdOrdersViewModel;
        if (createdOrdersViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("createdOrdersViewModel");
          throw null;
        }

        createdOrdersViewModel.errors.observe(activity, new CreatedOrdersObserver<>(activity));
        SettingsViewModel secondaryViewModel = activity.secondaryFeaturesViewModel;
        if (secondaryViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("secondaryFeaturesViewModel");
          throw null;
        }

        secondaryViewModel.profileState.observe(activity, new SecondaryFeaturesObserver<>(activity));
      }

      // setOnClickListener replaces any earlier listener, so rebinding on every success does not
      // stack listeners. Each button passes its own integer code from 0 to 9 to the shared
      // ActionClickListener2, and the second-point text uses a separate listener class.
      if (it.success) {
        ((ImageView) activity.findCachedView(ViewIds.general_view_open_navigation_view_button)).setOnClickListener(new ActionClickListener2(1, activity));
        ((ImageView) activity.findCachedView(ViewIds.general_view_check_location_button)).setOnClickListener(new ActionClickListener2(2, activity));
        ((FloatingActionButton) activity.findCachedView(ViewIds.general_bottomsheet_collapser)).setOnClickListener(new ActionClickListener2(3, activity));
        ((FrameLayout) activity.findCachedView(ViewIds.general_view_payments_button_container)).setOnClickListener(new ActionClickListener2(4, activity));
        ((MaterialButton) activity.findCachedView(ViewIds.general_view_create_order_button)).setOnClickListener(new ActionClickListener2(5, activity));
        ((MaterialButton) activity.findCachedView(ViewIds.general_view_commit_map_choose)).setOnClickListener(new ActionClickListener2(6, activity));
        ((TextView) activity.findCachedView(ViewIds.general_view_second_point_text)).setOnClickListener(new SecondPointClickListener(activity));
        ((ImageView) activity.findCachedView(ViewIds.general_view_add_point_button)).setOnClickListener(new ActionClickListener2(7, activity));
        ((FrameLayout) activity.findCachedView(ViewIds.general_view_order_wishes_button_container)).setOnClickListener(new ActionClickListener2(8, activity));
        ((ImageView) activity.findCachedView(ViewIds.zoom_buttons_add)).setOnClickListener(new ActionClickListener2(9, activity));
        ((ImageView) activity.findCachedView(ViewIds.zoom_buttons_substract)).setOnClickListener(new ActionClickListener2(0, activity));
        activity.showCarClasses(it.carClasses);
        // Passing false here, and true in the network-failure branch below, lets a later success
        // undo an earlier failure's error state.
        activity.updateInitErrorState(false);
      } else {
        IError error = it.error;
        // Server timeouts and connection errors skip the dialog and only set the init-error state;
        // every other error is shown as a message dialog.
        if (error != CommonError.SERVER_TIMEOUT_ERROR && error != CommonError.CONNECTION_ERROR) {
          ResourcesManager resources = activity.resourcesManager;
          if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resourcesManager");
            throw null;
          }

          // Errors that are not a CommonError fall back to UNEXPECTED_ERROR, so getErrorMessage always
          // receives a CommonError.
          if (!(error instanceof CommonError)) {
            error = CommonError.UNEXPECTED_ERROR;
          }

          String errorText = resources.getErrorMessage((CommonError)error);
          YandexInfoDialog dialog = YandexInfoDialog.Factory.newInstance(YandexInfoDialog.FACTORY, errorText, false, null, 6);
          // The dialog is placed into general_view_fragment_container through the activity's
          // support fragment manager.
          BooleanVisibility.replaceFragment(activity, "supportFragmentManager", dialog, R.id.general_view_fragment_container);
        } else {
          activity.updateInitErrorState(true);
        }
      }

    }
  }
}
