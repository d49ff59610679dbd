/*
 * Contract for a double value exposed as LiveData, set with a flag marking user changes, and
 * cleared with clear().
 */
package unnamed;

import androidx.lifecycle.LiveData;

public interface RangeSettings {

    RangeDefaults DEFAULTS = RangeDefaults.INSTANCE;

    final class RangeDefaults {
        public static final RangeDefaults INSTANCE = new RangeDefaults();
    }

    LiveData<Double> getValueLive();

    void setValue(double value, boolean fromUser);

    void clear();

}
