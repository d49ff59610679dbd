/*
 * Runs the continue button's action that the rating listener picked. Index 0 and index 1 (set for
 * ratings 1 to 3 and for 4) mark the five-star prompt as shown, close the dialog and call
 * onMapCoordinates(2, -1) on the fragment's SettingsViewModel. Index 2 (rating 5) closes the
 * dialog and opens the app's store page. The owner must be a RatingChangeListener, which supplies
 * both the fragment and packageName.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class RatingButtonClickListener implements View.OnClickListener {
   public final Object owner;
   public final int index;

   @Override
   public final void onClick(View it) {
      switch(this.index) {
      case 0:
         ((RatingDialogFragment.RatingChangeListener)this.owner).fragment.getPrefManager().markFiveStarsShown();
         ((RatingDialogFragment.RatingChangeListener)this.owner).fragment.dismissDialog(false, false);
         SettingsViewModel viewModel = ((RatingDialogFragment.RatingChangeListener)this.owner).fragment.viewModel;
         // viewModel is set in onViewCreated, so a click before that throws here.
         if(viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }

         viewModel.onMapCoordinates(2, -1);
         break;
      case 1:
         ((RatingDialogFragment.RatingChangeListener)this.owner).fragment.getPrefManager().markFiveStarsShown();
         ((RatingDialogFragment.RatingChangeListener)this.owner).fragment.dismissDialog(false, false);
         viewModel = ((RatingDialogFragment.RatingChangeListener)this.owner).fragment.viewModel;
         if(viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
         }

         viewModel.onMapCoordinates(2, -1);
         break;
      case 2:
         ((RatingDialogFragment.RatingChangeListener)this.owner).fragment.dismissDialog(false, false);
         try {
            RatingDialogFragment fragment = ((RatingDialogFragment.RatingChangeListener)this.owner).fragment;
            // Tries the market: scheme first, which needs an installed store app. The break inside
            // try skips the web fallback when that launch succeeds.
            StringBuilder builder = (new StringBuilder()).append("market://details?id=");
            RatingDialogFragment.RatingChangeListener listener = (RatingDialogFragment.RatingChangeListener)this.owner;
            fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(builder.append(listener.packageName).toString())));
            break;
         } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in a browser instead.
         }

         ((RatingDialogFragment.RatingChangeListener)this.owner).fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + ((RatingDialogFragment.RatingChangeListener)this.owner).packageName)));
         break;
      default:
         // Any index outside 0 to 2 throws a NullPointerException here.
         throw null;
      }

   }

   public RatingButtonClickListener(int index, Object owner) {
      this.owner = owner;
      this.index = index;
   }
}
