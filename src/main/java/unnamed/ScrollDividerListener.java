package unnamed;

import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Each scroll passes the view and both dividers to AlertController.manageScrollIndicators. The controller argument is
 * not stored.
 */
public class ScrollDividerListener implements NestedScrollView.OnScrollChangeListener {
   public final View bottomDivider;
   public final View topDivider;

   public ScrollDividerListener(AlertController controller, View topDivider, View bottomDivider) {
      this.topDivider = topDivider;
      this.bottomDivider = bottomDivider;
   }

   @Override
   public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      AlertController.manageScrollIndicators(view, this.topDivider, this.bottomDivider);
   }
}
