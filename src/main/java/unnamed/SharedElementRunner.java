/*
 * A Runnable that assigns transition names across two pairs of parallel lists: for each index
 * below count, views[i] gets names[i] and sharedViews[i] gets sharedNames[i].
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransitionImpl;

public class SharedElementRunner implements Runnable {
    /**
     * The number of positions to rename; each of the four lists must hold at least this many
     * entries, or get throws IndexOutOfBoundsException.
     */
    public final int count;
    public final ArrayList<View> views;
    public final ArrayList<String> names;
    public final ArrayList<View> sharedViews;
    public final ArrayList<String> sharedNames;

    public SharedElementRunner(FragmentTransitionImpl transitionImpl, int count, ArrayList<View> views, ArrayList<String> names, ArrayList<View> sharedViews, ArrayList<String> sharedNames) {
        this.count = count;
        this.views = views;
        this.names = names;
        this.sharedViews = sharedViews;
        this.sharedNames = sharedNames;
    }

    @Override
    public void run() {
        // A count of zero or less renames nothing.
        for (int index = 0; index < count; ++index) {
            View view = (View) this.views.get(index);
            String name = (String) this.names.get(index);
            ViewCompat.setTransitionName(view, name);
            view = (View) this.sharedViews.get(index);
            name = (String) this.sharedNames.get(index);
            ViewCompat.setTransitionName(view, name);
        }

    }
}
