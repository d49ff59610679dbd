/*
 * CoordinatorLayout behavior that keeps a child offset from its normal layout position across
 * relayouts. onLayoutChild lays the child out through layoutChild, records the fresh top and left
 * in a helper and reapplies the stored offsets. It then applies pending top and left offsets that
 * were queued in the public fields.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    @Override // androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, V child, int layoutDirection) {
        layoutChild(coordinatorLayout, child, layoutDirection);
        // The helper is created at the first layout and reused, so offsets it holds survive later
        // layouts.
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(child);
        }
        ViewOffsetHelper helper = this.viewOffsetHelper;
        // The new layout position is recorded before updateOffsets, so stored offsets are measured
        // from the fresh layout.
        helper.layoutTop = helper.view.getTop();
        helper.layoutLeft = helper.view.getLeft();
        helper.updateOffsets();
        int topOffset = this.pendingTopOffset;
        // A pending value is applied once and reset; zero means nothing is pending, so an offset
        // of exactly 0 cannot be queued this way.
        if (topOffset != 0) {
            this.viewOffsetHelper.setTopAndBottomOffset(topOffset);
            this.pendingTopOffset = 0;
        }
        int leftOffset = this.pendingLeftOffset;
        if (leftOffset == 0) {
            return true;
        }
        ViewOffsetHelper leftHelper = this.viewOffsetHelper;
        // The left offset is written to the helper's field and pushed with updateOffsets, while
        // the top offset above goes through setTopAndBottomOffset.
        if (leftHelper.offsetLeft != leftOffset) {
            leftHelper.offsetLeft = leftOffset;
            leftHelper.updateOffsets();
        }
        this.pendingLeftOffset = 0;
        return true;
    }

    /**
     * Returns 0 before the first layout, while no helper exists.
     */
    public int getViewOffset() {
        ViewOffsetHelper helper = this.viewOffsetHelper;
        if (helper != null) {
            return helper.offsetTop;
        }
        return 0;
    }

    /**
     * Overridable hook; the default delegates to the standard CoordinatorLayout child layout.
     */
    public void layoutChild(CoordinatorLayout coordinatorLayout, V child, int layoutDirection) {
        coordinatorLayout.onLayoutChild(child, layoutDirection);
    }

    public ViewOffsetHelper viewOffsetHelper;
    public int pendingTopOffset = 0;
    public int pendingLeftOffset = 0;

    public ViewOffsetBehavior() {
    }

    public ViewOffsetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
