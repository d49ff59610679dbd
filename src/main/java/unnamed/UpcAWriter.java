/*
 * Accepts only the UPC_A format with 11 or 12 characters of contents. Input of 11 characters gets
 * a computed check digit before the EAN-13 delegate draws it; anything else throws
 * IllegalArgumentException.
 */
package unnamed;

import java.util.Map;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

/**
 * Encodes UPC-A contents by prefixing them with "0" and writing them as EAN-13.
 */
public final class UpcAWriter implements BarcodeEncoder {

  /**
   * One EAN13Writer per instance, reused for every encode call.
   */
  public final EAN13Writer encoder = new EAN13Writer();

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
    if (format != BarcodeFormat.UPC_A) {
      throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
    }

    EAN13Writer subWriter = encoder;

    int length = contents.length();
    if (length == 11) {

      // append the check digit
      int sum = 0;
      for (int i = 0; i < 11; i++) {
        // Even positions weigh 3 and odd ones 1; for 03600029145 the sum is 3 * 14 + 16 = 58.
        sum += (contents.charAt(i) - '0') * ((i % 2 == 0) ? 3 : 1);
      }
      // (1000 - sum) % 10 gives the digit that raises the sum to a multiple of 10, e.g. 942 % 10 =
      // 2; the largest possible sum, 207, keeps the subtraction positive.
      String contentsForEncoder = BooleanVisibility.newStringBuilder(contents).append((1000 - sum) % 10).toString();
      return subWriter.encode("0" + contentsForEncoder, BarcodeFormat.EAN_13, width, height, hints);
    }
    if (length == 12) {

      // With 12 digits the last one is taken as the check digit as given.
      return subWriter.encode("0" + contents, BarcodeFormat.EAN_13, width, height, hints);
    }
    throw new IllegalArgumentException("Requested contents should be 11 or 12 digits long, but got "
        + contents.length());
  }
}
