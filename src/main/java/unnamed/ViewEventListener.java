package unnamed;

import android.view.View;

/**
 * Receives events for a {@link View}.
 */
public interface ViewEventListener {
   /**
    * Base type for objects passed to the {@link ViewEventListener#dispatchViewEvent} method.
    */
   public abstract class ViewEvent { }

   /**
    * Handles an event for a {@link View}.
    *
    * @param view The view for which the event occurred.
    * @param event An event for {@code view}.
    */
   boolean dispatchViewEvent(View view, ViewEvent event);
}
