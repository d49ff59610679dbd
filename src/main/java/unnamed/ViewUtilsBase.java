/*
 * Places a view at an explicit frame by setting its four edges in turn (left, top, right, bottom),
 * without a layout pass.
 */
package unnamed;

import android.view.View;

/**
 * Sets a view's frame (the transition library keeps its own such helper package-private).
 */
public class ViewUtilsBase {
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeft(left);
        view.setTop(top);
        view.setRight(right);
        view.setBottom(bottom);
    }
}
