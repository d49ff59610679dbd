/*
 * A callback with two entry points: one receives an integer status and the other a result Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface StatusResultListener {
    void onResult(Bundle bundle);

    void onStatus(int i);
}
