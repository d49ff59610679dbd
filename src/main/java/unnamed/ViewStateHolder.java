package unnamed;

import android.view.View;
import com.google.android.material.expandable.ExpandableWidget;

public final class ViewStateHolder {

    public final View view;
    public boolean pending = false;
    public int lastState = 0;

    /**
     * The ExpandableWidget is cast to View, so anything that is not a View throws ClassCastException here.
     */
    public ViewStateHolder(final ExpandableWidget value) {
        this.view = (View) value;
    }
}
