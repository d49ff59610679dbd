/*
 * The styleable attribute array for ShimmerView, together with its single reflectionColor index.
 */
package unnamed;

public final class ShimmerViewStyleable
{
    public static final int ShimmerView_reflectionColor = 0;
    public static final int[] ShimmerView = new int[]{2130969262};
}
