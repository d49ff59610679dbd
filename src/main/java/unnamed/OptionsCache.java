/*
 * Declares the store of selected option ids and its on/off flag. Every default method forwards to
 * exactly one abstract method, so an implementation supplies only the seven abstract operations.
 * Both sets of names then behave identically.
 */
package unnamed;

import java.util.Set;

/**
 * The order options (ids) the client keeps selected from order to order, and whether that is on.
 * The default methods are the same operations under the names OptionsInteractorImpl uses.
 */
public interface OptionsCache {

    void addOption(int option);

    void addOptions(Set<Integer> options);

    void removeOption(int option);

    Set<Integer> getOptions();

    void clearOptions();

    boolean isOptChebld();

    void setOptChebld(boolean value);

    /**
     * Reports the isOptChebld flag, not whether any ids are stored, so an empty set with the flag
     * on still returns true.
     */
    default boolean hasCachedOptions() {
        return isOptChebld();
    }

    default void setAutoSync(boolean enable) {
        setOptChebld(enable);
    }

    default Set<Integer> loadSelectedIds() {
        return getOptions();
    }

    /**
     * Forwards to addOptions rather than to a replacing operation, so ids stored earlier are
     * handled however addOptions handles them.
     */
    default void save(Set<Integer> options) {
        addOptions(options);
    }

    default void addSelected(int option) {
        addOption(option);
    }

    default void removeSelected(int option) {
        removeOption(option);
    }

    default void clear() {
        clearOptions();
    }
}
