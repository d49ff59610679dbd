/*
 * Declares an empty, final generic pair type with key and value parameters.
 */
package unnamed;

public final class Pair<K, V> {
}
