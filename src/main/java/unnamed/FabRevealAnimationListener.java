/*
 * Animator listener that, when a reveal animation ends, reads the widget's RevealInfo, sets its
 * radius to Float.MAX_VALUE and writes it back.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.transformation.FabTransformationBehavior;
import com.google.android.material.circularreveal.CircularRevealWidget;

public class FabRevealAnimationListener extends AnimatorListenerAdapter {

    public final CircularRevealWidget transformation;

    public FabRevealAnimationListener(
            FabTransformationBehavior behavior,
            CircularRevealWidget transformation) {

        this.transformation = transformation;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        CircularRevealWidget.RevealInfo revealInfo = this.transformation.getRevealInfo();
        // No view's size comes near this radius, so the reveal circle no longer clips any part of
        // the widget.
        revealInfo.radius = Float.MAX_VALUE;
        this.transformation.setRevealInfo(revealInfo);
    }
}
