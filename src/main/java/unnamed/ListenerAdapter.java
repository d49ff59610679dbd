/*
 * Gives empty bodies for both AnimatorListener callbacks, so a subclass overrides only the one it
 * uses.
 */
package unnamed;

import android.view.View;

/**
 * An AnimatorListener whose methods do nothing; subclasses override what they need.
 */
public abstract class ListenerAdapter implements AnimatorListener {
    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
    }
}
