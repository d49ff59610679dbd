/*
 * Both calls receive the view that animated, so one listener can serve several views.
 */
package unnamed;

import android.view.View;

/**
 * Told when a ViewPropertyAnimatorSet starts and ends.
 */
public interface AnimatorListener {
    void onAnimationStart(View view);

    void onAnimationEnd(View view);
}
