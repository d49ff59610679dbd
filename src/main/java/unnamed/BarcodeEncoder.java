package unnamed;

import com.google.zxing.WriterException;

import java.util.Map;

public interface BarcodeEncoder {
    /**
     * zxing throws WriterException when the content cannot be encoded this way.
     */
    BitMatrixResult encode(String trim, CodeFormat barcodeFormat, int width, int height, Map<EncodeHint, ?> hints)
            throws WriterException;
}
