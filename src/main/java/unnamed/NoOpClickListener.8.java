/*
 * Shared listener that ignores clicks; registering it makes a view clickable, so it consumes taps.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View v) {
    }
}
