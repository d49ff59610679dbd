/*
 * Each change multiplies the picker's new index by configuration.step and dispatches the result to
 * the bonuses view model as ChangeAmount, e.g. index 4 with step 10 sends 40. The view model then
 * clamps that amount into its allowed range.
 */
package unnamed;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * The bonuses sheet's picker moved: the amount (index times the configuration's step) goes to the
 * sheet's view model.
 */
public final class BonusValueListener implements NumberPicker.OnValueChangeListener {
    public final BonusesFragment fragment;
    public final BonusesFragment.PickerConfiguration configuration;

    public BonusValueListener(BonusesFragment fragment, BonusesFragment.PickerConfiguration configuration) {
        this.fragment = fragment;
        this.configuration = configuration;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        BonusesFragment.access$getBonusesViewModel$p(fragment).dispatch(new BonusesViewModel.Action.ChangeAmount(newVal * configuration.step));
    }
}
