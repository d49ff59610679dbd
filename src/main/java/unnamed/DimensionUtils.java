/*
 * Static helpers for screen sizes, the soft keyboard and colors, each working through the context
 * or activity it is given. The two dpToPx overloads share one computation. The keyboard helpers
 * get InputMethodManager from the activity and return quietly when it is missing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

/**
 * Screen helpers: dp to px with the display metrics of a context, the soft keyboard, colors.
 */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    /** Scales by display density, without rounding: 16 dp at density 2.0 gives 32.0 px. */
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** dpToPx; receiver is the same context, name the text of the expression checked for null. */
    public static float dpToPx(Context receiver, String name, int dp, Context context) {
        // receiver is only checked for null, with name as the exception's message; the pixels come
        // from context.
        if (receiver == null) {
            throw new NullPointerException(name);
        }
        return dpToPx(context, dp);
    }

    /** Hides the soft keyboard of the activity's window. */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's window token still lets the keyboard be hidden.
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }

    /** Shows the soft keyboard for the focused view of the activity. */
    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // A focused view gets the keyboard directly; with none, toggleSoftInput is used, which
        // hides the keyboard if it was already shown.
        if (focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static ColorStateList getColorStateListCompat(Context context, int colorRes) {
        // Goes through ContextCompat so the call also runs below API 23.
        return ContextCompat.getColorStateList(context, colorRes);
    }
}
