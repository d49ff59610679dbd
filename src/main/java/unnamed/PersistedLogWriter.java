/*
 * Runnable that stores one warning or error line in a persisted, sampled slot. run() first checks
 * that persisted config is ready. It then decides once per logger whether this is the main process
 * (marker 'C') or not ('c'), and fixes the client version. It formats a line of "2", a level
 * letter, the marker, the version, a colon and the message, capped at 1024 characters. The slot
 * holds one line plus a count of lines offered, and each new line may replace the held one.
 */
package unnamed;

import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

public final class PersistedLogWriter implements Runnable {
    public final AppLogger owner;

    /**
     * Index into "01VDIWEA?". Values outside 0..8 make charAt throw.
     */
    public final int level;

    public final String format;

    public final Object arg1;

    public final Object arg2;

    public final Object arg3;

    public PersistedLogWriter(AppLogger logger, int level, String format, Object arg1, Object arg2, Object arg3) {
        this.owner = logger;
        this.level = level;
        this.format = format;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        PersistedConfig config;
        String str;
        AppLogger logger = this.owner;
        config = logger.runtime.getPersistedConfig();
        if (config.isInitialized()) {
            // A marker of 0 means not yet decided. Later runs reuse the cached marker without
            // checking the process again.
            if (logger.processMarker == 0) {
                AppConfig appConfig = logger.runtime.config;
                if (appConfig.isMainProcess == null) {
                    // Double-checked under the config's lock, so only the first caller computes
                    // isMainProcess.
                    synchronized (appConfig) {
                        if (appConfig.isMainProcess == null) {
                            ApplicationInfo applicationInfo = appConfig.app.context.getApplicationInfo();
                            String currentProcess = ProcessUtils.getProcessName();
                            if (applicationInfo != null) {
                                String processName = applicationInfo.processName;
                                appConfig.isMainProcess = Boolean.valueOf(processName != null && processName.equals(currentProcess));
                            }
                            // Still null here only when getApplicationInfo returned null. That
                            // case is treated as the main process and a warning is logged.
                            if (appConfig.isMainProcess == null) {
                                appConfig.isMainProcess = Boolean.TRUE;
                                appConfig.getLogger().warning.log("My process not in the list of running processes");
                            }
                        }
                    }
                }
                if (appConfig.isMainProcess.booleanValue()) {
                    AppEnvironment environment = logger.runtime.environment;
                    logger.processMarker = 'C';
                } else {
                    AppEnvironment environment = logger.runtime.environment;
                    logger.processMarker = 'c';
                }
            }
            char c = logger.processMarker;
            // A negative value means unset. It is then set to 18202, so this branch runs only once
            // per logger.
            if (logger.clientVersion < 0) {
                logger.runtime.config.getVersion();
                logger.clientVersion = 18202;
            }
            char charAt = "01VDIWEA?".charAt(this.level);
            long version = logger.clientVersion;
            String message = AppLogger.formatMessage(true, this.format, this.arg1, this.arg2, this.arg3);
            // Capacity is the message length plus 24 for the prefix. String.valueOf counts a null
            // message as the four characters of "null".
            int length = String.valueOf(message).length() + 24;
            StringBuilder sb = new StringBuilder(length);
            sb.append("2");
            sb.append(charAt);
            sb.append(c);
            sb.append(version);
            sb.append(":");
            sb.append(message);
            str = sb.toString();
            // Example: a 1100-character line keeps its first 1024 characters, prefix included.
            if (str.length() > 1024) {
                str = str.substring(0, 1024);
            }
            SampledPreference entry = config.errorLog;
            entry.owner.checkThread();
            long timestamp = entry.owner.getPreferences().getLong(entry.timestampKey, 0L);
            // A zero timestamp marks a slot never started, so it is reset before its count is
            // read.
            if (timestamp == 0) {
                entry.reset();
            }
            if (str == null) {
                str = "";
            }
            long count = entry.owner.getPreferences().getLong(entry.countKey, 0L);
            // The first line after a reset is always stored, and the count starts at 1.
            if (count <= 0) {
                SharedPreferences.Editor edit = entry.owner.getPreferences().edit();
                edit.putString(entry.valueKey, str);
                edit.putLong(entry.countKey, 1);
                edit.apply();
                return;
            }
            // Keep each logged message with equal probability across all reports
            boolean replace = (entry.owner.getUtils().getRandom().nextLong() & Long.MAX_VALUE) < Long.MAX_VALUE / (count + 1);
            // Example: with count 3, the new line replaces the held one when a random non-negative
            // long is below Long.MAX_VALUE / 4, about one time in four. The count grows in every
            // case.
            SharedPreferences.Editor edit2 = entry.owner.getPreferences().edit();
            if (replace) {
                edit2.putString(entry.valueKey, str);
            }
            edit2.putLong(entry.countKey, count + 1);
            edit2.apply();
        } else {
            // When persisted storage is not ready, only this notice is logged through the owner
            // and the line itself is dropped.
            this.owner.log(6, "Persisted config not initialized. Not logging error/warn");
        }
    }
}
