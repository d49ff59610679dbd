/*
 * Fragment that adds heightObserver to the listeners of a TranslucentAppCompatActivity host while
 * started and removes it on stop. On start it also pushes the current dialog height when a dialog
 * exists. Heights flow through HeightObserver, which clamps them and calls onHeightChanged.
 * onDestroyView then calls clearViews.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import telsanix.all.ui.extra_views.translucent.TranslucentAppCompatActivity;

public class TranslucentObserverFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity act = getActivity();
        // With no host, or a host of another type, nothing is registered.
        if (act == null) return;
        if (act instanceof TranslucentAppCompatActivity) {
            TranslucentAppCompatActivity activity = (TranslucentAppCompatActivity) act;
            // The same heightObserver instance is added here and removed in onStop, which keeps
            // the list balanced across start and stop cycles.
            activity.listeners.add(heightObserver);
            TranslucentDialog dialog = activity.dialog;
            if (dialog != null) {
                // The current height is pushed at once rather than waiting for the next change.
                heightObserver.invoke(dialog.height);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        FragmentActivity act = getActivity();
        if (act == null) return;
        if (act instanceof TranslucentAppCompatActivity) {
            TranslucentAppCompatActivity activity = (TranslucentAppCompatActivity) act;
            activity.listeners.remove(heightObserver);
        }
    }

    public TranslucentObserverFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * One instance is created per fragment; removal in onStop depends on it being this same
     * object.
     */
    public final Function1<Integer, Unit> heightObserver = new HeightObserver();

    // Forwards the reported height, clamped to zero, to onHeightChanged.
    private final class HeightObserver extends Lambda implements Function1 {
        HeightObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            int height = ((Number) o).intValue();
            // A height of -12 becomes 0, and 40 stays 40.
            onHeightChanged(Math.max(height, 0));
            return Unit.INSTANCE;
        }
    }

    /**
     * The default does nothing with the height.
     */
    public void onHeightChanged(int height) {
    }

    // Subclasses are expected to override this; the base implementation throws.
    public void clearViews() {
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clearViews runs after super.onDestroyView each time the view is destroyed.
        clearViews();
    }
}
