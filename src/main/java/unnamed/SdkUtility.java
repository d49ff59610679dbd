/*
 * Two static pass-throughs to the Facebook SDK's internal Utility, with unchanged behaviour.
 */
package unnamed;

import com.facebook.internal.Utility;

/**
 * The Facebook SDK's utility calls under the names GatekeepersFetchTask uses.
 */
public final class SdkUtility {
    public static boolean isNullOrEmpty(String text) {
        return Utility.isNullOrEmpty(text);
    }

    public static void logd(String tag, Exception error) {
        Utility.logd(tag, error);
    }
}
