/*
 * Runnable that restores shared-element names by reverse lookup. For each view with a transition
 * name, it finds the nameOverrides entry whose value equals that name. It then sets the view's
 * transition name to that entry's key.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentTransitionImpl;

public class SharedElementRestorer implements Runnable {
    public final ArrayList sharedElements;

    public final Map nameOverrides;

    public SharedElementRestorer(FragmentTransitionImpl transition, ArrayList sharedElements, Map nameOverrides) {
        this.sharedElements = sharedElements;
        this.nameOverrides = nameOverrides;
    }

    @Override
    public void run() {
        int count = sharedElements.size();

        for (int i = 0; i < count; i++) {
            View view = (View) sharedElements.get(i);
            String name = ViewCompat.getTransitionName(view);
            // Views without a transition name are skipped untouched.
            if (name != null) {

                Iterator<Map.Entry<String, String>> entryIter = nameOverrides.entrySet().iterator();
                String key = null;

                while (entryIter.hasNext()) {
                    Map.Entry<String, String> entry = entryIter.next();

                    // The first matching entry wins. If no value matches, key stays null and the
                    // view's transition name is set to null.
                    if (name.equals(entry.getValue())) {
                        key = (String) entry.getKey();
                        break;
                    }
                }

                ViewCompat.setTransitionName(view, key);
            }
        }
    }
}
