package unnamed;

import java.util.ArrayList;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;

public final class PointNameLambda extends f92 implements i82 {
    public final AuthorizedActivity activity;

    /**
     * Sets the first point's house to the given text, then republishes the points and the order so
     * both observers see the same list.
     */
    @Override
    public Object B(Object obj) {
        String text = (String) obj;
        // A null text fails here, before any view-model state is touched.
        if (text == null) {
            e92.g("it");
            throw null;
        }
        CurrentOrderViewModel currentOrderViewModel = AuthorizedActivity.getCurrentOrderViewModel(this.activity);
        // Only index 0 is written; if that index is not valid for the list, the points are still
        // republished unchanged.
        if (CoroutineUtils.isValidIndex(0, currentOrderViewModel.points)) {
            currentOrderViewModel.points.get(0).house = text;
        }
        currentOrderViewModel.pointsState.l(new PointsUpdate(currentOrderViewModel.points, null, 2));
        ArrayList<Point> points = currentOrderViewModel.points;
        w62 emptyList = w62.e;
        if (points == null) {
            e92.g("points");
            throw null;
        }
        currentOrderViewModel.orderState.l(CurrentOrderData.copy(currentOrderViewModel.getCurrentOrder(), null, null, null, null, null, null, 0.0d, null, null, false, null, points, false, null, null, null, null, null, 0, null, 1046527));
        if (!emptyList.contains(1)) {
            currentOrderViewModel.refreshPrice();
        }
        // Validation runs only after both point and order state have been posted.
        AuthorizedActivity.validateOrderPoints(this.activity);
        return s62.a;
    }

    public PointNameLambda(AuthorizedActivity authorizedActivity) {
        super(1);
        this.activity = authorizedActivity;
    }
}
