/*
 * Kotlin one-argument callback that takes a Point and hands it to
 * AuthorizedActivity.onAddressSelected, together with the size of the current order's point list.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;

public final class ActivityItemsListener extends Lambda implements Function1 {
    public final AuthorizedActivity activity;

    public ActivityItemsListener(AuthorizedActivity authorizedActivity) {
        // Arity 1 matches the single Point argument that invoke expects.
        super(1);
        this.activity = authorizedActivity;
    }

    @Override
    public Object invoke(Object o) {
        Point point = (Point) o;
        AuthorizedActivity authorizedActivity = this.activity;
        // The count is read at call time, so with two points already in the current order the
        // third argument is 2.
        AuthorizedActivity.onAddressSelected(authorizedActivity, point, AuthorizedActivity.getCurrentOrderViewModel(authorizedActivity).getCurrentOrder().points.size());
        return Unit.INSTANCE;
    }
}
