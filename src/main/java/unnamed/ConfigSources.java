/*
 * DEFAULT is a single anonymous ConfigSource that prints as DEFAULT and, having no equals of its
 * own, equals only itself.
 */
package unnamed;

/**
 * The known configuration sources.
 */
public final class ConfigSources {
    public static final ConfigSource DEFAULT = new ConfigSource() {
        @Override
        public String toString() {
            return "DEFAULT";
        }
    };
}
