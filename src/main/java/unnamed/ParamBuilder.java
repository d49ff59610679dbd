/*
 * Defines only the callback interface through which parameters are handed over, one key-value pair
 * at a time.
 */
package unnamed;

/**
 * Writes request parameters as key-value pairs to its callback (ParamCollector).
 */
public class ParamBuilder {
    /** Gets each parameter. */
    public interface Callback {
        void addParam(String key, String value);
    }
}
