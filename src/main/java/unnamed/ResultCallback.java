/*
 * Receives one ZXing ResultPoint, passed to it as a centroid.
 */
package unnamed;

import com.google.zxing.ResultPoint;

public interface ResultCallback {
    void onResult(ResultPoint centroid);
}
