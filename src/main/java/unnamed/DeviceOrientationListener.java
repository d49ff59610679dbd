package unnamed;

import android.os.IInterface;

/**
 * Binder interface through which the location service reports device orientation.
 */
public interface DeviceOrientationListener extends IInterface {
}
