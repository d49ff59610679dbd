/*
 * Measures the soft keyboard with a zero-width popup that resizes for the input method. Every
 * global layout of its content view recomputes how far the visible frame falls short of the
 * screen.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An invisible, full-height window over the activity that resizes with the soft keyboard: height
 * is how much of the screen the keyboard covers, reported to listener on every layout.
 */
public final class TranslucentDialog extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Activity activity;
    public final View content;
    public Function1<Integer, Unit> listener;
    public boolean showing;
    public int height;

    public TranslucentDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        this.content = new View(activity);
        setContentView(content);
        // Zero width gives the popup no area to cover or catch touches over, while the full height
        // lets it shrink with the keyboard.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ADJUST_RESIZE is what makes the window, and so its visible frame, shrink above the
        // keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Registered once here, so every layout pass, including resizes, triggers a new
        // measurement.
        content.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /** Shows the window once the activity's content is attached; before that it stays hidden. */
    public void show() {
        View anchor = activity.findViewById(android.R.id.content);
        // showing prevents a second showAtLocation. A null anchor or window token means the
        // activity is not attached yet, so the call is skipped and can be made again later.
        if (!showing && anchor != null && anchor.getWindowToken() != null) {
            showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
            showing = true;
        }
    }

    @Override
    public void onGlobalLayout() {
        refresh();
    }

    /** Measures the keyboard again and reports it. */
    public void refresh() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int screen = activity.getResources().getDisplayMetrics().heightPixels;
        // Example: a heightPixels of 2000 and a visible bottom of 1200 give 800. With no keyboard,
        // the bottom can reach or pass heightPixels, and max keeps the result at 0.
        height = Math.max(0, screen - visible.bottom);
        if (listener != null) {
            listener.invoke(height);
        }
    }
}
