package unnamed;

import android.os.IInterface;

/**
 * Binder interface that MapCreator hands out.
 */
public interface UiDelegate extends IInterface {
}
