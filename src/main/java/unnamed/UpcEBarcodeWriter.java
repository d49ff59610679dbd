/*
 * Encodes an 8-character UPC-E string into a 51-element module array, rejecting any other barcode
 * format. The digit at index 7 selects a bitmask from CodeTable. For digits 1 to 6, each bit picks
 * the plain pattern or the one 10 entries further on.
 */
package unnamed;

import java.util.Map;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.UPCEANWriter;

public final class UpcEBarcodeWriter extends UPCEANWriter {
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) {
        if(format == BarcodeFormat.UPC_E) {
            return super.encode(contents, format, width, height, hints);
        }

        throw new IllegalArgumentException("Can only encode UPC_E, but got " + format);
    }

    @Override
    public boolean[] encode(String contents) {
        if(contents.length() != 8) {
            throw new IllegalArgumentException("Requested contents should be 8 digits long, but got " + contents.length());
        }

        // The character at index 7 and each digit parsed below must be numeric, or parseInt throws
        // NumberFormatException.
        int parityBits = Integer.parseInt(contents.substring(7, 8));
        int expansion = CodeTable.codes[parityBits];
        boolean[] result = new boolean[51];
        int idx = 0 + appendPattern(result, 0, BaseTable.startGuard, true);

        int digit;
        for(int i = 1; i <= 6; ++i) {
            digit = Integer.parseInt(contents.substring(i, i + 1));
            // Digit i tests bit 6-i, so digit 1 reads bit 5 and digit 6 reads bit 0. For example,
            // if i=1, the digit is 3 and bit 5 is set, pattern 13 is used.
            if((expansion >> 6 - i & 1) == 1) {
                digit += 10;
            }

            // appendPattern returns the number of modules it wrote, so idx always points at the
            // next free slot.
            idx += appendPattern(result, idx, BaseTable.digitPatterns[digit], false);
        }

        appendPattern(result, idx, BaseTable.endGuard, false);
        return result;
    }
}
