/*
 * A RecyclerView whose own onTouchEvent always reports the event as unhandled, so it never
 * consumes touches there and they stay available to its parents.
 */
package telsanix.all.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class UntouchableRecyclerView extends RecyclerView {
    public UntouchableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Never handles touch events.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
