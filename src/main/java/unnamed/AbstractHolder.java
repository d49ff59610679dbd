/*
 * Empty generic base type with one type parameter and no members.
 */
package unnamed;

public abstract class AbstractHolder<T> {
}
