/*
 * Immutable holder pairing a Uri with label and description text, which this constructor leaves
 * empty.
 */
package unnamed;

import android.net.Uri;

public final class UriRequest {
    public final String description;
    public final String label;
    public final Uri uri;

    public UriRequest(Uri uri) {
        this.uri = uri;
        this.label = "";
        this.description = "";
    }
}
