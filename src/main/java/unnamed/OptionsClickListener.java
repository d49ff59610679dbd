/*
 * Handles clicks on the options sheet by type code. Types 0 and 1 both close the owning
 * OptionsFragment through the bottom-sheet close helper with the same arguments. Type 2 shows the
 * fragment's popup menu if it has been built. The owner must be an OptionsFragment for every type,
 * and any other type throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.PopupMenu;

public final class OptionsClickListener implements View.OnClickListener {
   public final int type;
   public final Object owner;

   public final void onClick(View view) {
      switch(this.type) {
      case 0:
         YandexLikeBottomSheetDialog.close((OptionsFragment)this.owner, false, 1, (Object)null);
         break;
      case 1:
         YandexLikeBottomSheetDialog.close((OptionsFragment)this.owner, false, 1, (Object)null);
         break;
      case 2:
         PopupMenu popup = ((OptionsFragment)this.owner).popupMenu;
         // The popup is assigned only when the fragment had an activity during onViewCreated.
         // Otherwise this click does nothing.
         if (popup != null) {
            popup.show();
         }
         break;
      default:
         throw null;
      }

   }

   public OptionsClickListener(int type, Object owner) {
      this.type = type;
      this.owner = owner;
   }
}
