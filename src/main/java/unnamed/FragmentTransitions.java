/*
 * Holds TransitionCallback, a public interface for being told that a fragment's transition is
 * about to run.
 */
package unnamed;

import androidx.core.os.CancellationSignal;
import androidx.fragment.app.Fragment;

/**
 * Fragment transitions' callback (the fragment library keeps its own package-private).
 */
public final class FragmentTransitions {
    /**
     * Told when a fragment's transition (with the signal that can cancel it) is to run.
     */
    public interface TransitionCallback {
        /**
         * The signal lets the receiver cancel that transition.
         */
        void onTransition(Fragment fragment, CancellationSignal signal);
    }
}
