/*
 * Every get() builds a new StateChecker with false, so isEnabled reports false.
 */
package unnamed;

import java.util.function.Supplier;

/**
 * Supplies the StateChecker; the feature is off unless turned on.
 */
public class StateCheckerSupplier implements Supplier<StateChecker> {
    @Override
    public StateChecker get() {
        return new StateChecker(false);
    }
}
