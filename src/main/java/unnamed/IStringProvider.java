package unnamed;

import android.os.IInterface;

/**
 * Binder interface through which the measurement service hands back a string.
 */
public interface IStringProvider extends IInterface {
}
