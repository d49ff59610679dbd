/*
 * Forwards list scroll events so the alert's top and bottom scroll indicator views are refreshed
 * as the list moves.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;


public class AlertScrollListener implements AbsListView.OnScrollListener {
    public final View bottomView;
    public final View topView;

    public AlertScrollListener(AlertController alertController, View view, View view2) {
        this.topView = view;
        this.bottomView = view2;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // Runs on every scroll callback, letting the controller set each indicator's visibility
        // from the list's current position.
        AlertController.manageScrollIndicators(absListView, this.topView, this.bottomView);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
