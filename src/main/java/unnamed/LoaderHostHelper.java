/*
 * Combines a lifecycle owner and a view model store into one object that is both LifecycleOwner
 * and ViewModelStoreOwner, which is what LoaderManager.getInstance needs. Lifecycle queries go
 * straight to the host, and the store is the one passed in. Loaders kept in that store therefore
 * live as long as the store does, not this helper.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The FragmentHostHelper that create() makes (loader's LoaderManagerImpl): the loaders of the host's
 * lifecycle kept in the given view model store, as androidx's LoaderManager keeps them.
 */
final class LoaderHostHelper extends FragmentHostHelper implements LifecycleOwner, ViewModelStoreOwner {
    private final LifecycleOwner host;
    private final ViewModelStore store;

    LoaderHostHelper(LifecycleOwner host, ViewModelStore store) {
        this.host = host;
        this.store = store;
    }

    @Override
    public Lifecycle getLifecycle() {
        // Asks the host each time, so this object always reports the host's current state and has
        // none of its own.
        return host.getLifecycle();
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return store;
    }

    @Override
    public void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        // LoaderManager.getInstance(this) reaches the loaders through this object's store, so the
        // dump lists exactly those loaders.
        LoaderManager.getInstance(this).dump(str, fileDescriptor, printWriter, strArr);
    }
}
