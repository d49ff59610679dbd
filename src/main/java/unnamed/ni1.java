/*
 * Interface with one method, b, taking a String name and a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface ni1 {
    void b(String name, Bundle bundle);
}
