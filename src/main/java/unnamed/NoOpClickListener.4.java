package unnamed;

import android.view.View;

// Consumes clicks so they do not reach views underneath.
public final class NoOpClickListener implements View.OnClickListener {
   /**
    * Stateless, so one instance is shared by every view it is set on.
    */
   public static final NoOpClickListener INSTANCE = new NoOpClickListener();

   @Override
   public final void onClick(View view) {
   }
}
