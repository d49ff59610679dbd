package unnamed;

import android.widget.ListView;

/**
 * Contract for a popup list that can be shown, queried and dismissed.
 */
public interface ListPopup {
   void dismiss();

   ListView getListView();

   boolean isShowing();

   void show();
}
