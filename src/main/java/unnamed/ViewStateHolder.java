package unnamed;

import android.view.View;

public final class ViewStateHolder {

    public final View view;
    public boolean pending = false;
    public int lastState = 0;

    /**
     * The ViewHost is cast to View, so anything that is not a View throws ClassCastException here.
     */
    public ViewStateHolder(final ViewHost value) {
        this.view = (View) value;
    }
}
