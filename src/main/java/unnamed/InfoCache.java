/*
 * Maps CacheStore keys to EventBuffer objects, building each buffer on first request from the
 * Facebook SDK's attribution identifiers and anonymous device GUID for the application context.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.AttributionIdentifiers;

public class InfoCache {

    public final HashMap<CacheStore, EventBuffer> infos = new HashMap<>();

    public InfoCache() {}

    /**
     * Synchronized on this instance, so concurrent callers asking for the same key get the same
     * buffer.
     */
    public final synchronized EventBuffer getOrCreateInfo(CacheStore key) {
        EventBuffer info = infos.get(key);

        if (info == null) {
            final Context context = FacebookSdk.getApplicationContext();
            info = new EventBuffer(
                    AttributionIdentifiers.getAttributionIdentifiers(context),
                    AppEventsLogger.getAnonymousAppDeviceGUID(context));
        }

        // Runs on every call, so a cache hit stores the same object again.
        infos.put(key, info);

        return info;
    }

    public synchronized Set<CacheStore> getKeys() {
        // HashMap.keySet is a view backed by the map, so the returned set reflects keys added
        // later.
        return infos.keySet();
    }
}
