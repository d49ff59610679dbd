/*
 * Holds one object reference, fixed at construction, which may be null.
 */
package unnamed;

public class ValueHolder2 {
    public final Object value;

    public ValueHolder2(Object obj) {
        this.value = obj;
    }
}
