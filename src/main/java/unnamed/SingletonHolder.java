/*
 * Lazily creates one PackageManagerWrapper and hands that same wrapper to every later caller.
 */
package unnamed;

import android.content.Context;
import com.google.android.gms.common.wrappers.PackageManagerWrapper;

public class SingletonHolder {
    public static SingletonHolder instance = new SingletonHolder();
    public PackageManagerWrapper helper = null;

    public static PackageManagerWrapper getHelper(Context context) {
        // Locking on the shared instance makes the check and the creation one step, so threads
        // racing on the first call do not both create a wrapper.
        synchronized (instance) {
            if (instance.helper == null) {
                // The application context is preferred when present, and only the first caller's
                // context is kept for all later calls.
                Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                instance.helper = new PackageManagerWrapper(applicationContext);
            }

            return instance.helper;
        }
    }
}
