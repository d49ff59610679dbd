/*
 * Completes a fragment's exit animation. When the animation ends, a task is posted to the
 * container. If the fragment is still marked as animating away, the task clears that mark and
 * passes the fragment and the pending operation to the callback. Start and repeat events are
 * ignored.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

/** Listens for the animation ending, then notifies the callback. */
public final class FragmentAnimationListener implements Animation.AnimationListener {
    public final ViewGroup container;
    public final Fragment fragment;
    public final FragmentTransitions.TransitionCallback callback;
    /**
     * Passed back unchanged to the callback when the animation completes.
     */
    public final FragmentOperation pendingOp;

    public FragmentAnimationListener(
            ViewGroup container,
            Fragment fragment,
            FragmentTransitions.TransitionCallback callback,
            FragmentOperation pendingOp) {
        this.container = container;
        this.fragment = fragment;
        this.callback = callback;
        this.pendingOp = pendingOp;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // Completes on the container's message queue rather than right away
        container.post(
            new Runnable() {
                @Override
                public void run() {
                    // If something else has already cleared the animating-away view, the callback
                    // is skipped, so completion is reported at most once per run.
                    if (fragment.getAnimatingAway() != null) {
                        fragment.setAnimatingAway(null);
                        ((FragmentCoordinator.CompletionCallback) callback).onComplete(fragment, pendingOp);
                    }
                }
            });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
