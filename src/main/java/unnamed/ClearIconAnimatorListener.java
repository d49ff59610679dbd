/*
 * Animator listener for the fade that ClearVoiceButtonController.showClearButton starts on the
 * shared voice/clear button. Only the end callback does anything, so the icon switch waits until
 * that fade has finished.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import telsanix.liner.R;

// Once the fade-out ends, swaps in the clear icon and fades the button back in
public final class ClearIconAnimatorListener implements Animator.AnimatorListener {
    public final FloatingActionButton button;
    public final Context ctx;

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    public ClearIconAnimatorListener(FloatingActionButton floatingActionButton, TypeAddressFragment.ClearVoiceButtonController clearVoiceButtonController, Context context) {
        this.button = floatingActionButton;
        this.ctx = context;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The icon is set before the reverse fade is started, so the button reappears already
        // showing the clear icon.
        this.button.setImageDrawable(DrawableUtils.getDrawable(this.ctx, R.drawable.ic_clear_white_24));
        CommonUtils.createAlphaAnimator(this.button, 100, 0).start();
    }
}
