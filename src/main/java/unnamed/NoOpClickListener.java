package unnamed;

import android.view.View;

// Consumes clicks so they do not reach the views below.
public final class NoOpClickListener implements View.OnClickListener {
    /**
     * Stateless shared instance, so no new listener needs creating per view.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
