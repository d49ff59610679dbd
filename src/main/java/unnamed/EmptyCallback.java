/*
 * Stateless CallbackBase subclass exposed as one shared INSTANCE created at class load.
 */
package unnamed;

public final class EmptyCallback extends CallbackBase {
    public static final EmptyCallback INSTANCE;

    public EmptyCallback() {
    }

    static {
        EmptyCallback instance = new EmptyCallback();
        INSTANCE = instance;
    }
}
