/*
 * Click listener that does nothing, shared as one static INSTANCE so that callers need no new
 * objects.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
   public static final NoOpClickListener INSTANCE = new NoOpClickListener();

   public final void onClick(View view) {
   }
}
