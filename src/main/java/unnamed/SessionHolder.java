/*
 * Keeps the context a session is sent from; it is set once at construction.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the context that a SessionTask sends its session from.
 */
public class SessionHolder {
    public final Context context;

    public SessionHolder(Context context) {
        this.context = context;
    }
}
