/*
 * Static-only helper for log arguments; for example, safeAppId("abc") gives "AppId(abc)".
 */
package unnamed;

/**
 * Helpers for measurement log lines.
 */
public final class MeasurementLog {
    /** The app id in a form safe to log: null stays null, any other id is wrapped. */
    public static Object safeAppId(String appId) {
        return appId == null ? null : "AppId(" + appId + ")";
    }
}
