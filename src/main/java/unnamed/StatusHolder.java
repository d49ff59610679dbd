package unnamed;

import androidx.lifecycle.LiveData;

/**
 * Exposes a loading flag and GeoPoint state as LiveData, with reset and refresh.
 */
public abstract interface StatusHolder {

    LiveData<Boolean> getLoading();

    LiveData<GeoPoint> getState();

    void reset();

    void refresh();

    void observe(i82<? super GeoPoint, s62> callback);

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }

    Companion DEFAULT = Companion.INSTANCE;
}
