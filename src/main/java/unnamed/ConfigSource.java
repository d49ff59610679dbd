package unnamed;

/**
 * Where a configuration value comes from (ConfigDefaults).
 */
public interface ConfigSource {
}
