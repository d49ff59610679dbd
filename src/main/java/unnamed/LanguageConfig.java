/*
 * Plain mutable holder of two support levels, one for each code kind.
 */
package unnamed;

/**
 * Which code kinds a configuration supports; 2 means supported.
 */
public class LanguageConfig {
    public int javaSupport;
    public int cSupport;
}
