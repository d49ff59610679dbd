/*
 * Builds a content URI for a package's flag store under one fixed provider authority.
 */
package unnamed;

import android.net.Uri;

/**
 * Content URIs of flag stores.
 */
public final class Authorities {
    public static Uri of(String packageName) {
        return Uri.parse("content://com.google.android.gms.phenotype/" + Uri.encode(packageName));
    }
}
