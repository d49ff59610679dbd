/*
 * Looks up app settings by application id, falling back to empty options.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app settings known per application id; an app with none has no options on.
 */
public final class AppSettingsManager {
    public static final Map<String, AppSettings> settings = new ConcurrentHashMap<>();

    public static AppSettings getAppSettings(String applicationId) {
        // ConcurrentHashMap rejects null keys, so a null id skips the lookup.
        AppSettings result = applicationId == null ? null : settings.get(applicationId);
        // Fallbacks are fresh empty sets, so changing one leaves the map untouched.
        return result == null ? new AppSettings(EnumSet.noneOf(OptionFlag.class)) : result;
    }

    /** The options of one app. */
    public static final class AppSettings {
        public final EnumSet<OptionFlag> options;

        public AppSettings(EnumSet<OptionFlag> options) {
            this.options = options;
        }
    }
}
