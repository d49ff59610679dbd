package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class FragmentHostHelper {

    /**
     * The host must implement both qf and ig. Its view model store is read once, here.
     */
    public static <T extends qf & ig> FragmentHostHelper create(T host) {
        return new kg(host, ((ig) host).getViewModelStore());
    }

    @Deprecated
    public abstract void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);
}
