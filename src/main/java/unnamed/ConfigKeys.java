/*
 * Holds config names as compile-time constants, which Java copies into each class that uses them.
 */
package unnamed;

/**
 * Names of config values.
 */
public final class ConfigKeys {
    public static final String SETTING_FLAG = "measurement.setting_flag";
}
