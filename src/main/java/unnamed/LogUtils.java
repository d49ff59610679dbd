/*
 * Passes a tag and an exception straight to the Facebook SDK's Utility.logd.
 */
package unnamed;

import com.facebook.internal.Utility;

/**
 * Logs an exception of the Facebook SDK's helpers under a tag.
 */
public final class LogUtils {
    public static void logException(String tag, Exception error) {
        Utility.logd(tag, error);
    }
}
