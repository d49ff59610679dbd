/*
 * Empty generic class with key and value type parameters and no members.
 */
package unnamed;

public final class KeyValueHolder<K, V> {}
