package unnamed;

import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;

/**
 * On each view state, this first schedules the loader reveal once, then registers the other
 * observers once on success. It then either binds controls or shows the error.
 */
public final class AuthorizedActivityObserver<T> implements ChangeObserver {
  public final AuthorizedActivity activity;

  public AuthorizedActivityObserver(AuthorizedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(Object value) {
    ViewState it = (ViewState)value;
    AuthorizedActivity activity = this.activity;
    NullChecks.checkExpressionNotNull(it, "it");
    AuthorizedViewModel initViewModel = activity.appInitializrViewModel;
    // Each uninitialized late property throws instead of continuing.
    if (initViewModel == null) {
      NullChecks.throwUninitializedProperty("appInitializrViewModel");
      throw null;
    } else {
      // The flag lives on the view model, so the reveal is posted once per view model instance,
      // not per emission.
      if (!initViewModel.initialized) {
        initViewModel.initialized = true;
        Handler begin = activity.mainHandler;
        if (begin == null) {
          NullChecks.throwUninitializedProperty("mainHandler");
          throw null;
        }

        // Reveal is delayed by 350 ms.
        begin.postDelayed(new LoaderRevealRunnable(activity, it), 350L);
      }

      // isLocationRequested follows every emission, but isCameraMoving only latches true here. The
      // four observers below are registered at most once through this path.
      activity.isLocationRequested = it.success;
      if (activity.isLocationRequested && !activity.isCameraMoving) {
        activity.isCameraMoving = true;
        LocationDependViewModel locationViewModel = activity.locationDependViewModel;
        if (locationViewModel == null) {
          NullChecks.throwUninitializedProperty("locationDependViewModel");
          throw null;
        }

        locationViewModel.state.observe(activity, new AuthorizedEventHandler<>(activity));
        CurrentOrderViewModel currentOrderViewModel = activity.currentOrderViewModel;
        if (currentOrderViewModel == null) {
          NullChecks.throwUninitializedProperty("currentOrderViewModel");
          throw null;
        }

        currentOrderViewModel.messages.observe(activity, new CurrentOrderObserver<>(activity));
        CreatedOrdersViewModel createdOrdersViewModel = activity.createdOrdersViewModel;
        if (createdOrdersViewModel == null) {
          NullChecks.throwUninitializedProperty("createdOrdersViewModel");
          throw null;
        }

        createdOrdersViewModel.messages.observe(activity, new CreatedOrdersObserver<>(activity));
        SettingsViewModel secondaryViewModel = activity.secondaryFeaturesViewModel;
        if (secondaryViewModel == null) {
          NullChecks.throwUninitializedProperty("secondaryFeaturesViewModel");
          throw null;
        }

        secondaryViewModel.profileState.observe(activity, new SecondaryFeaturesObserver<>(activity));
      }

      if (it.success) {
        // Handlers are set on every successful emission. The direct setOnClickListener calls
        // replace earlier listeners rather than adding more.
        BooleanVisibility.bindClick(1, activity, (ImageView) activity.findCachedView(ViewIds.general_view_open_navigation_view_button));
        BooleanVisibility.bindClick(2, activity, (ImageView) activity.findCachedView(ViewIds.general_view_check_location_button));
        ((FloatingActionButton) activity.findCachedView(ViewIds.general_bottomsheet_collapser)).setOnClickListener(new ActivityClickListener(3, activity));
        ((FrameLayout) activity.findCachedView(ViewIds.general_view_payments_button_container)).setOnClickListener(new ActivityClickListener(4, activity));
        ((MaterialButton) activity.findCachedView(ViewIds.general_view_create_order_button)).setOnClickListener(new ActivityClickListener(5, activity));
        ((MaterialButton) activity.findCachedView(ViewIds.general_view_commit_map_choose)).setOnClickListener(new ActivityClickListener(6, activity));
        ((TextView) activity.findCachedView(ViewIds.general_view_second_point_text)).setOnClickListener(new SecondPointClickListener(activity));
        BooleanVisibility.bindClick(7, activity, (ImageView) activity.findCachedView(ViewIds.general_view_add_point_button));
        ((FrameLayout) activity.findCachedView(ViewIds.general_view_order_wishes_button_container)).setOnClickListener(new ActivityClickListener(8, activity));
        BooleanVisibility.bindClick(9, activity, (ImageView) activity.findCachedView(ViewIds.zoom_buttons_add));
        BooleanVisibility.bindClick(0, activity, (ImageView) activity.findCachedView(ViewIds.zoom_buttons_substract));
        activity.showCarClasses(it.carClasses);
        // A success clears any earlier init error state.
        activity.updateInitErrorState(false);
      } else {
        IError error = it.error;
        // Timeout and connection errors show the init error state. Every other error shows a
        // dialog in the fragment container.
        if (error != CommonError.SERVER_TIMEOUT_ERROR && error != CommonError.CONNECTION_ERROR) {
          ResourcesManager resources = activity.resourcesManager;
          if (resources == null) {
            NullChecks.throwUninitializedProperty("resourcesManager");
            throw null;
          }

          YandexInfoDialog.Companion companion = YandexInfoDialog.Companion;
          // Errors that are not a CommonError fall back to UNEXPECTED_ERROR, so getErrorMessage always
          // receives a CommonError.
          if (!(error instanceof CommonError)) {
            error = CommonError.UNEXPECTED_ERROR;
          }

          String errorText = resources.getErrorMessage((CommonError)error);
          YandexInfoDialog dialog = YandexInfoDialog.Companion.newInstance$default(companion, errorText, false, null, 6);
          BooleanVisibility.replaceFragment(activity, "supportFragmentManager", dialog, R.id.general_view_fragment_container);
        } else {
          activity.updateInitErrorState(true);
        }
      }

    }
  }
}
