/*
 * Manages the caption row under a TextInputLayout and switches it between caption states: 1 shows
 * the error view, 2 the helper view, and 0 neither. Views go into a lazily built row, where
 * indexes 0 and 1 share one frame. setCaptionState performs each change, either through fade and
 * slide animators from addAnimators or by swapping visibility at once, and updates currentState
 * when done; updateCaptionState is the path out of the error state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

public final class TextInputCaptionController {

    public FrameLayout captionFrame;
    public Typeface typeface;
    /**
     * The running state-change animation, kept so cancelAnimations can stop it; cleared when it
     * ends.
     */
    public Animator currentAnimator;
    public final Context context;
    public final TextInputLayout inputLayout;
    public boolean helperTextEnabled;
    public TextView helperView;
    public int helperTextAppearance;
    public boolean errorEnabled;
    public TextView errorView;
    public int errorTextAppearance;
    public CharSequence errorText;
    public CharSequence helperText;
    /**
     * currentState is the state on screen and nextState the requested one; during an animation
     * currentState keeps the old value until the animation ends.
     */
    public int currentState;
    public int nextState;
    public final float translationYOffset;
    /**
     * frameCount counts views in captionFrame and captionCount all added caption views;
     * removeCaptionView hides each container when its count reaches zero.
     */
    public int frameCount;
    public int captionCount;
    public LinearLayout captionLayout;

    public TextInputCaptionController(TextInputLayout textInputLayout) {
        context = textInputLayout.getContext();
        inputLayout = textInputLayout;
        translationYOffset = (float) context.getResources().getDimensionPixelSize(od1.design_textinput_caption_translate_y);

    }

    public void addCaptionView(TextView captionView, int index) {
        // The row is built on the first add: a horizontal LinearLayout spanning the width, holding
        // the frame and then a zero-size view with weight 1 that takes the leftover width.
        if (captionLayout == null && captionFrame == null) {
            captionLayout = new LinearLayout(context);
            captionLayout.setOrientation(0);
            inputLayout.addView(captionLayout, -1, -2);
            captionFrame = new FrameLayout(context);
            captionLayout.addView(captionFrame, -1, new FrameLayout.LayoutParams(-2, -2));
            ef spacer = new ef(context);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0, 1.0f);

            captionLayout.addView(spacer, layoutParams);
            if (inputLayout.getEditText() != null) {
                adjustCaptionPadding();
            }
        }
        boolean isCaptionView = false;
        // Indexes 0 and 1 go into the shared frame, so those views overlap; any other index is
        // inserted directly into the row at that position.
        if (index == 0 || index == 1) {
            isCaptionView = true;
        }
        if (isCaptionView) {
            captionFrame.setVisibility(0);
            captionFrame.addView(captionView);
            frameCount++;
        } else {
            captionLayout.addView(captionView, index);
        }
        captionLayout.setVisibility(0);
        captionCount++;
    }

    public void adjustCaptionPadding() {
        boolean hasCaptionLayout = true;
        // Does nothing until both the row and the edit text exist; addCaptionView calls it when it
        // first builds the row.
        if (captionLayout == null || inputLayout.getEditText() == null) {
            hasCaptionLayout = false;
        }
        if (hasCaptionLayout) {
            LinearLayout linearLayout = captionLayout;
            EditText editText = inputLayout.getEditText();
            int u = fc.u(editText);
            EditText editText2 = inputLayout.getEditText();
            fc.Y(linearLayout, u, 0, fc.t(editText2), 0);
        }
    }

    public void cancelAnimations() {
        Animator animator = currentAnimator;
        if (animator != null) {
            animator.cancel();
        }
    }

    public final void addAnimators(List<Animator> animators, boolean captionEnabled, TextView captionToggleView, int captionViewIndex, int newState, int nextState) {
        // Only a view that is enabled, exists and belongs to the outgoing or incoming state gets
        // animators. E.g. going from 1 to 2, the helper view fades to 1 over 167 ms and slides
        // from -translationYOffset to 0 over 217 ms, while the error view fades to 0 without
        // sliding.
        if (captionToggleView != null && captionEnabled && (captionViewIndex == newState || captionViewIndex == nextState)) {
            boolean captionVisible = nextState == captionViewIndex;

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(captionToggleView, View.ALPHA, captionVisible ? 1 : 0);
            objectAnimator.setDuration(167);
            objectAnimator.setInterpolator(wd1.a);
            animators.add(objectAnimator);

            if (nextState == captionViewIndex) {
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(captionToggleView, View.TRANSLATION_Y, -this.translationYOffset, 0);
                objectAnimator2.setDuration(217);
                objectAnimator2.setInterpolator(wd1.d);
                animators.add(objectAnimator2);
            }

        }

    }

    public boolean shouldShowErrorView() {
        // True only when the error state is requested and an error view with non-empty text
        // exists.
        return nextState == 1 && errorView != null && !TextUtils.isEmpty(errorText);
    }

    public final TextView getCaptionView(int index) {
        if (index != 1) {
            if (index != 2) {
                return null;
            }
            return helperView;
        }
        return errorView;
    }

    public int getErrorViewCurrentTextColor() {
        if (errorView != null) {
            return errorView.getCurrentTextColor();
        }
        return -1;
    }

    public void updateCaptionState() {
        // Any running animation is cancelled first; its end callback then commits that animation's
        // target state before the new transition is chosen.
        errorText = null;
        cancelAnimations();
        // From state 1 the target becomes 2 when helper text is enabled and non-empty, else 0;
        // from other states nextState is left as it was.
        if (currentState == 1) {
            if (!helperTextEnabled || TextUtils.isEmpty(helperText)) {
                nextState = 0;
            } else {
                nextState = 2;
            }
        }
        // The error view is compared against null text, so unless its text is null the text check
        // alone counts as a change.
        setCaptionState(currentState, nextState, shouldAnimateCaptionChange(errorView, null));
    }

    public void removeCaptionView(TextView view, int index) {
        if (captionLayout == null) {
            return;
        }
        boolean isCaptionView = false;
        if (index == 0 || index == 1) {
            isCaptionView = true;
        }
        // The frame is hidden (GONE) only when its last view is removed, and the whole row only
        // when no caption view remains.
        if (isCaptionView && captionFrame != null) {
            frameCount--;
            if (frameCount == 0) {
                captionFrame.setVisibility(View.GONE);
            }
            captionFrame.removeView(view);
        } else {
            captionLayout.removeView(view);
        }
        captionCount--;
        if (captionCount == 0) {
            captionLayout.setVisibility(View.GONE);
        }
    }

    public final boolean shouldAnimateCaptionChange(TextView captionView, CharSequence text) {
        // Animates only when fc.D(inputLayout) returns true, the layout is enabled, and the state
        // changes, the view is missing, or its text differs from text.
        return fc.D(inputLayout) && inputLayout.isEnabled() && (nextState != currentState || captionView == null || !TextUtils.equals(captionView.getText(), text));
    }

    public final void setCaptionState(int fromState, int toState, boolean animate) {

        if (animate) {
            AnimatorSet animatorSet = new AnimatorSet();
            currentAnimator = animatorSet;
            ArrayList arrayList = new ArrayList();

            addAnimators(arrayList, helperTextEnabled, helperView, 2, fromState, toState);
            addAnimators(arrayList, errorEnabled, errorView, 1, fromState, toState);
            lc0.A1(animatorSet, arrayList);
            TextView captionView = getCaptionView(fromState);
            TextView captionView2 = getCaptionView(toState);
            final class Listener extends AnimatorListenerAdapter {
                public Listener() {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // onAnimationEnd also runs on cancel, so a cancelled change still commits
                    // toState and releases currentAnimator.
                    currentState = toState;
                    currentAnimator = null;
                    if (captionView != null) {
                        // The outgoing view ends INVISIBLE, keeping its space in the frame;
                        // leaving state 1 also clears the error text.
                        captionView.setVisibility(4);
                        int i = fromState;
                        if (i == 1 && errorView != null) {
                            errorView.setText(null);
                        }
                    }
                }

                @Override
                public void onAnimationStart(Animator animator) {
                    // The incoming view becomes visible as the animation starts, so its fade-in
                    // can be seen.
                    if (captionView2 != null) {
                        captionView2.setVisibility(0);
                    }
                }
            }

            animatorSet.addListener(new Listener());
            animatorSet.start();
        } else if (fromState != toState) {
            TextView captionView3;
            if (toState != 0) {
                captionView3 = getCaptionView(toState);
                if (captionView3 != null) {
                    captionView3.setVisibility(0);
                    // Alpha is reset to 1 because an earlier fade-out may have left it at 0.
                    captionView3.setAlpha(1.0f);
                }
            }

            if (fromState != 0) {
                captionView3 = getCaptionView(fromState);
                if (captionView3 != null) {
                    captionView3.setVisibility(4);
                    if (fromState == 1) {
                        captionView3.setText(null);
                    }
                }
            }

            currentState = toState;
        }
        inputLayout.m();
        inputLayout.o(animate, false);
        inputLayout.r();

    }
}
