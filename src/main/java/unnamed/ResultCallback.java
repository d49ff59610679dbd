package unnamed;

/**
 * Receives one ResultPoint, passed as the centroid.
 */
public interface ResultCallback {
    void onResult(ResultPoint centroid);
}
