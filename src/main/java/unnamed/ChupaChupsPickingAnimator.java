/*
 * Drives a pin view and its pulse, title and label views through weak references, so the animator
 * does not keep them from being collected. The constructor builds a looping pulse animation on the
 * pulse view. If the pin exists, the constructor also has the pin's picking progress fade the
 * pulse and turns on layout transitions in the pin's content FrameLayout. setActive, setPicking
 * and setColors then change visibility, cancel the pulse set or recolor the pin.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pschsch.viewsset.chupachups.ChupaChupsView;

import java.lang.ref.WeakReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChupaChupsPickingAnimator {

    /**
     * Any get() may return null once the view is collected, so most uses below check for null
     * before touching it.
     */
    public final WeakReference<ChupaChupsView> chupaChupsRef;
    public final WeakReference<View> labelRef;
    public final WeakReference<View> pulseRef;
    public final WeakReference<TextView> titleRef;

    /**
     * A single set is built in the constructor; setActive(false) and setPicking(true) both cancel
     * it.
     */
    public final AnimatorSet animatorSet;

    public ChupaChupsPickingAnimator(
            WeakReference<ChupaChupsView> chupaChupsRef,
            WeakReference<View> labelRef,
            WeakReference<View> pulseRef,
            WeakReference<TextView> titleRef) {
        this.chupaChupsRef = chupaChupsRef;
        this.labelRef = labelRef;
        this.pulseRef = pulseRef;
        this.titleRef = titleRef;
        animatorSet = new android.animation.AnimatorSet();
        // Both scale axes grow from 1 to 2 while alpha drops from 1 to 0; a repeat count of -1
        // (ValueAnimator.INFINITE) loops each animator without end.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(this.pulseRef.get(), View.SCALE_X, 1f, 2f);
        objectAnimatorX.setRepeatCount(-1);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(this.pulseRef.get(), View.SCALE_Y, 1f, 2f);
        objectAnimatorY.setRepeatCount(-1);
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(this.pulseRef.get(), View.ALPHA, 1f, 0f);
        objectAnimatorAlpha.setRepeatCount(-1);
        // Duration set on the AnimatorSet is applied to every child, so each of the three
        // animators runs for 450 ms.
        animatorSet.setDuration(450);
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY, objectAnimatorAlpha);

        // The picking listener is installed only if the pin view still exists at construction
        // time.
        ChupaChupsView chupaChupsView = this.chupaChupsRef.get();
        if (chupaChupsView != null) {
            // Fades the pulse view along with the picking animation progress.
            final class PickingAnimationListener extends Lambda implements Function1 {
                PickingAnimationListener() {
                    // Arity 1 matches the single progress number invoke receives.
                    super(1);
                }

                @Override
                public Object invoke(Object o) {
                    float alpha = ((Number) o).floatValue();
                    View pulseView = ChupaChupsPickingAnimator.this.pulseRef.get();
                    if (pulseView != null) {
                        // Maps the value linearly: 0 gives 0.2/1.2, about 0.17, and 1 gives 1.0.
                        pulseView.setAlpha((alpha + 0.2F) / 1.2F);
                    }
                    return Unit.INSTANCE;
                }
            }
            chupaChupsView.setPickingAnimationListener(new PickingAnimationListener());
        }

        ChupaChupsView chupaChupsViewForTransition = this.chupaChupsRef.get();
        if (chupaChupsViewForTransition != null) {
            // CHANGING is off by default in LayoutTransition, so enabling it with APPEARING and
            // DISAPPEARING animates children being added, removed or resized in the content view.
            final FrameLayout transitionViewGroup = chupaChupsViewForTransition.getContentView();
            if (transitionViewGroup != null) {
                LayoutTransition layoutTransition = new LayoutTransition();
                layoutTransition.enableTransitionType(LayoutTransition.APPEARING);
                layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
                layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING);
                transitionViewGroup.setLayoutTransition(layoutTransition);
            }
        }
    }

    /** Inactive (created orders shown): the pin is hidden and its pulse stopped. */
    public final void setActive(boolean isActive) {
        // Visibility follows isActive first; passing true shows the pin but does not touch the
        // pulse set.
        setChupaChupsVisible(isActive);
        if (!isActive) {
            animatorSet.cancel();
        }
    }

    public final void setChupaChupsVisible(boolean isVisible) {
        View chupaChupsView = chupaChupsRef.get();
        CommonUtils.setVisible(chupaChupsView, isVisible);
    }

    public final void setColors(int textColor, int backgroundColor) {
        ChupaChupsView chupaChupsView = chupaChupsRef.get();
        if (chupaChupsView != null) {
            // mainPaint takes textColor and darkPaint takes backgroundColor; invalidate()
            // schedules a redraw so the new colors appear.
            chupaChupsView.mainPaint.setColor(textColor);
            chupaChupsView.darkPaint.setColor(backgroundColor);
            chupaChupsView.invalidate();
        }
    }

    public final void setPicking(boolean isPicking) {
        ChupaChupsView chupaChupsView = chupaChupsRef.get();
        if (chupaChupsView != null) {
            // The pin receives the flag for both true and false; only true triggers the view
            // changes below.
            chupaChupsView.setPicking(isPicking);
        }
        if (isPicking) {
            // The pulse loop stops, title and label are hidden, and the pulse is reset to scale 1
            // on both axes and made visible, so it is no longer left enlarged by the loop.
            animatorSet.cancel();
            TextView titleView = titleRef.get();
            if (titleView != null) {
                CommonUtils.setVisible(titleView, false);
            }
            View labelView = labelRef.get();
            if (labelView != null) {
                CommonUtils.setVisible(labelView, false);
            }
            View pulseView = pulseRef.get();
            if (pulseView != null) {
                pulseView.setScaleX(1f);
            }
            pulseView = pulseRef.get();
            if (pulseView != null) {
                pulseView.setScaleY(1f);
            }
            CommonUtils.setVisible(pulseRef.get(), true);
        }
    }
}
