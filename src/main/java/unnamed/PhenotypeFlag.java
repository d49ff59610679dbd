/*
 * Couples a flag's source, name and default value; define is a plain factory for the constructor.
 */
package unnamed;

/**
 * A flag with its name and default value; it reads as its default here.
 */
public class PhenotypeFlag<T> {
    public final UriRequest source;
    public final String name;
    public final T defaultValue;

    public PhenotypeFlag(UriRequest source, String name, T defaultValue) {
        this.source = source;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static <T> PhenotypeFlag<T> define(UriRequest source, String name, T defaultValue) {
        return new PhenotypeFlag<>(source, name, defaultValue);
    }

    public T get() {
        // Always returns the default. Source and name are stored but never read in this class, so
        // no other value is ever looked up.
        return defaultValue;
    }
}
