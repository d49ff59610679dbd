/*
 * Callback for an alert's confirm button. It keeps an ErrorResultObserver and, when invoked,
 * returns Unit without reading the alert data.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The "driver does not exist" message was confirmed: nothing more to do, the message closes itself. */
public final class DriverNotExistsSupplier implements Function1<YandexLikeAlertFragment.AlertData, Unit> {
    public final ErrorResultObserver<?> observer;

    public DriverNotExistsSupplier(ErrorResultObserver<?> observer) {
        this.observer = observer;
    }

    @Override
    public Unit invoke(YandexLikeAlertFragment.AlertData data) {
        return Unit.INSTANCE;
    }
}
