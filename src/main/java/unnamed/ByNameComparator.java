/*
 * Orders ItemWithKey objects by the natural order of their key fields; any other object type fails
 * the cast.
 */
package unnamed;

import java.util.Comparator;

public final class ByNameComparator implements Comparator {
    public static final ByNameComparator instance = new ByNameComparator();

    public int compare(Object a, Object b) {
        return ((ItemWithKey) a).key.compareTo(((ItemWithKey) b).key);
    }
}
