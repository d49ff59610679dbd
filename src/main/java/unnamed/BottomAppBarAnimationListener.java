/*
 * Animator listener that, when its animation ends, sets the stored BottomAppBar's T field to null;
 * AnimatorListenerAdapter's empty methods ignore all other animation events.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimationListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    @Override
    public void onAnimationEnd(Animator animator) {
        this.bottomAppBar.T = null;
    }

    public BottomAppBarAnimationListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }
}
