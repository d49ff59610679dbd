package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;

public class InfoCache {

    public final HashMap<CacheStore, EventBuffer> infos = new HashMap<>();

    public InfoCache() {}

    /**
     * Synchronized so that concurrent callers for the same key share one EventBuffer; a new buffer
     * is built from the app context.
     */
    public final synchronized EventBuffer getOrCreateInfo(CacheStore key) {
        EventBuffer info = infos.get(key);

        if (info == null) {
            final Context context = AppContext.get();
            info = new EventBuffer(
                    CacheDirectories.forContext(context),
                    CacheCleaner.forContext(context));
        }

        infos.put(key, info);

        return info;
    }

    public synchronized Set<CacheStore> getKeys() {
        return infos.keySet();
    }
}
