/*
 * Observer for LastRidesFragment that turns each Boolean emission into a view's visibility. Branch
 * 0 drives the pagination progress bar, branch 1 the empty-history layout. The owner is cast to
 * LastRidesFragment on each call.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ViewVisibilityObserver<T> implements Observer {
    public final int branch;
    public final Object owner;

    public ViewVisibilityObserver(int branch, Object owner) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        int branch = this.branch;
        // Branch 1 is handled here; branch 0 falls through to the pagination code below.
        if (branch != 0) {
            if (branch != 1) {
                // Any branch other than 0 or 1 raises a NullPointerException.
                throw null;
            }
            Boolean waiting = (Boolean) obj;
            LinearLayout lastOrderInfoEmptyHistoryContanier = (LinearLayout) ((LastRidesFragment) this.owner).findCachedView(ViewIds.last_rides_empty_history);
            // A null emission is rejected before the value is unboxed for setVisible.
            Intrinsics.checkExpressionValueIsNotNull(waiting, "it");
            CoroutineUtils.setVisible(lastOrderInfoEmptyHistoryContanier, waiting);
            return;
        }
        Boolean waiting2 = (Boolean) obj;
        ProgressBar paginationProcess = (ProgressBar) ((LastRidesFragment) this.owner).findCachedView(ViewIds.last_rides_pagination_process);
        Intrinsics.checkExpressionValueIsNotNull(waiting2, "it");
        CoroutineUtils.setVisible(paginationProcess, waiting2);
    }
}
