/*
 * Holds only the nested scale pair; the private constructor keeps the outer class from being
 * created.
 */
package unnamed;

/**
 * The press effect of cards: the view shrinks while touched (see TouchScaleListener).
 */
public final class ScaleTouchEffect {
    private ScaleTouchEffect() {
    }

    /** from is the scale while pressed, to the normal scale. */
    public static final class ScaleRange {
        public final float from;
        public final float to;

        public ScaleRange(float from, float to) {
            this.from = from;
            this.to = to;
        }
    }
}
