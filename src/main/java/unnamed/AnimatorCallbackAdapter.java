package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * An {@link AnimatorListenerAdapter} that notifies an {@link AnimatorCallback}
 * when an animation starts and stops.
 */
public final class AnimatorCallbackAdapter extends AnimatorListenerAdapter {
   public final AnimatorCallback callback;

   /**
    * Creates an {@code AnimatorCallbackAdapter}.
    *
    * @param callback an AnimatorCallback to call when the animation starts and stops.
    */
   public AnimatorCallbackAdapter(AnimatorCallback callback) {
      // A null callback is accepted here and only fails at the first animation event.
      this.callback = callback;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      // Also runs after a cancelled animation, because Animator reports end after cancel.
      this.callback.onEnd();
   }

   @Override
   public void onAnimationStart(Animator animation) {
      this.callback.onStart();
   }
}
