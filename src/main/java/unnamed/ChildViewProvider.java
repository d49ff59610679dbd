/*
 * Abstract source of child views by position, plus a shown flag.
 */
package unnamed;

import android.view.View;

public abstract class ChildViewProvider {
   public abstract View getChildView(int position);

   public abstract boolean isShown();
}
