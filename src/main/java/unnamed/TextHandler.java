/*
 * Single-method callback receiving a CharSequence, a Range and an untyped Object.
 */
package unnamed;

public abstract interface TextHandler {
    public abstract void handle(CharSequence p1, Range p2, Object p3);
}
