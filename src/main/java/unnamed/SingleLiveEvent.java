/*
 * Delivery is gated by one flag. setValue raises it, and every observer is wrapped so that only
 * the wrapper that clears it first passes the value on. A value set while no observer is active
 * waits for the first observer that becomes active. Observers that lose the race, or that attach
 * later and get the stored value replayed, find the flag cleared and see nothing.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A LiveData for one-shot events (navigation, messages): each value set is delivered once, to
 * the first active observer that sees it, and is not replayed to observers that come later (for
 * example after a configuration change).
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    public SingleLiveEvent() {
        super();
    }

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                // compareAndSet clears the flag atomically, so two wrappers can never both forward
                // the same value.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    @Override
    public void observeForever(final Observer<? super T> observer) {
        super.observeForever(new Observer<T>() {
            @Override
            public void onChanged(T value) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    @Override
    public void setValue(T value) {
        // The flag is raised before super.setValue because dispatch happens inside that call;
        // raising it afterwards would let every wrapper run and find it down.
        pending.set(true);
        super.setValue(value);
    }
}
