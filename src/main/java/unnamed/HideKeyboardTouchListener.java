/*
 * Hides the soft keyboard whenever the attached view is touched.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class HideKeyboardTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        DimensionUtils.hideKeyboard(this.activity);
        // Returning false leaves the touch unconsumed, so scrolling and clicks on the view still
        // work.
        return false;
    }

    public HideKeyboardTouchListener(FragmentActivity activity) {
        this.activity = activity;
    }

    public final FragmentActivity activity;
}
