/*
 * A map-entry-like pair: setValue stores the new value and returns the previous one, e.g. setting
 * 2 over 1 returns 1.
 */
package unnamed;

/**
 * A key and its value; the key is fixed, the value can be replaced.
 */
public class BaseEntry<K, V> {
    public final K key;
    public V value;

    public BaseEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    public V setValue(V value) {
        V old = this.value;
        this.value = value;
        return old;
    }
}
