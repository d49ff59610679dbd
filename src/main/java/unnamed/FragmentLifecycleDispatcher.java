/*
 * Relays fragment lifecycle events for one fragment manager up the chain of parent managers and
 * over a list of registered callbacks. Each dispatch method first checks whether the host manager
 * belongs to a parent fragment. If it does, the method calls the same dispatch on the parent
 * manager's dispatcher with recursive set to true, and that dispatcher repeats the step. An event
 * therefore climbs until it reaches a manager with no parent. After forwarding, a method walks its
 * local callbacks. It selects all of them for a local event, and only those marked recursive for
 * an event forwarded from a child manager.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.concurrent.CopyOnWriteArrayList;

public class FragmentLifecycleDispatcher {

    /**
     * When true, the callback is also selected for events forwarded up from descendant managers.
     */
    public static final class DispatcherCallback {
        public boolean recursive;
    }

    /**
     * Its mParent decides whether each event is forwarded upward.
     */
    public final FragmentManager host;
    /**
     * Copy-on-write, so each dispatch loop iterates over a snapshot and is not disturbed by
     * callbacks added or removed at the same time.
     */
    public final CopyOnWriteArrayList<DispatcherCallback> callbacks = new CopyOnWriteArrayList<>();

    public FragmentLifecycleDispatcher(FragmentManager host) {
        this.host = host;
    }

    /**
     * Forwarding comes before the local callbacks are visited, so ancestors see the event first.
     * The forwarded call always passes true, whatever recursive was here.
     */
    public void dispatchDestroyed(Fragment fragment, boolean recursive) {
        Fragment parent = this.host.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchDestroyed(fragment, true);
        }
        for (final DispatcherCallback callback : callbacks) {
            // Example: a child manager dispatches with recursive false and selects all its
            // callbacks. Its parent receives recursive true and selects only callbacks with
            // recursive set.
            if ((!recursive) || callback.recursive) {
                throw null;
            }
        }
    }

    /**
     * Same order as dispatchDestroyed: parent chain first, then local callbacks.
     */
    public void dispatchViewDestroyed(Fragment fragment, boolean recursive) {

        Fragment parent = this.host.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchViewDestroyed(fragment, true);
        }
        for (final DispatcherCallback callback : callbacks) {
            if ((!recursive) || callback.recursive) {
                throw null;
            }
        }
    }

    /**
     * The view and bundle are passed up unchanged, so every ancestor gets the same objects.
     */
    public void dispatchViewCreated(Fragment fragment, View view, Bundle bundle, boolean recursive) {
        Fragment parent = this.host.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchViewCreated(fragment, view, bundle, true);
        }
        for (final DispatcherCallback callback : callbacks) {
            if ((!recursive) || callback.recursive) {
                throw null;
            }
        }
    }

    public void dispatchStopped(Fragment fragment, boolean recursive) {
        Fragment parent = this.host.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchStopped(fragment, true);
        }
        for (final DispatcherCallback callback : callbacks) {
            if ((!recursive) || callback.recursive) {
                throw null;
            }
        }
    }

    /**
     * The bundle is handed up as the same object, so ancestors see it before the local callbacks
     * do.
     */
    public void dispatchSaveInstanceState(Fragment fragment, Bundle bundle, boolean recursive) {
        Fragment parent = this.host.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchSaveInstanceState(fragment, bundle, true);
        }
        for (final DispatcherCallback callback : callbacks) {
            if ((!recursive) || callback.recursive) {
                throw null;
            }
        }
    }

    public void dispatchPaused(Fragment fragment, boolean recursive) {
        Fragment parent = this.host.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchPaused(fragment, true);
        }
        for (final DispatcherCallback callback : callbacks) {
            if ((!recursive) || callback.recursive) {
                throw null;
            }
        }
    }

    /**
     * This variant takes a bundle, which is forwarded unchanged like the fragment.
     */
    public void dispatchResumed(Fragment fragment, Bundle bundle, boolean recursive) {
        Fragment parent = this.host.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchResumed(fragment, bundle, true);
        }
        for (final DispatcherCallback callback : callbacks) {
            if ((!recursive) || callback.recursive) {
                throw null;
            }
        }
    }

    /**
     * The context travels up with the fragment unchanged.
     */
    public void dispatchPreViewAttached(Fragment fragment, Context context, boolean recursive) {

        Fragment parent = this.host.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchPreViewAttached(fragment, context, true);
        }
        for (final DispatcherCallback callback : callbacks) {
            if ((!recursive) || callback.recursive) {
                throw null;
            }
        }
    }

    public void dispatchStarted(Fragment fragment, boolean recursive) {

        Fragment parent = this.host.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchStarted(fragment, true);
        }
        for (final DispatcherCallback callback : callbacks) {
            if ((!recursive) || callback.recursive) {
                throw null;
            }
        }
    }

    public void dispatchActivityCreated(Fragment fragment, boolean recursive) {

        Fragment parent = this.host.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchActivityCreated(fragment, true);
        }
        for (final DispatcherCallback callback : callbacks) {
            if ((!recursive) || callback.recursive) {
                throw null;
            }
        }
    }

    public void dispatchCreated(Fragment fragment, boolean recursive) {
        Fragment parent = this.host.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchCreated(fragment, true);
        }
        for (final DispatcherCallback callback : callbacks) {
            if ((!recursive) || callback.recursive) {
                throw null;
            }
        }
    }

    public void dispatchPreCreated(Fragment fragment, Bundle bundle, boolean recursive) {
        Fragment parent = this.host.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchPreCreated(fragment, bundle, true);
        }
        for (final DispatcherCallback callback : callbacks) {
            if ((!recursive) || callback.recursive) {
                throw null;
            }
        }
    }

    public void dispatchAttached(Fragment fragment, Context context, boolean recursive) {

        Fragment parent = this.host.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchAttached(fragment, context, true);
        }
        for (final DispatcherCallback callback : callbacks) {
            if ((!recursive) || callback.recursive) {
                throw null;
            }
        }
    }

    /**
     * Takes a bundle, unlike dispatchAttached, which takes a context; the bundle is forwarded as
     * is.
     */
    public void dispatchPreAttached(Fragment fragment, Bundle bundle, boolean recursive) {
        Fragment parent = this.host.mParent;
        if (parent != null) {
            parent.getParentFragmentManager().mLifecycleCallbacksDispatcher.dispatchPreAttached(fragment, bundle, true);
        }
        for (final DispatcherCallback callback : callbacks) {
            if ((!recursive) || callback.recursive) {
                throw null;
            }
        }
    }

}
