/*
 * Its nested Impl keeps the preference manager and settings service it was built with, and it
 * never replaces either of them after construction.
 */
package unnamed;

/**
 * The settings kept for the user (SettingsFactory builds its Impl).
 */
public interface SettingsStore {

    /** Over the preferences and the firm's settings from the server. */
    final class Impl implements SettingsStore {
        public final SharedPrefManager prefManager;
        public final SettingsService settingsService;

        public Impl(SharedPrefManager prefManager, SettingsService settingsService) {
            this.prefManager = prefManager;
            this.settingsService = settingsService;
        }
    }
}
