/*
 * Forwards each frame's animated value from a ValueAnimator to an AnimatorController.ValueListener
 * as a Float. The controller argument is not kept, and a non-Float value makes the cast throw.
 */
package unnamed;

import android.animation.ValueAnimator;

public class FloatAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final AnimatorController.ValueListener listener;

   public FloatAnimatorUpdateListener(AnimatorController controller, AnimatorController.ValueListener listener) {
      this.listener = listener;
   }

   @Override
   public void onAnimationUpdate(ValueAnimator valueAnimator) {
      this.listener.onValueUpdated((Float)valueAnimator.getAnimatedValue());
   }
}
