/*
 * Encodes text into a BitMatrix of the requested barcode format and size, guided by ZXing hints,
 * and throws WriterException when encoding fails.
 */
package unnamed;

import com.google.zxing.WriterException;

import java.util.Map;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

public interface BarcodeEncoder {
    BitMatrix encode(String trim, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException;
}
