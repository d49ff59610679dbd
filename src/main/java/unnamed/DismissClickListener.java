/*
 * Handles the two text links of RatingDialogFragment, chosen by index. Index 0 (ask later) first
 * stores firstFiveStars as false and then closes the dialog; index 1 (don't ask again) only closes
 * it.
 */
package unnamed;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
   public final Object owner;
   public final int index;

   @Override
   public final void onClick(View it) {
      switch(this.index) {
      case 0:
         // The owner must be a RatingDialogFragment, or this cast throws.
         SharedPrefManager prefManager = ((RatingDialogFragment)this.owner).getPrefManager();
         prefManager.prefs.edit().putBoolean("firstFiveStars", false).apply();
         ((RatingDialogFragment)this.owner).dismissDialog(false, false);
         break;
      case 1:
         ((RatingDialogFragment)this.owner).dismissDialog(false, false);
         break;
      default:
         throw null;
      }

   }

   public DismissClickListener(int index, Object owner) {
      this.owner = owner;
      this.index = index;
   }
}
