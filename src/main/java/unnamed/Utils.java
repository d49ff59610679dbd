/*
 * Static view, colour and text helpers; most forward unchanged to CommonUtils or ContextCompat.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * View, color and value helpers of the main screen.
 */
public final class Utils {
    /**
     * The private constructor keeps the class a holder of static methods only.
     */
    private Utils() {
    }

    /** VISIBLE for true, GONE for false; a null view is left alone. */
    public static void setVisible(View view, boolean visible) {
        CommonUtils.setVisible(view, visible);
    }

    public static boolean isVisible(View view) {
        return CommonUtils.isVisible(view);
    }

    public static boolean isTrue(Boolean value) {
        return CommonUtils.isTrue(value);
    }

    /** True for text with at least one character that is not whitespace. */
    public static boolean hasText(CharSequence text) {
        // String.trim drops only characters up to U+0020, so null, "" and " \n" give false, while
        // a lone no-break space (U+00A0) gives true.
        return text != null && text.toString().trim().length() > 0;
    }

    public static int getColorCompat(Context context, int colorRes) {
        // ContextCompat resolves the colour with the context's theme where the platform supports
        // it; an unknown id throws Resources.NotFoundException.
        return ContextCompat.getColor(context, colorRes);
    }

    public static ColorStateList getColorStateListCompat(Context context, int colorRes) {
        // ContextCompat may return null here, so callers must allow for a missing list.
        return ContextCompat.getColorStateList(context, colorRes);
    }

    /** An ObjectAnimator of a float property from start to end over duration ms. */
    public static ObjectAnimator objectAnimator(View view, String property, float start, float end, long duration) {
        return CommonUtils.createAnimator(view, property, start, end, duration);
    }

    public static void setUpRootView(View root) {
        CommonUtils.applyInsets(root);
    }
}
