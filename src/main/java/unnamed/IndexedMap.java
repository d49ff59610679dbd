package unnamed;

import java.util.LinkedHashMap;

/**
 * A map that keeps its entries in insertion order (SpannableBuilder's spans).
 */
public class IndexedMap<K, V> extends LinkedHashMap<K, V> {
}
