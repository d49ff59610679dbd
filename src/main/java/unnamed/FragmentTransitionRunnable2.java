/*
 * Finishes setting up the entering side of a fragment transition when run. It captures the
 * in-fragment's shared elements under the name overrides and adds them, plus sharedView, to
 * transitioningViews. It then fires the shared-element start and end callbacks. When a transition
 * exists, it retargets it and measures the epicenter view. All inputs are captured at
 * construction. run mutates transitioningViews and epicenter in place, so the caller sees those
 * changes.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class FragmentTransitionRunnable2 implements Runnable {
    public final FragmentTransitionImpl transitionImpl;

    /**
     * Name mapping handed to captureInSharedElements to find the in-fragment's shared views.
     */
    public final ArrayMap nameOverrides;
    public final Object transition;

    public final FragmentTransitions.ContainerTransition transitionCallbacks;
    public final ArrayList transitioningViews;
    public final View sharedView;
    public final Fragment inFragment;
    public final Fragment outFragment;
    public final boolean isPop;
    public final ArrayList enteringViews;
    public final Object sharedTransition;
    /**
     * Output rectangle that run fills with the on-screen bounds of the epicenter view.
     */
    public final Rect epicenter;

    public FragmentTransitionRunnable2(
            FragmentTransitionImpl transitionImpl,
            ArrayMap nameOverrides,
            Object transition,
            FragmentTransitions.ContainerTransition transitionCallbacks,
            ArrayList transitioningViews,
            View sharedView,
            Fragment inFragment,
            Fragment outFragment,
            boolean isPop,
            ArrayList enteringViews,
            Object sharedTransition,
            Rect epicenter) {
        this.transitionImpl = transitionImpl;
        this.nameOverrides = nameOverrides;
        this.transition = transition;
        this.transitionCallbacks = transitionCallbacks;
        this.transitioningViews = transitioningViews;
        this.sharedView = sharedView;
        this.inFragment = inFragment;
        this.outFragment = outFragment;
        this.isPop = isPop;
        this.enteringViews = enteringViews;
        this.sharedTransition = sharedTransition;
        this.epicenter = epicenter;
    }

    @Override
    public void run() {
        ArrayMap<String, View> renamedViews =
                FragmentTransitions.captureInSharedElements(
                        transitionImpl, nameOverrides, transition, transitionCallbacks);
        // A null capture result leaves transitioningViews untouched, and sharedView is not added
        // either.
        if (renamedViews != null) {
            // Add the views under the Fragment to the overall list of transitioningViews
            //noinspection unchecked
            transitioningViews.addAll(renamedViews.values());
            transitioningViews.add(sharedView);
        }
        // Runs whether or not any views were captured, passing the possibly null map through.
        FragmentTransitions.callSharedElementStartEnd(inFragment, outFragment, isPop, renamedViews, false);
        if (transition != null) {
            // Swaps the transition's targets from enteringViews to the collected
            // transitioningViews.
            transitionImpl.replaceTargets(transition, enteringViews, transitioningViews);
            View mainTarget = FragmentTransitions.getInEpicenterView(
                    renamedViews,
                    transitionCallbacks,
                    sharedTransition,
                    isPop);
            // With no epicenter view found, epicenter keeps whatever bounds it already held.
            if (mainTarget != null) {
                transitionImpl.getBoundsOnScreen(mainTarget, epicenter);
            }
        }
    }
}
