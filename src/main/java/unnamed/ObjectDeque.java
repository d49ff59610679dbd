/*
 * Array-backed store with head and size indexes, starting at 16 slots.
 */
package unnamed;

public class ObjectDeque<T> {
    public Object[] elements;
    public int head;
    public int size;

    public ObjectDeque() {
        this.elements = new Object[16];
    }
}
