/*
 * Holds a fixed number of BarcodeRow slots and turns them into a scaled byte grid. currentIndex
 * starts at -1, so getCurrent throws until a caller sets a valid index.
 */
package unnamed;

import java.lang.reflect.Array;

public final class TileBuffer {
    public final BarcodeRow[] slots;
    public final int slotCount;
    public final int rowBytes;
    public int currentIndex;

    public TileBuffer(int rows, int cols) {
        slots = new BarcodeRow[rows];
        for (int i = 0, imax = slots.length; i < imax; i++) {
            slots[i] = new BarcodeRow((4 + cols) * 17 + 1);
        }

        rowBytes = 17 * cols;
        slotCount = rows;
        currentIndex = -1;
    }

    public BarcodeRow getCurrent() {
        return slots[currentIndex];
    }

    public byte[][] toByteGrid(int valuesPerPixel, int rowsPerPixel) {
        byte[][] bytes = (byte[][]) Array.newInstance(byte.class, slotCount * rowsPerPixel, rowBytes * valuesPerPixel);
        int i,s;
        for (i = 0, s = slotCount*rowsPerPixel; i < s; i++) {
            // Rows come out bottom-up and each byte repeats valuesPerPixel times: with 2 slots and
            // rowsPerPixel 3, grid rows 5, 4 and 3 take slot 0, and rows 2, 1 and 0 take slot 1.
            int p = s-i-1;
            BarcodeRow slot = slots[i/rowsPerPixel];
            byte[] row = new byte[slot.row.length*valuesPerPixel];
            for (int j=0, k=row.length; j < k; j++) {
                row[j] = slot.row[j/valuesPerPixel];
            }
            // Replaces the preallocated row, so each row's width follows slot.row.length rather
            // than rowBytes.
            bytes[p] = row;
        }
        return bytes;
    }
}
