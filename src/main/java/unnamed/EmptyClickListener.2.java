package unnamed;

import android.view.View;

/**
 * Click listener that does nothing; consumes clicks on the alert background.
 */
public final class EmptyClickListener implements View.OnClickListener {
    /**
     * Stateless, so this one shared instance can serve any number of views.
     */
    public static final EmptyClickListener INSTANCE = new EmptyClickListener();

    @Override
    public final void onClick(View view) {
    }
}
