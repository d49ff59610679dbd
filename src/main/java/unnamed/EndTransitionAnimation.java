/*
 * Wraps one animation so that a child view leaving its ViewGroup is released with
 * endViewTransition. The constructor posts run; run keeps reposting itself while frames arrive,
 * and ends the transition once a post cycle passes with no frame or the animation has finished.
 * When the wrapped animation ends, a one-shot pre-draw listener also calls run. After removal,
 * getTransformation returns false.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import androidx.core.view.OneShotPreDrawListener;

public class EndTransitionAnimation extends AnimationSet implements Runnable {
    public final ViewGroup parentView;
    public final View childView;
    public boolean finished;
    public boolean removed;
    /**
     * Starts true so the first posted run only reposts instead of ending the transition before any
     * frame.
     */
    public boolean pending = true;

    public EndTransitionAnimation(Animation animation, ViewGroup viewGroup, View view) {
        super(false);
        this.parentView = viewGroup;
        this.childView = view;
        addAnimation(animation);
        this.parentView.post(this);
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation t, float scale) {
        this.pending = true;
        // Once finished, the method keeps returning true until run has ended the transition, then
        // returns false.
        if (this.finished) {
            return !this.removed;
        }
        if (!super.getTransformation(currentTime, t, scale)) {
            this.finished = true;
            OneShotPreDrawListener.add(this.parentView, this);
        }
        return true;
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        this.pending = true;
        if (this.finished) {
            return !this.removed;
        }
        if (!super.getTransformation(currentTime, outTransformation)) {
            this.finished = true;
            OneShotPreDrawListener.add(this.parentView, this);
        }
        return true;
    }

    @Override
    public void run() {
        // Example: a frame sets pending, run clears it and reposts; if no frame comes before the
        // next run, the transition ends.
        if (!this.finished && this.pending) {
            this.pending = false;
            this.parentView.post(this);
        } else {
            this.parentView.endViewTransition(this.childView);
            this.removed = true;
        }
    }
}
