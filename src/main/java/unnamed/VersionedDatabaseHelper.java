/*
 * Fixes the numeric arguments to VersionedHelper, so callers supply only context and name.
 */
package unnamed;

import android.content.Context;

public final class VersionedDatabaseHelper extends VersionedHelper {
   public VersionedDatabaseHelper(Context context, String name) {
      super(context, 65536, 65537, 20121101, name);
   }
}
