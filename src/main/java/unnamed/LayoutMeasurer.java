/*
 * Measures a SizeSpec from widths and a height; EMPTY_SPEC holds -1, -1 and null.
 */
package unnamed;

public interface LayoutMeasurer {
    public static final SizeSpec EMPTY_SPEC = new SizeSpec(-1, -1, null);

    SizeSpec measure(int actualWidth, int width, int height);
}
