/*
 * Caches width and height when built, and answers get(x, y) straight from the wrapped zxing
 * BitMatrix, which is true for a set module.
 */
package unnamed;

import com.google.zxing.common.BitMatrix;

/**
 * A QR code's modules with its size (QrCodeWriter).
 */
public final class BitMatrixResult {
    public final BitMatrix matrix;
    public final int width;
    public final int height;

    public BitMatrixResult(BitMatrix matrix) {
        this.matrix = matrix;
        this.width = matrix.getWidth();
        this.height = matrix.getHeight();
    }

    public boolean get(int x, int y) {
        return matrix.get(x, y);
    }
}
