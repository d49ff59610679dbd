/*
 * Animator listener for the fade that ClearVoiceButtonController.showVoiceButton starts on the
 * shared voice/clear button. Start, repeat and cancel are ignored, and only the end callback swaps
 * the icon.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import telsanix.liner.R;

// Once the fade-out ends, swaps in the microphone icon and fades the button back in
public final class MicIconAnimatorListener implements Animator.AnimatorListener {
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

    public MicIconAnimatorListener(FloatingActionButton floatingActionButton, TypeAddressFragment.ClearVoiceButtonController clearVoiceButtonController, Context context) {
        this.button = floatingActionButton;
        this.ctx = context;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Setting the microphone icon first means the fade started next reveals the new icon
        // rather than the old one.
        this.button.setImageDrawable(DrawableUtils.getDrawable(this.ctx, R.drawable.ic_microphone_white));
        CommonUtils.createAlphaAnimator(this.button, 100, 0).start();
    }
}
