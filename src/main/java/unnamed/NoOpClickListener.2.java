/*
 * Stateless click listener whose onClick does nothing; INSTANCE is a shared ready-made instance.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
   public static final NoOpClickListener INSTANCE = new NoOpClickListener();

   @Override
   public final void onClick(View view) {
   }
}
