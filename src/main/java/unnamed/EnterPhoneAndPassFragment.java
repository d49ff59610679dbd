/*
 * Hosts the screens for entering a phone and a password: it injects its ViewModel factories, binds
 * an activity-scoped EnterViewModel and a fragment-scoped EnterPhoneAndPassViewModel, and reacts
 * to that ViewModel's LiveData. The loading flag toggles a background and a progress view, view
 * states open an error dialog or a password-methods dialog, and navigation commands swap child
 * screens into the inner container or go back. Child screens and dialogs get callback objects
 * built with this fragment instance. Views are looked up through a per-view cache that
 * onDestroyView clears.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import telsanix.all.TelsaNixApplication;
import telsanix.all.ui.registration.EnterActivity;

public final class EnterPhoneAndPassFragment extends Fragment implements EnterActivity.BackHandler {

   /**
    * Filled by the injection in onCreate; if it stays null, activityVM is never created and
    * handleBack does nothing.
    */
   public EnterViewModelFactory activityVMFactory;
   public EnterPhoneAndPassViewModel.ViewModelFactory mainVMFactory;
   public EnterViewModel activityVM;
   public EnterPhoneAndPassViewModel mainVM;

   public EnterPhoneAndPassFragment() {
      super(telsanix.liner.R.layout.fragment_enter_phone_and_pass);
   }

   /**
    * Forwards the back press to the activity-scoped ViewModel, the same instance other fragments
    * of this activity get from the same provider.
    */
   @Override
   public void handleBack() {
      if (activityVM != null) activityVM.onBackPressed();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Injection has to run before the lookups below, since both factories come from it.
      TelsaNixApplication.getDelegate().getComponent().inject(this);
      // Scoped to the activity, so the same EnterViewModel survives configuration changes and is
      // shared with the activity's other fragments.
      if (activityVMFactory != null) activityVM = ViewModelProviders
              .of(requireActivity(), activityVMFactory)
              .get(EnterViewModel.class);
      mainVM = ViewModelProviders.of(this, mainVMFactory).get(EnterPhoneAndPassViewModel.class);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Drops cached views so findViewCached does not return views of the destroyed layout once
      // the view is recreated.
      if (viewCache != null) viewCache.clear();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Both overlays follow the same Boolean loading value; observers bound to the view lifecycle
      // stop when the view is destroyed.
      mainVM.loading.observe(getViewLifecycleOwner(), it -> {
         CommonUtils.setVisible(findViewCached(ViewIds.enter_phone_and_pass_background), (Boolean) it);
         CommonUtils.setVisible(findViewCached(ViewIds.enter_phone_and_pass_progress), (Boolean) it);
      });
      mainVM.viewState.observe(getViewLifecycleOwner(), new FunctionObserver(event -> {
         observeEvent((EnterPhoneAndPassViewModel.ViewState) event);
         return Unit.INSTANCE;
      }));
      mainVM.navigation.observe(getViewLifecycleOwner(), new FunctionObserver(command -> {
         observeNavCommand((EnterPhoneAndPassViewModel.Navigation) command);
         return Unit.INSTANCE;
      }));
      // Pushing Cancel right after registering the observer makes observeNavCommand show the phone
      // entry screen as the first child once the view lifecycle is started.
      mainVM.navigation.setValue(EnterPhoneAndPassViewModel.Navigation.Cancel.INSTANCE);
   }

   private void observeEvent(EnterPhoneAndPassViewModel.ViewState it) {
      if (it instanceof EnterPhoneAndPassViewModel.ViewState.ShowError) {
         final EnterPhoneAndPassViewModel.ViewState.ShowError typedEvent = (EnterPhoneAndPassViewModel.ViewState.ShowError) it;
         final ErrorDialogFragment dialog = new ErrorDialogFragment();
         final Bundle bundle = new Bundle();
         // The error flag and message reach ErrorDialogFragment only through its argument Bundle
         // under these keys.
         bundle.putBoolean("disbvby", typedEvent.methodsExceeded);
         bundle.putString("mg", typedEvent.message);
         dialog.setArguments(bundle);
         dialog.showDialogFragment(requireActivity().getSupportFragmentManager(), telsanix.liner.R.id.enter_activity_container, "pgerrdlghr");
      } else if (it instanceof EnterPhoneAndPassViewModel.ViewState.ShowMethods) {
         final EnterPhoneAndPassViewModel.ViewState.ShowMethods typedEvents = (EnterPhoneAndPassViewModel.ViewState.ShowMethods) it;
         final List methods = typedEvents.methods;
         final ShowDialogAction listener = new ShowDialogAction(this);
         final PasswordMethodsDialogFragment dialog = new PasswordMethodsDialogFragment();
         dialog.listener = listener;
         final Bundle bundle = new Bundle();
         // Copied into an ArrayList because putParcelableArrayList accepts only that type.
         bundle.putParcelableArrayList("mtlint", new ArrayList<>(methods));
         dialog.setArguments(bundle);
         dialog.showDialogFragment(requireActivity().getSupportFragmentManager(), telsanix.liner.R.id.enter_activity_container, "pasmwdlg");
      }
   }

   private void observeNavCommand(EnterPhoneAndPassViewModel.Navigation it) {
      if (it instanceof EnterPhoneAndPassViewModel.Navigation.Selected) {
         final PassMethodParcel method = ((EnterPhoneAndPassViewModel.Navigation.Selected) it).method;
         // Each IndexedCallback holds this fragment and an index: 0 here for retry, 1 for close,
         // and 2 below for the phone screen's back action.
         final IndexedCallback retryCallback = new IndexedCallback(0, this);
         final IndexedCallback closeCallback = new IndexedCallback(1, this);
         final EnterPasswordFragment fragment = new EnterPasswordFragment();
         fragment.onRetryCallback = retryCallback;
         fragment.onCloseCallback = closeCallback;
         final Bundle bundle = new Bundle();
         bundle.putParcelable("passMeth", method);
         fragment.setArguments(bundle);
         CommonUtils.replaceFragment(
               this,
               fragment,
               telsanix.liner.R.id.enter_phone_and_pass_container,
               true,
               null, 8
         );
      } else if (it instanceof EnterPhoneAndPassViewModel.Navigation.Cancel) {
         final ShowBackAction showBackAction = new ShowBackAction(this);
         final IndexedCallback phoneBackCallback = new IndexedCallback(2, this);
         final EnterPhoneFragment fragment = new EnterPhoneFragment();
         fragment.setOnPhoneConfirmed(showBackAction);
         fragment.setOnBackPressed(phoneBackCallback);
         CommonUtils.replaceFragment(
               this,
               fragment,
               telsanix.liner.R.id.enter_phone_and_pass_container,
               true,
               null, 8
         );
      } else if (it instanceof EnterPhoneAndPassViewModel.Navigation.Back) {
         final FragmentActivity activity = getActivity();
         if (activity == null) return;
         // The keyboard is hidden first, then BackNavigationCallback runs after a delay of 75 with
         // the activity captured now, because getActivity may return null by then.
         DimensionUtils.hideKeyboard(activity);
         CommonUtils.postDelayed(
               75,
               new BackNavigationCallback(this, activity)
         );
      }
   }

   /**
    * Maps view id to View; created lazily on first lookup and cleared in onDestroyView.
    */
   public SparseArray viewCache;

   // Looks up views of this fragment by id, caching the results until the view is destroyed.
   public View findViewCached(int id) {
      if (viewCache == null) {
         viewCache = new SparseArray();
      }
      View result = (View) viewCache.get(id);
      // A miss, including a stored null, repeats findViewById; while getView returns null nothing
      // is looked up or cached.
      if (result == null) {
         View fragmentView = getView();
         if (fragmentView == null) {
            return null;
         }
         result = fragmentView.findViewById(id);
         viewCache.put(id, result);
      }
      return result;
   }
}
