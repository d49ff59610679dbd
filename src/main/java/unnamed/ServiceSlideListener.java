/*
 * Fades the nearest-firms row as the app bar collapses. invoke receives the collapsed fraction and
 * sets the row's alpha to its complement. It reads the fragment's cached view and the model's flag
 * on every call, so a step without the row, or a view not yet created, leaves nothing changed.
 */
package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * While the app bar collapses, the nearest firms row of a step that offers it fades out with it.
 */
public final class ServiceSlideListener extends Lambda implements Function1 {
    public final ServiceChooseFragment fragment;
    public final ServiceChooseModel model;

    public ServiceSlideListener(ServiceChooseFragment fragment, ServiceChooseModel model) {
        super(1);
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public Object invoke(Object p1) {
        // The argument arrives boxed; any Number works, and its float value is taken as the
        // collapsed fraction.
        float collapsed = ((Number) p1).floatValue();
        View nearestFirms = fragment.findCachedView(ViewIds.service_choose_nearest_firms);
        if (model.nearestFirmsVisible && nearestFirms != null) {
            // A fraction of 0.25 gives alpha 0.75, and a fully collapsed bar (1.0) gives 0, which
            // makes the row invisible.
            nearestFirms.setAlpha(1.0F - collapsed);
        }
        return Unit.INSTANCE;
    }
}
