/*
 * Shares one click listener that does nothing, used to make a view clickable without an action.
 */
package unnamed;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }

    public static final EmptyClickListener INSTANCE;

    static {
        EmptyClickListener listener = new EmptyClickListener();
        INSTANCE = listener;
    }
}
