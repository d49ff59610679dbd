/*
 * Handles new name text for the first route point of the activity's current order. When that index
 * is valid, it stores the text as the first point's house. It then publishes the points list and
 * sets the order state to a copy of the current order holding that same list. Finally it refreshes
 * the price and has the activity re-validate the points. A null text throws before anything
 * changes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;

public final class PointNameLambda extends Lambda implements Function1 {
    public final AuthorizedActivity activity;

    @Override
    public Object invoke(Object obj) {
        String text = (String) obj;
        if (text == null) {
            Intrinsics.checkNotNullParameter(text, "it");
            throw null;
        }
        CurrentOrderViewModel currentOrderViewModel = AuthorizedActivity.getCurrentOrderViewModel(this.activity);
        if (CoroutineUtils.isValidIndex(0, currentOrderViewModel.points)) {
            currentOrderViewModel.points.get(0).house = text;
        }
        // setValue is used here, so this must run on the main thread.
        currentOrderViewModel.pointsState.setValue(new PointsUpdate(currentOrderViewModel.points));
        ArrayList<Point> points = currentOrderViewModel.points;
        List emptyList = CollectionsKt.emptyList();
        if (points == null) {
            Intrinsics.checkNotNullParameter(points, "points");
            throw null;
        }
        currentOrderViewModel.orderState.setValue(CurrentOrderData.copy$default(currentOrderViewModel.getCurrentOrder(), null, null, null, null, null, null, 0.0d, null, null, false, null, points, false, null, null, null, null, null, 0, null, 1046527));
        // The list checked is empty and never contains 1, so refreshPrice always runs.
        if (!emptyList.contains(1)) {
            currentOrderViewModel.refreshPrice();
        }
        AuthorizedActivity.validateOrderPoints(this.activity);
        return Unit.INSTANCE;
    }

    public PointNameLambda(AuthorizedActivity authorizedActivity) {
        super(1);
        this.activity = authorizedActivity;
    }
}
