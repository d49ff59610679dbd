/*
 * Mutable base class that carries a single public string key.
 */
package unnamed;

/**
 * An item that sorts by its key (ByNameComparator).
 */
public class ItemWithKey {
    public String key;
}
