/*
 * Encodes text into a QR bit matrix by handing every argument unchanged to ZXing's QRCodeWriter
 * and wrapping the matrix in a BitMatrixResult, letting WriterException reach the caller.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Map;

/**
 * Encodes a QR code with ZXing's QRCodeWriter.
 */
public final class QrCodeWriter {
    public BitMatrixResult encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        return new BitMatrixResult(new QRCodeWriter().encode(contents, format, width, height, hints));
    }
}
