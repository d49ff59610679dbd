/*
 * A binder interface with one call, which returns the last Location for a package name.
 */
package unnamed;

import android.location.Location;
import android.os.IInterface;

/**
 * The remote location service, as LastLocationAction calls it.
 */
public interface LocationService extends IInterface {
    Location getLastLocation(String packageName);
}
