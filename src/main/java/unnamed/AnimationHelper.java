/*
 * Builds scale animations for views. It is a singleton with a static builder, and the caller
 * starts the returned Animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import kotlin.Pair;

/** Small view animations of the screens. */
public final class AnimationHelper {
    /**
     * The only instance, because the constructor below is private.
     */
    public static final AnimationHelper INSTANCE = new AnimationHelper();

    private AnimationHelper() {
    }

    /**
     * Scales [view] from scale.first to scale.second (both axes) in [duration] ms (a set bit 4 of
     * mask: the default 200 ms); [hideAtZero] hides the view when it ends at scale 0.
     */
    public static Animator scaleAnimator(AnimationHelper helper, final View view, Pair<Float, Float> scale, long duration, final boolean hideAtZero, int mask) {
        // Bit 4 of mask overrides duration. For example, mask 4 with duration 500 gives 200 ms,
        // and mask 0 gives 500 ms.
        long time = (mask & 4) != 0 ? 200L : duration;
        final float end = scale.getSecond();
        AnimatorSet set = new AnimatorSet();
        // Both axes run from the same start to the same end in one set, so they stay in step.
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, scale.getFirst(), end),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, scale.getFirst(), end));
        set.setDuration(time);
        set.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible at the start, so a view hidden at scale 0 can grow back.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides only when the end scale is exactly 0 and bit 8 of mask or hideAtZero is
                // set. An end of 0.5 never hides. INVISIBLE keeps the view's layout space.
                if (end == 0f && ((mask & 8) != 0 || hideAtZero)) view.setVisibility(View.INVISIBLE);
            }
        });
        return set;
    }
}
