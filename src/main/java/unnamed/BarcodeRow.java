/*
 * Allocates the row's byte array at construction; every entry starts at zero.
 */
package unnamed;

/**
 * One row of a PDF417 barcode: a byte per module (zxing keeps its own row class package-private).
 */
public final class BarcodeRow {
    public final byte[] row;

    public BarcodeRow(int width) {
        this.row = new byte[width];
    }
}
