/*
 * Supplies one shared click listener whose onClick does nothing.
 */
package unnamed;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    public static final EmptyClickListener INSTANCE;

    @Override
    public final void onClick(View view) {
    }

    static {
        INSTANCE = new EmptyClickListener();
    }
}
