/*
 * Contract for a source of GeoPoint state with a loading flag, both exposed as LiveData, plus a
 * callback-style observe; implementations supply reset and refresh, which the default stop and
 * start call.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract interface StatusHolder {

    LiveData<Boolean> getLoading();

    LiveData<GeoPoint> getState();

    void reset();

    void refresh();

    void observe(Function1<? super GeoPoint, Unit> callback);

    /** Location updates on (the screen is in front). */
    default void start() { refresh(); }

    /** Location updates off. */
    default void stop() { reset(); }

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }

    Companion DEFAULT = Companion.INSTANCE;
}
