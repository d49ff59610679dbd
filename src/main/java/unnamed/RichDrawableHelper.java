/*
 * Sets a text view's four relative compound drawables from resource ids, sizes them, and falls
 * back to the drawables the layout supplied. attach may run many times and always starts from the
 * layout's first set.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * The compound drawables of a com.lornevex.textviewrichdrawable.TextViewRichDrawable (that
 * library's helper, only what the view calls): the drawables given by resource id (vectors
 * included), each sized width x height when those are set, else its own size. A side with no id
 * (or id 0) shows the drawable the view's layout gave it; a side set to -1 shows none.
 */
public final class RichDrawableHelper {
    public int width = -1;
    public int height = -1;
    public int topVectorId;
    public int bottomVectorId;
    public int startVectorId;
    public int endVectorId;
    private final Context context;
    private Drawable[] layoutDrawables;

    public RichDrawableHelper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.context = context;
    }

    public void attach(TextView view) {
        if (layoutDrawables == null) {
            // Captured on the first call only, so later calls fall back to the layout's drawables
            // rather than to ones an earlier attach set.
            layoutDrawables = view.getCompoundDrawablesRelative();
        }
        Drawable[] current = layoutDrawables;
        // The relative setter uses the bounds set in drawable as they are, which is why each
        // drawable is sized first.
        view.setCompoundDrawablesRelative(
                drawable(startVectorId, current[0]),
                drawable(topVectorId, current[1]),
                drawable(endVectorId, current[2]),
                drawable(bottomVectorId, current[3]));
    }

    private Drawable drawable(int resId, Drawable fromLayout) {
        Drawable drawable = resId > 0 ? AppCompatResources.getDrawable(context, resId) : resId == 0 ? fromLayout : null;
        if (drawable != null) {
            int w = width > 0 ? width : drawable.getIntrinsicWidth();
            int h = height > 0 ? height : drawable.getIntrinsicHeight();
            // Clamped to 0 because a drawable without its own size reports -1. With width 24, no
            // height and a 48 by 48 drawable, the bounds are 24 by 48. A layout drawable is
            // resized in place.
            drawable.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
        }
        return drawable;
    }
}
