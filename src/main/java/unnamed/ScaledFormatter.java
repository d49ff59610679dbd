/*
 * Number picker formatter that shows each index multiplied by the configured step.
 */
package unnamed;

import com.shawnlin.numberpicker.NumberPicker;

public final class ScaledFormatter implements NumberPicker.Formatter {
    public final BonusesFragment.PickerConfiguration configuration;

    public ScaledFormatter(BonusesFragment.PickerConfiguration pickerConfiguration) {
        this.configuration = pickerConfiguration;
    }

    @Override
    public final String format(int i) {
        double d = (double) i;
        double d2 = this.configuration.step;
        Double.isNaN(d);
        // For i = 3 and step 0.5 this gives "1.5". Whole results keep a decimal, so i = 4 with
        // step 0.5 gives "2.0".
        return String.valueOf(d * d2);
    }
}
