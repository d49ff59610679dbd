/*
 * Gives a key/value pair stored in BaseEntry the equality and hashing rules of Map.Entry. Two
 * entries are equal when their keys match and their values match, and a null key or value matches
 * only null.
 */
package unnamed;

import java.util.Map;

public abstract class AbstractMapEntry<K, V> extends BaseEntry<K, V> implements Map.Entry<K, V> {
    public AbstractMapEntry(K k, V v) {
        super(k, v);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
            K k = this.key;
            if (k != null ? k.equals(entry.getKey()) : entry.getKey() == null) {
                // The value is read through getValue() rather than a field, so a subclass that
                // overrides getValue() takes part in both equals and hashCode.
                if (getValue() != null ? getValue().equals(entry.getValue()) : entry.getValue() == null) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        K k = this.key;
        int i = 0;
        int hashCode = k == null ? 0 : k.hashCode();
        Object value = getValue();
        if (value != null) {
            i = value.hashCode();
        }
        // A null key or value counts as 0. For example, a key hash of 5 and a value hash of 3 give
        // 5 ^ 3 = 6.
        return hashCode ^ i;
    }
}
