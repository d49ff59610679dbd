/*
 * Shows a non-cancelable rating dialog driven by its star bar. onCreateView runs the injection
 * call and inflates the layout. onViewCreated then takes the activity-scoped SettingsViewModel and
 * attaches listeners, and RatingChangeListener rewrites the title, subtitle and continue button
 * for each whole-star rating. Button clicks go to RatingButtonClickListener and link clicks go to
 * DismissClickListener, and both reach back into this fragment's dismissDialog, getPrefManager and
 * viewModel. Views are found through getCachedView and held in a SparseArray until onDestroyView.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

public final class RatingDialogFragment extends DialogFragment {
   /**
    * Assigned in onViewCreated and read by RatingButtonClickListener, which throws if it is still
    * null.
    */
   public SettingsViewModel viewModel;
   /**
    * Never assigned in this class; onViewCreated and getPrefManager throw if it is still null when
    * read.
    */
   public SharedPrefManager prefManager;
   public ViewModelFactory secondaryFeaturesViewModelFactory;
   /**
    * View cache keyed by view id. getCachedView creates it lazily and onDestroyView clears it.
    */
   public SparseArray _$_findViewCache;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (inflater == null) {
         Intrinsics.checkNotNullParameter(inflater, "inflater");
         throw null;
      }
      // Runs before inflation and before onViewCreated, which reads prefManager and
      // secondaryFeaturesViewModelFactory without assigning them.
      TelsaNixApplication.getDelegate().getComponent().inject(this);
      // Passing false leaves the inflater from adding the view to container, because the fragment
      // attaches the returned view itself.
      View root = inflater.inflate(R.layout.fragment_rating_google_play, container, false);
      return root;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      SparseArray cache = this._$_findViewCache;
      if(cache != null) {
         // Clearing drops views of the destroyed hierarchy, so getCachedView finds them again in a
         // newly created one.
         cache.clear();
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = this.getDialog();
      if(dialog != null) {
         Intrinsics.checkNotNullExpressionValue(dialog, "dialog ?: return");
         Window window = dialog.getWindow();
         if(window != null) {
            // -1 and -2 are the ViewGroup.LayoutParams values MATCH_PARENT and WRAP_CONTENT. The
            // dialog window therefore spans the full width and is only as tall as its content.
            int width = -1;
            int height = -2;
            window.setLayout(width, height);
         }

      }
   }

   @Override
   public void onViewCreated(final View view, Bundle savedInstanceState) {
      if (view == null) {
         Intrinsics.checkNotNullParameter(view, "view");
         throw null;
      }
      // With no activity attached, nothing below runs and the dialog shows with no listeners.
      final FragmentActivity activity = this.getActivity();
      if(activity != null) {
         Intrinsics.checkNotNullExpressionValue(activity, "activity ?: return");
         ViewModelFactory factory = this.secondaryFeaturesViewModelFactory;
         if(factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondaryFeaturesViewModelFactory");
            throw null;
         }
         // Scoping to the activity rather than this fragment lets the view model outlive the
         // dialog and be shared with anything else that asks the activity's provider for
         // SettingsViewModel.
         ViewModel model = ViewModelProviders.of(activity, factory).get(SettingsViewModel.class);
         Intrinsics.checkNotNullExpressionValue(model, "ViewModelProviders.of(ac\u2026resViewModel::class.java]");
         this.viewModel = (SettingsViewModel)model;
         String packageName = activity.getPackageName();
         // Both the fragment and its dialog are made non-cancelable, so back presses and outside
         // touches leave it open and it closes through its buttons and links.
         this.setCancelable(false);
         Dialog dialog = this.getDialog();
         if(dialog != null) {
            dialog.setCancelable(false);
         }

         SharedPrefManager manager = this.prefManager;
         String propertyName = "prefManager";
         if(manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            throw null;
         }

         // Reset the five-star flag when the stored app version differs.
         int defaultVersion = 184;
         // With no stored lappver the default is returned, the values match and the flag is left
         // alone. Any other stored value sets firstFiveStars to false.
         if(manager.prefs.getInt("lappver", defaultVersion) != defaultVersion) {
            manager.prefs.edit().putBoolean("firstFiveStars", false).apply();
         }

         MaterialRatingBar ratingBar = (MaterialRatingBar)this.getCachedView(ViewIds.google_play_rating_bar);
         if(ratingBar != null) {
            // packageName is captured now, so the listener can build store links without going
            // back to the activity.
            ratingBar.setOnRatingChangeListener(new RatingChangeListener(this, packageName));
         }

         TextView textView = (TextView)this.getCachedView(ViewIds.google_play_ask_later);
         if(textView != null) {
            textView.setOnClickListener((View.OnClickListener)(new DismissClickListener(0, this)));
         }

         textView = (TextView)this.getCachedView(ViewIds.google_play_dont_ask_again);
         if(textView != null) {
            textView.setOnClickListener((View.OnClickListener)(new DismissClickListener(1, this)));
         }

      }
   }

   /** The dialog's dismiss as its click listeners call it (both flags false: a plain dismiss()). */
   public final void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
      dismiss();
   }

   public final SharedPrefManager getPrefManager() {
      SharedPrefManager manager = this.prefManager;
      if(manager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefManager");
         throw null;
      }

      return manager;
   }

   public View getCachedView(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new SparseArray();
      }

      // Lookup order is a cache hit first, otherwise findViewById on the root view, whose result
      // is then cached.
      View view = (View)this._$_findViewCache.get(id);
      if((View)view == null) {
         View root = this.getView();
         // Before a view exists, or after it is gone, getView is null and this returns null
         // without caching anything.
         if(root == null) {
            return null;
         }

         view = root.findViewById(id);
         // A null result is stored too, but a cached null counts as a miss, so it is looked up
         // again on the next call.
         this._$_findViewCache.put(id, view);
      }

      return (View)view;
   }

   /**
    * Reacts to each rating change. For ratings 1 to 5 the chosen branch also replaces the continue
    * button's click listener, so its action follows the latest such rating.
    */
   public static final class RatingChangeListener implements MaterialRatingBar.OnRatingChangeListener {
      public final RatingDialogFragment fragment;
      public final String packageName;

      RatingChangeListener(RatingDialogFragment fragment, String packageName) {
         this.fragment = fragment;
         this.packageName = packageName;
      }

      @Override
      public final void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
         // Below one star the continue button is disabled. A rating of 0 then falls to the default
         // branch and changes nothing else, so the earlier texts and listener stay.
         if(rating < (float)1) {
            CoroutineUtils.setEnabled((MaterialButton)fragment.getCachedView(ViewIds.google_play_rating_continue), false);
         } else {
            CoroutineUtils.setEnabled((MaterialButton)fragment.getCachedView(ViewIds.google_play_rating_continue), true);
         }

         Button button = (MaterialButton)fragment.getCachedView(ViewIds.google_play_rating_continue);
         if(button != null) {
            // The float rating is truncated, so 3.5 stars gives 3. That number and " / 5" go
            // through LayoutUtils.appendAndBuild into the continue_upper string.
            button.setText((CharSequence)fragment.getString(R.string.continue_upper, new Object[]{LayoutUtils.appendAndBuild(new StringBuilder(), (int)rating, " / 5")}));
         }

         // Ratings 1 to 4 overwrite the continue text just set with write_to_mail; only a rating
         // of 5 keeps it.
         switch((int)rating) {
         case 1:
         case 2:
         case 3:
            TextView textView = (TextView)fragment.getCachedView(ViewIds.google_play_rating_title);
            if(textView != null) {
               textView.setText((CharSequence)fragment.getString(R.string.tell_please_about_trouble_title));
            }

            textView = (TextView)fragment.getCachedView(ViewIds.google_play_rating_subtitle);
            if(textView != null) {
               textView.setText((CharSequence)fragment.getString(R.string.tell_please_about_trouble));
            }

            button = (MaterialButton)fragment.getCachedView(ViewIds.google_play_rating_continue);
            if(button != null) {
               button.setText((CharSequence)fragment.getString(R.string.write_to_mail));
            }

            button = (MaterialButton)fragment.getCachedView(ViewIds.google_play_rating_continue);
            if(button != null) {
               // Index 0 here and index 1 for rating 4 run the same action in
               // RatingButtonClickListener; the two cases differ only in the texts set above.
               button.setOnClickListener((View.OnClickListener)(new RatingButtonClickListener(0, this)));
            }
            break;
         case 4:
            textView = (TextView)fragment.getCachedView(ViewIds.google_play_rating_title);
            if(textView != null) {
               textView.setText((CharSequence)fragment.getString(R.string.why_are_you_upset_title));
            }

            button = (MaterialButton)fragment.getCachedView(ViewIds.google_play_rating_continue);
            if(button != null) {
               button.setText((CharSequence)fragment.getString(R.string.write_to_mail));
            }

            textView = (TextView)fragment.getCachedView(ViewIds.google_play_rating_subtitle);
            if(textView != null) {
               textView.setText((CharSequence)fragment.getString(R.string.why_are_you_upset));
            }

            button = (MaterialButton)fragment.getCachedView(ViewIds.google_play_rating_continue);
            if(button != null) {
               button.setOnClickListener((View.OnClickListener)(new RatingButtonClickListener(1, this)));
            }
            break;
         default:
            // A rating of 5 sets the store-review texts and index 2, which opens the store page.
            if((int)rating == 5) {
               TextView fiveStarView = (TextView)fragment.getCachedView(ViewIds.google_play_rating_title);
               if(fiveStarView != null) {
                  fiveStarView.setText((CharSequence)fragment.getString(R.string.hope_that_you_like_app));
               }

               fiveStarView = (TextView)fragment.getCachedView(ViewIds.google_play_rating_subtitle);
               if(fiveStarView != null) {
                  fiveStarView.setText((CharSequence)fragment.getString(R.string.send_your_feedback_to_play_market));
               }

               button = (MaterialButton)fragment.getCachedView(ViewIds.google_play_rating_continue);
               if(button != null) {
                  button.setOnClickListener((View.OnClickListener)(new RatingButtonClickListener(2, this)));
               }
            }
         }

      }
   }
}
