/*
 * Holds the settings a versioned database helper is built with: context, flags, lowest and current
 * version, and database name, all final and stored as given without checks.
 */
package unnamed;

import android.content.Context;

/**
 * Base of a versioned database helper: context, flags, version and database name.
 */
public class VersionedHelper {
    public final Context context;
    public final int flags;
    public final int minVersion;
    public final int version;
    public final String name;

    public VersionedHelper(Context context, int flags, int minVersion, int version, String name) {
        this.context = context;
        this.flags = flags;
        this.minVersion = minVersion;
        this.version = version;
        this.name = name;
    }
}
