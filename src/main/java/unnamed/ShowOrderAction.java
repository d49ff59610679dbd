/*
 * Kotlin one-argument lambda bound to an AuthorizedActivity. Given a Point, it passes it to the
 * activity's current-order view model through setPoint with the arguments 1 and true, then returns
 * Unit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;

public final class ShowOrderAction extends Lambda implements Function1 {
    public final AuthorizedActivity $this_AuthorizedActivity;

    public ShowOrderAction(AuthorizedActivity authorizedActivity) {
        super(1);
        this.$this_AuthorizedActivity = authorizedActivity;
    }

    @Override
    public Object invoke(Object point) {
        Point point2 = (Point) point;
        // A null argument makes the Kotlin intrinsic throw, naming the parameter "it".
        if (point2 == null) {
            Intrinsics.checkNotNullParameter(point2, "it");
            throw null;
        }
        AuthorizedActivity.getCurrentOrderViewModel(this.$this_AuthorizedActivity).setPoint(1, point2, true);
        return Unit.INSTANCE;
    }
}
