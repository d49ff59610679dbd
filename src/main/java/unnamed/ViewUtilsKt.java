/*
 * Context and Activity helpers for colors, the soft keyboard and density conversion. Color lookups
 * use the Context API on API 23 and later and fall back to Resources below that. The keyboard
 * helpers go through the InputMethodManager system service and the currently focused view. The dp
 * and px conversions scale by the display density, and several helpers reject null inputs with
 * Kotlin null-parameter errors.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ViewUtilsKt {
    static {
        // The lazy TypedValue is created here but kept nowhere.
        LazyKt.lazy(TypedValueFactory.INSTANCE);
    }

    public static final int getColorCompat(Context context, int id) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "$this$getColorCompat");
            throw null;
        } else if (Build.VERSION.SDK_INT >= 23) {
            return context.getColor(id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    public static final ColorStateList getColorStateListCompat(Context context, int id) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "$this$getColorStateListCompat");
            throw null;
        } else if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(id);
        } else {
            return context.getResources().getColorStateList(id);
        }
    }

    public static final Boolean hideKeyboard(Activity $this$hideKeyboard) {
        if ($this$hideKeyboard == null) {
            Intrinsics.checkNotNullParameter($this$hideKeyboard, "$this$hideKeyboard");
            throw null;
        }
        // When the service is unavailable, the method returns a null Boolean rather than false.
        InputMethodManager inputMethodManager = ContextCompat.getSystemService($this$hideKeyboard, InputMethodManager.class);
        if (inputMethodManager == null) {
            return null;
        }
        View view = $this$hideKeyboard.getCurrentFocus();
        // With no focused view, the token stays null and the hide request is still sent; the
        // returned Boolean is the manager's own result.
        IBinder iBinder = null;
        if (view != null) {
            iBinder = view.getWindowToken();
        }
        return Boolean.valueOf(inputMethodManager.hideSoftInputFromWindow(iBinder, 0));
    }

    public static final <T extends Number> float dpToPx(Context context, T t) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "$this$dpToPx");
            throw null;
        } else if (t != null) {
            float floatValue = t.floatValue();
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // Example: 16 dp at a density of 2.0 gives 32.0 px; the float result is not rounded.
            return floatValue * resources.getDisplayMetrics().density;
        } else {
            Intrinsics.checkNotNullParameter(t, "dp");
            throw null;
        }
    }

    public static final <T extends Number> float pxToDp(Context context, T t) {
        if (t != null) {
            float floatValue = t.floatValue();
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // Inverse of dpToPx: 48 px at a density of 3.0 gives 16.0 dp.
            return floatValue / resources.getDisplayMetrics().density;
        }
        Intrinsics.checkNotNullParameter(t, "px");
        throw null;
    }

    public static final void showKeyboard(Activity $this$showKeyboard) {
        InputMethodManager inputMethodManager = ContextCompat.getSystemService($this$showKeyboard, InputMethodManager.class);
        if (inputMethodManager != null) {
            // Flag 1 is SHOW_IMPLICIT; the focused view may be null, and nothing happens when the
            // service is unavailable.
            inputMethodManager.showSoftInput($this$showKeyboard.getCurrentFocus(), 1);
        }
    }
}
