/*
 * Passes a tag and an exception straight to the Facebook SDK's Utility.logd.
 */
package unnamed;

import com.facebook.internal.Utility;

/**
 * Debug logging of the Facebook SDK's helpers (NsdServiceHelper).
 */
public final class Logger {
    public static void logDebug(String tag, Exception error) {
        Utility.logd(tag, error);
    }
}
