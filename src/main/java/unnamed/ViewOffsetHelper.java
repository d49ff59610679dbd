/*
 * Moves a view by top and left offsets measured from a recorded laid-out position; layoutTop and
 * layoutLeft must hold that position before offsets take effect.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Keeps a view moved by an offset from its laid-out position (Material keeps its own helper
 * package-private).
 */
public class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;
    public int offsetLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Moves the view so that it stands offsetTop and offsetLeft away from its laid-out position.
     */
    public void updateOffsets() {
        // Shifts by the wanted offset minus the current one: with layoutTop 100, top now 110 and
        // offsetTop 25, the view moves by 15 to 125.
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.getLeft() - layoutLeft));
    }

    public boolean setTopAndBottomOffset(int offset) {
        // Returns true only when the offset changes; the same value again moves nothing.
        if (offsetTop != offset) {
            offsetTop = offset;
            updateOffsets();
            return true;
        }
        return false;
    }
}
