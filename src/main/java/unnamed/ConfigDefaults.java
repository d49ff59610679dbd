/*
 * Republishes ConfigSources.DEFAULT as the constant ConfigDefaults.DEFAULT for callers.
 */
package unnamed;

public final class ConfigDefaults {
    public static final ConfigSource DEFAULT = ConfigSources.DEFAULT;
}
