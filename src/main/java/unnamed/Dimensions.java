/*
 * Converts dp to px for any Number type.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp to px for any number of dp (16, 24.0F ...).
 */
public final class Dimensions {
    private Dimensions() {
    }

    public static float dpToPx(Context context, Number dp) {
        // floatValue lets an Integer 16 and a Float 24.0F both work; a Double is narrowed to float
        // first.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.floatValue(), context.getResources().getDisplayMetrics());
    }
}
