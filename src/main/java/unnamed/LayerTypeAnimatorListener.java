/*
 * An animator listener that changes the view's layer type at the start and end of an animation.
 * The owner argument is not stored.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import android.view.ViewGroup;

// keeps the view on a hardware layer while the animation runs
public class LayerTypeAnimatorListener extends AnimatorListenerAdapter
{
    public final View view;
    public LayerTypeAnimatorListener(ViewGroup.LayoutParams owner, View view) {
        super();
        this.view=view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Layer type 0 is View.LAYER_TYPE_NONE, which drops the layer once the animation ends.
        this.view.setLayerType(0, null);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Layer type 2 is View.LAYER_TYPE_HARDWARE.
        this.view.setLayerType(2, null);
    }


}
