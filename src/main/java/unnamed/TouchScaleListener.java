/*
 * Animates the stored view, which need not be the touched one, toward one of two scales. Moves and
 * other actions leave a running animation alone.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Scales the view to pressedScale while it is touched and back to normalScale on release or
 * cancel, over 100 ms. The touch is not consumed, so clicks still reach the view.
 */
public final class TouchScaleListener implements View.OnTouchListener {
    public final float normalScale;
    public final float pressedScale;
    public final View view;

    public TouchScaleListener(float normalScale, float pressedScale, View view) {
        this.normalScale = normalScale;
        this.pressedScale = pressedScale;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new animate() on the same view takes over from a running one, so a quick
                // release scales back from wherever the animation had got to.
                view.animate().scaleX(pressedScale).scaleY(pressedScale).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.animate().scaleX(normalScale).scaleY(normalScale).setDuration(100).start();
                break;
            default:
                break;
        }
        // Because the event is passed on, the UP or CANCEL that restores normalScale arrives only
        // if the view claims the gesture on DOWN, for example by being clickable.
        return false;
    }
}
