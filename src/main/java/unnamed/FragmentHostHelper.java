/*
 * Abstract helper created for a host that is both a LifecycleOwner and a ViewModelStoreOwner;
 * create pairs the host with its ViewModelStore in a LoaderHostHelper.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class FragmentHostHelper {

    public static <T extends LifecycleOwner & ViewModelStoreOwner> FragmentHostHelper create(T host) {
        return new LoaderHostHelper(host, ((ViewModelStoreOwner) host).getViewModelStore());
    }

    @Deprecated
    public abstract void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);
}
