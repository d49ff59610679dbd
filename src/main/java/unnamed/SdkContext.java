/*
 * Static pass-throughs to FacebookSdk's application context and id, with no caching of their own.
 */
package unnamed;

import android.content.Context;
import com.facebook.FacebookSdk;

/**
 * The Facebook SDK's application context and id (NsdServiceHelper).
 */
public final class SdkContext {
    public static Context getApplicationContext() {
        return FacebookSdk.getApplicationContext();
    }

    public static String getApplicationId() {
        return FacebookSdk.getApplicationId();
    }
}
