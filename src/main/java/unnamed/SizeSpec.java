/*
 * Immutable: a width and a height as ints plus an untyped payload, all fixed by the constructor.
 */
package unnamed;

/**
 * A measured size: width, height and an optional payload.
 */
public class SizeSpec {
    public final int width;
    public final int height;
    public final Object payload;

    public SizeSpec(int width, int height, Object payload) {
        this.width = width;
        this.height = height;
        this.payload = payload;
    }
}
