/*
 * Reads a compound button's styled attributes for its button drawable, tint and tint mode, and
 * pushes them straight onto the button. applyButtonTint works separately from the tint fields held
 * here, re-tinting the current drawable. compensateWidth adjusts a measured width on platforms
 * below API 17.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import androidx.appcompat.R;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.core.widget.TintableCompoundButton;

public class CompoundButtonHelper {
    public final CompoundButton compoundButton;

    /**
     * applyButtonTint uses the list and the mode only when the matching has flag below is true.
     */
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public boolean buttonTintStateFlag;

    public CompoundButtonHelper(CompoundButton compoundButton) {
        this.compoundButton = compoundButton;
    }


    /**
     * Uses the buttonCompat drawable when it names a resource that loads, and falls back to
     * android:button otherwise. It then copies buttonTint and buttonTintMode onto the button.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = compoundButton.getContext()
                .obtainStyledAttributes(attrs, R.styleable.CompoundButton, defStyleAttr, 0);
        try {
            boolean useDefaultButtonDrawable = false;
            if (a.hasValue(R.styleable.CompoundButton_buttonCompat)) {
                int buttonDrawableResId = a.getResourceId(R.styleable.CompoundButton_buttonCompat, 0);
                if (buttonDrawableResId != 0) {
                    // If the buttonCompat resource is not found, the exception is swallowed, the
                    // flag stays false and android:button is tried instead.
                    try {
                        compoundButton.setButtonDrawable(
                                DrawableUtils.getDrawable(compoundButton.getContext(), buttonDrawableResId));
                        useDefaultButtonDrawable = true;
                    } catch (Resources.NotFoundException e) {

                    }
                }
            }

            if (!useDefaultButtonDrawable && a.hasValue(R.styleable.CompoundButton_android_button)) {
                int buttonDrawableResId = a.getResourceId(R.styleable.CompoundButton_android_button, 0);
                if (buttonDrawableResId != 0) {
                    compoundButton.setButtonDrawable(
                            DrawableUtils.getDrawable(compoundButton.getContext(), buttonDrawableResId));
                }
            }

            if (a.hasValue(R.styleable.CompoundButton_buttonTint)) {
                ColorStateList colorStateList = a.getColorStateList(R.styleable.CompoundButton_buttonTint);
                // From API 21 the platform applies the tint. Below that, only TintableCompoundButton
                // implementations receive it; other buttons ignore the attribute.
                if (Build.VERSION.SDK_INT >= 21) {
                    compoundButton.setButtonTintList(colorStateList);
                } else if (compoundButton instanceof TintableCompoundButton) {
                    ((TintableCompoundButton) compoundButton).setSupportButtonTintList(colorStateList);
                }
            }

            if (a.hasValue(R.styleable.CompoundButton_buttonTintMode)) {
                // The null argument is the mode returned for any value that parseTintMode does not
                // recognise.
                PorterDuff.Mode mode = androidx.appcompat.widget.DrawableUtils.parseTintMode(a.getInt(R.styleable.CompoundButton_buttonTintMode, -1), null);
                if (Build.VERSION.SDK_INT >= 21) {
                    compoundButton.setButtonTintMode(mode);
                } else if (compoundButton instanceof TintableCompoundButton) {
                    ((TintableCompoundButton) compoundButton).setSupportButtonTintMode(mode);
                }
            }
        } finally {
            // Recycling in finally returns the TypedArray even when a drawable lookup throws. It
            // must not be read after this point.
            a.recycle();
        }
    }

    /**
     * Does nothing when there is no drawable or when neither tint flag is set, so an untinted
     * drawable is left as it is.
     */
    public void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(compoundButton);

        if (buttonDrawable != null) {
            if (hasButtonTint || hasButtonTintMode) {
                // Wrapping lets the DrawableCompat tint calls work on every API level. mutate
                // gives this drawable its own state, so the tint does not spread to other
                // drawables loaded from the same resource.
                buttonDrawable = DrawableCompat.wrap(buttonDrawable).mutate();

                if (hasButtonTint) {
                    DrawableCompat.setTintList(buttonDrawable, buttonTintList);
                }

                if (hasButtonTintMode) {
                    DrawableCompat.setTintMode(buttonDrawable, buttonTintMode);
                }

                // Copies the button's current state so that a tint list that depends on state
                // shows the right colour at once, for example the checked colour on a checked
                // button.
                if (buttonDrawable.isStateful()) {
                    buttonDrawable.setState(compoundButton.getDrawableState());
                }
                compoundButton.setButtonDrawable(buttonDrawable);
            }
        }
    }

    /**
     * Below API 17 the drawable's intrinsic width is added, so a width of 100 with a 32-pixel
     * drawable returns 132. From API 17 on, or with no drawable, the width comes back unchanged.
     */
    public int compensateWidth(int width) {
        if (Build.VERSION.SDK_INT < 17) {
            Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(compoundButton);
            if (buttonDrawable != null) {
                width += buttonDrawable.getIntrinsicWidth();
            }
        }
        return width;
    }
}
