/*
 * Shows a bottom sheet where the user picks order options, filled from an OptionsViewModel that an
 * injected factory builds. onViewCreated first sizes the sheet container to the screen height
 * minus 24 dp and calls the superclass. It then injects dependencies, creates both view models and
 * observes three LiveData streams: loading drives the progress bar, error drives the error block,
 * and options builds the list adapter once. Dismissing the sheet asks the activity-scoped
 * CurrentOrderViewModel to refresh its price. The toolbar, confirm button and an overflow popup
 * are wired through OptionsClickListener, and the popup can toggle remembering options or uncheck
 * all of them.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

public final class OptionsFragment extends YandexLikeBottomSheetDialog {
   /**
    * Id-to-view cache for findCachedView. It is created on the first lookup and emptied by
    * clearViews when the view is destroyed.
    */
   public SparseArray viewCache18;
   /**
    * Obtained from the host activity's ViewModel scope, so it is shared with that activity. It
    * stays unset if the fragment has no activity when the view is created, and the dismiss action
    * then throws.
    */
   public CurrentOrderViewModel currentOrderViewModel;
   /**
    * Assigned near the end of onViewCreated only when an activity is present. OptionsClickListener
    * type 2 skips showing it while it is null.
    */
   public PopupMenu popupMenu;
   /**
    * Makes the options observer build the adapter only once. The uncheck-all menu item resets it
    * so that the next emission builds a fresh adapter.
    */
   public boolean listInitialized = false;
   public OptionsViewModel optionsViewModel;
   /**
    * Set by the component injection in onViewCreated. Reading it before that throws
    * UninitializedPropertyAccessException.
    */
   public OptionsViewModelFactory optionsViewModelFactory;
   public ResourcesManager resManager;
   public ServiceInfoProvider serviceInfoProvider;

   /**
    * Accessor used by the listeners below. It throws UninitializedPropertyAccessException instead
    * of returning null when the view model has not been created yet.
    */
   public static final OptionsViewModel access$getOptionsViewModel$p(OptionsFragment fragment) {
      OptionsViewModel viewModel = fragment.optionsViewModel;
      if (viewModel != null) {
         return viewModel;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("optionsViewModel");
         throw null;
      }
   }

   @Override
   public void clearViews() {
      SparseArray cache = this.viewCache18;
      if (cache != null) {
         cache.clear();
      }

   }

   public void onDestroyView() {
      super.onDestroyView();
      this.clearViews();
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      if (view != null) {
         // Set before super.onViewCreated runs, so the superclass can already read this layout id
         // there.
         this.childViewResId = R.layout.fragment_options;
         DisplayMetrics metrics = new DisplayMetrics();
         Activity activity = this.requireActivity();
         Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
         WindowManager windowManager = activity.getWindowManager();
         Intrinsics.checkExpressionValueIsNotNull(windowManager, "requireActivity().windowManager");
         // Fills metrics with the default display's size in pixels. The resize below uses only
         // heightPixels.
         windowManager.getDefaultDisplay().getMetrics(metrics);
         View container = view.findViewById(R.id.yandex_like_bottomsheet_container);
         if (container != null) {
            int heightPixels = metrics.heightPixels;
            FragmentActivity requiredActivity = this.requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(requiredActivity, "requireActivity()");
            // For example, if dpToPx gives 72 for 24 dp, a 2000 px display makes the container
            // 1928 px tall with a width argument of -1. If the container id is not in the view, no
            // resize happens.
            CoroutineUtils.setSize(container, -1, heightPixels - (int)ViewUtilsKt.dpToPx(requiredActivity, 24), null, 4);
         }

         // The superclass runs after the resize but before injection, so none of this class's
         // injected fields are set during its onViewCreated.
         super.onViewCreated(view, savedInstanceState);
         TelsaNixApplication.getDelegate().getComponent().injectOptionsFragment(this);
         OptionsViewModelFactory factory = this.optionsViewModelFactory;
         if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("optionsViewModelFactory");
            throw null;
         }

         // Scoped to this fragment, so the options state lives as long as the fragment and not the
         // activity.
         ViewModel optionsModel = ViewModelProviders.of(this, factory).get(OptionsViewModel.class);
         Intrinsics.checkExpressionValueIsNotNull(optionsModel, "ViewModelProviders.of(th\u2026onsViewModel::class.java]");
         this.optionsViewModel = (OptionsViewModel)optionsModel;
         OptionsViewModel viewModel = this.optionsViewModel;

         // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
         // are not duplicated when a new view is created.
         viewModel.loading.observe(this.getViewLifecycleOwner(), new Observer() {
            public final void onChanged(Object value) {
               Boolean loading = (Boolean)value;
               ProgressBar progress = (ProgressBar)OptionsFragment.this.findCachedView(ViewIds.options_progress);
               BooleanVisibility.show(loading, "it", progress);
            }
         });
         // Runs when the sheet is dismissed. It reads currentOrderViewModel only when invoked, so
         // it works even though that field is assigned later in this method.
         class ClearAction extends Lambda implements Function0 {
            public final Object invoke() {
               CurrentOrderViewModel orderViewModel = OptionsFragment.this.currentOrderViewModel;
               if (orderViewModel != null) {
                  orderViewModel.refreshPrice();
                  return Unit.INSTANCE;
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("currentOrderViewModel");
                  throw null;
               }
            }

            public ClearAction() {
               super(0);
            }
         }
      
         this.setOnDismissListener(new ClearAction());
         viewModel = this.optionsViewModel;
         if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("optionsViewModel");
            throw null;
         }

         // The container is shown for any non-null error, but only CommonError errors get a
         // subtitle. Any other error hides the container again, so it ends up hidden.
         viewModel.error.observe(this.getViewLifecycleOwner(), new Observer() {
            public final void onChanged(Object value) {
               IError error = (IError)value;
               LinearLayout errorContainer = (LinearLayout)OptionsFragment.this.findCachedView(ViewIds.options_error_container);
               // A null error hides the block and takes the else branch below, which leaves the
               // subtitle text as it was.
               CoroutineUtils.setVisible(errorContainer, error != null);
               if (error instanceof CommonError) {
                  TextView subtitle = (TextView)OptionsFragment.this.findCachedView(ViewIds.options_error_subtitle);
                  Intrinsics.checkExpressionValueIsNotNull(subtitle, "options_error_subtitle");
                  ResourcesManager rm = OptionsFragment.this.resManager;
                  if (rm != null) {
                     subtitle.setText(rm.getErrorMessage((CommonError)error));
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("resManager");
                     throw null;
                  }
               } else {
                  CoroutineUtils.setVisible((LinearLayout)OptionsFragment.this.findCachedView(ViewIds.options_error_container), false);
               }

            }
         });
         viewModel = this.optionsViewModel;
         if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("optionsViewModel");
            throw null;
         }

         viewModel.options.observe(this.getViewLifecycleOwner(), new Observer() {
            public final void onChanged(Object value) {
               List options = (List)value;
               // Emissions after the first are ignored while the flag is true, so the adapter
               // keeps the list object it was first built with.
               if (!OptionsFragment.this.listInitialized) {
                  OptionsFragment.this.listInitialized = true;
                  RecyclerView optionsList = (RecyclerView)OptionsFragment.this.findCachedView(ViewIds.options_list);
                  FragmentActivity listActivity = OptionsFragment.this.getActivity();
                  if (listActivity != null) {
                     // A null activity throws through throwNpe, and the flag is already true by
                     // then, so later emissions will not retry.
                     optionsList.setLayoutManager(new LinearLayoutManager(listActivity));
                     Intrinsics.checkExpressionValueIsNotNull(options, "it");
                     OptionsViewModel listViewModel = OptionsFragment.access$getOptionsViewModel$p(OptionsFragment.this);
                     // Item clicks go to the options view model through OptionClickHandler.
                     OptionsAdapter adapter = new OptionsAdapter(options, new OptionClickHandler(listViewModel));
                     optionsList.setAdapter(adapter);
                  } else {
                     Intrinsics.throwNpe();
                     throw null;
                  }
               }
            }
         });
         OptionsFragment fragment = this;
         FragmentActivity hostActivity = fragment.getActivity();
         if (hostActivity != null) {
            // Unlike the options view model, this one uses the activity's scope, so the same
            // instance is returned to anything else that asks that activity.
            ViewModel orderModel = ViewModelProviders.of(hostActivity).get(CurrentOrderViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(orderModel, "ViewModelProviders.of(it\u2026derViewModel::class.java]");
            fragment.currentOrderViewModel = (CurrentOrderViewModel)orderModel;
         }

         ((Toolbar)fragment.findCachedView(ViewIds.options_toolbar)).setNavigationOnClickListener(new OptionsClickListener(0, fragment));
         ((MaterialButton)fragment.findCachedView(ViewIds.options_confirm)).setOnClickListener(new OptionsClickListener(1, fragment));
         Toolbar toolbar = (Toolbar)fragment.findCachedView(ViewIds.options_toolbar);
         Intrinsics.checkExpressionValueIsNotNull(toolbar, "options_toolbar");
         ServiceInfoProvider infoProvider = fragment.serviceInfoProvider;
         if (infoProvider != null) {
            int titleRes;
            // Ambulance orders title the sheet as a call reason, and every other service type uses
            // the options title.
            if (infoProvider.getServiceType() == ServiceType.AMBULANCE) {
               titleRes = R.string.order_wishes_call_reason;
            } else {
               titleRes = R.string.order_wishes_text_options;
            }

            toolbar.setTitle(fragment.getString(titleRes));
            FragmentActivity popupActivity = fragment.getActivity();
            if (popupActivity != null) {
               Intrinsics.checkExpressionValueIsNotNull(popupActivity, "activity ?: return");
               // The popup uses the PopupMenu style and is anchored to the open icon. It is built
               // only when an activity is present, so without one the popup and its click listener
               // are never set.
               PopupMenu popup = new PopupMenu(new ContextThemeWrapper(popupActivity, R.style.PopupMenu), (ImageView)fragment.findCachedView(ViewIds.options_popup_menu_open));
               popup.inflate(R.menu.options_popup);
               MenuItem rememberItem = popup.getMenu().findItem(R.id.options_remember);
               Intrinsics.checkExpressionValueIsNotNull(rememberItem, "popup.menu.findItem(R.id.options_remember)");
               OptionsViewModel popupViewModel = fragment.optionsViewModel;
               if (popupViewModel != null) {
                  // The remember item starts from the view model's saved flag, and each toggle
                  // below changes the interactor setting and the item's checked state together.
                  rememberItem.setChecked(popupViewModel.shouldSaveOptionsSetup);
                  popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                     public final boolean onMenuItemClick(MenuItem item) {
                        Intrinsics.checkExpressionValueIsNotNull(item, "it");
                        int itemId = item.getItemId();
                        boolean result = false;
                        // Returns false for the remember and uncheck-all items and true for any
                        // other id. For example, tapping options_uncheck_all runs the reset branch
                        // and returns false.
                        if (itemId != R.id.options_remember) {
                           if (itemId != R.id.options_uncheck_all) {
                              result = true;
                           } else {
                              // Reset before unchecking, so the options emission that follows
                              // rebuilds the adapter instead of being skipped.
                              OptionsFragment.this.listInitialized = false;
                              OptionsViewModel uncheckViewModel = OptionsFragment.this.optionsViewModel;
                              if (uncheckViewModel != null) {
                                 uncheckViewModel.interactor.uncheckAll();
                              } else {
                                 Intrinsics.throwUninitializedPropertyAccessException("optionsViewModel");
                                 throw null;
                              }
                           }
                        } else {
                           OptionsViewModel rememberViewModel;
                           // An unchecked item turns remembering on and checks itself, and a
                           // checked item turns it off and unchecks itself.
                           if (!item.isChecked()) {
                              rememberViewModel = OptionsFragment.access$getOptionsViewModel$p(OptionsFragment.this);
                              rememberViewModel.interactor.setRememberOptions(true);
                              item.setChecked(true);
                           } else {
                              rememberViewModel = OptionsFragment.access$getOptionsViewModel$p(OptionsFragment.this);
                              rememberViewModel.interactor.setRememberOptions(false);
                              item.setChecked(false);
                           }
                        }

                        return result;
                     }
                  });
                  // Stored only after its listener is set, and the open icon gets its listener
                  // after that, so a click never shows a half-configured menu.
                  fragment.popupMenu = popup;
                  ((ImageView)fragment.findCachedView(ViewIds.options_popup_menu_open)).setOnClickListener(new OptionsClickListener(2, fragment));
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("optionsViewModel");
                  throw null;
               }
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceInfoProvider");
            throw null;
         }
      } else {
         Intrinsics.checkNotNullParameter(view, "view");
         throw null;
      }
   }

   @Override
   public View findCachedView(int id) {
      if (this.viewCache18 == null) {
         this.viewCache18 = new SparseArray();
      }

      View cached = (View)this.viewCache18.get(id);
      if (cached == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         cached = root.findViewById(id);
         this.viewCache18.put(id, cached);
      }

      return cached;
   }
}
