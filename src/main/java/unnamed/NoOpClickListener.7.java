/*
 * A click listener that does nothing; the shared INSTANCE serves callers that only need a view to
 * consume clicks.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    public NoOpClickListener() {
    }

    public final void onClick(View it) {
    }
}
