/*
 * Serves as a LifecycleOwner whose LifecycleRegistry is built on the first getLifecycle call and
 * reused by later calls.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class LifecycleHolder implements LifecycleOwner {

    /**
     * Stays null until getLifecycle first runs.
     */
    public LifecycleRegistry lifecycleRegistry = null;

    @Override
    public Lifecycle getLifecycle() {
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistry(this);
        }

        return this.lifecycleRegistry;
    }
}
