/*
 * Nested-scrolling parent callbacks with an extra type argument that tells touch scrolls from
 * non-touch ones such as flings, as in androidx NestedScrollingParent2.
 */
package unnamed;

import android.view.View;
import androidx.core.view.NestedScrollingParent;

public interface NestedScrollCallbacks extends NestedScrollingParent {
    boolean onStartNestedScroll(View child, View target, int scrollAxis, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    void onStopNestedScroll(View target, int type);

    void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    /**
     * Implementations report what they consume by writing into consumed[0] for x and consumed[1]
     * for y.
     */
    void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type);
}
