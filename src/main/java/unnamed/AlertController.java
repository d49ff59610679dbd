/*
 * Toggles two indicator views from the scroll state of v. Either indicator may be null, and is
 * then skipped.
 */
package unnamed;

import android.view.View;

/**
 * The alert dialog's scroll indicators (appcompat keeps its own alert controller package-private).
 */
public final class AlertController {
    /**
     * Shows the top indicator while the view can scroll up and the bottom one while it can
     * scroll down.
     */
    public static void manageScrollIndicators(View v, View upIndicator, View downIndicator) {
        if (upIndicator != null) {
            // canScrollVertically(-1) is true while content lies above. INVISIBLE rather than GONE
            // keeps the indicator's space, so the layout does not shift as it toggles.
            upIndicator.setVisibility(v.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
        }
        if (downIndicator != null) {
            downIndicator.setVisibility(v.canScrollVertically(1) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
