/*
 * Supplies the icon of a floating actions menu: it wraps the base icon in the menu's rotatable
 * drawable and gives the menu rotation animators with an overshoot curve. syncWithMenu copies the
 * menu's colors and tint onto this drawable before the base class sync runs.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.OvershootInterpolator;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

public class MenuIconDrawable extends BaseMenuIconDrawable {

	public final FloatingActionsMenu menu;


	public MenuIconDrawable(FloatingActionsMenu menu, Context context) {
		super(context);
		this.menu = menu;
	}


	public Drawable getIconDrawable() {
		// Each call builds a new wrapper, stores it in menu.r and adds another pair of animators,
		// so repeated calls add extra animators to the menu's sets.
		FloatingActionsMenu.c rotateDrawable = new FloatingActionsMenu.c(super.getIconDrawable());

		menu.r = rotateDrawable;

		OvershootInterpolator interpolator = new OvershootInterpolator();
		// The rotation runs between 0 and 135 degrees, from 135 back to 0 for this animator and
		// from 0 to 135 for the next.
		ObjectAnimator collapseAnimator = ObjectAnimator.ofFloat(rotateDrawable, "rotation", 135.0F, 0.0F);
		ObjectAnimator expandAnimator = ObjectAnimator.ofFloat(rotateDrawable, "rotation", 0.0F, 135.0F);

		collapseAnimator.setInterpolator(interpolator);
		expandAnimator.setInterpolator(interpolator);

		menu.o.play(expandAnimator);
		menu.p.play(collapseAnimator);

		return rotateDrawable;
	}


	public void syncWithMenu() {
		// The menu's values are copied before super.syncWithMenu is called, so that call already
		// sees them.
		colorNormal = menu.e;
		colorPressed = menu.f;
		colorRipple = menu.g;
		iconTint = menu.i;

		super.syncWithMenu();
	}
}
