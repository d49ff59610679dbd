/*
 * Abstract base for an action bar: subclasses supply the abstract members, and the other methods
 * have default bodies that return false or null or do nothing until overridden. The nested
 * LayoutParams adds a gravity to margin layout params, taken from XML, a fixed default or a copied
 * params object, depending on the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import androidx.appcompat.R;
import androidx.appcompat.view.ActionMode;

public abstract class ActionBar {

	public boolean a() {
		return false;
	}

	public abstract boolean b();

	public abstract void c(boolean enabled);

	public abstract int d();

	public abstract Context getThemedContext();

	public boolean f() {
		return false;
	}

	public abstract void onConfigurationChanged(Configuration newConfig);

	public void h() {}

	public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);

	public boolean j(KeyEvent event) {
		return false;
	}

	public boolean k() {
		return false;
	}

	public abstract void l(boolean enabled);

	public abstract void m(boolean enabled);

	public abstract void n(CharSequence text);

	public abstract void o(CharSequence text);

	public ActionMode startActionMode(ActionMode.Callback callback) {
		return null;
	}

	public static class LayoutParams extends ViewGroup.MarginLayoutParams {

		/**
		 * Zero unless a constructor sets it; only the XML, width/height and ActionBar.LayoutParams
		 * copy constructors assign it.
		 */
		public int gravity = 0;

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
			// The TypedArray is recycled right after the single read below; a missing
			// layout_gravity attribute yields 0.
			TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.ActionBarLayout);

			gravity = a.getInt(R.styleable.ActionBarLayout_android_layout_gravity, 0);
			a.recycle();
		}

		public LayoutParams(int width, int height) {
			super(width, height);
			// Params built in code get this fixed gravity, whereas the XML path falls back to 0.
			this.gravity = 8388627;
		}

		public LayoutParams(LayoutParams source) {
			super(source);
			this.gravity = source.gravity;
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			// A plain ViewGroup.LayoutParams has no gravity to copy, so gravity stays 0.
			super(source);
		}
	}

	@Deprecated
	public static abstract class c {

		public abstract void a();
	}

	/**
	 * Callback interface for action bar menu visibility changes.
	 */
	public interface OnMenuVisibilityListener {
		/**
		 * Called when an action bar's options menu's visibility changes.
		 *
		 * @param isVisible true if the menu is visible, false if it has been hidden.
		 */
		void onMenuVisibilityChanged(boolean isVisible);
	}
}
