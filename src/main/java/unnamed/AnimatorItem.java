/*
 * Wraps one view's ViewPropertyAnimator behind a weak reference, passing cancel, start delay and
 * listener on to it while the view exists.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import java.lang.ref.WeakReference;

/**
 * The property animation of one view in a ViewPropertyAnimatorSet.
 */
public class AnimatorItem {
    /**
     * Weak, so an item does not keep a detached view alive. Every method first checks the view and
     * does nothing once it has been collected.
     */
    public final WeakReference<View> viewRef;

    public AnimatorItem(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public void cancel() {
        View view = viewRef.get();
        if (view != null) {
            // view.animate() returns the view's one ViewPropertyAnimator, so this cancels whatever
            // property animation runs on the view, not only one started through this item.
            view.animate().cancel();
        }
    }

    public void setStartDelay(long delay) {
        View view = viewRef.get();
        if (view != null) {
            // Applies to the next animation started on the view's animator.
            view.animate().setStartDelay(delay);
        }
    }

    public void setListener(final ListenerAdapter listener) {
        final View view = viewRef.get();
        if (view != null) {
            // A ViewPropertyAnimator holds one listener, so this replaces any earlier one. The
            // listener keeps a strong reference to the view for as long as it is set.
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(view);
                }
            });
        }
    }
}
