package unnamed;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;

public final class ActivityItemsListener extends f92 implements i82 {
    public final AuthorizedActivity activity;

    public ActivityItemsListener(AuthorizedActivity authorizedActivity) {
        super(1);
        this.activity = authorizedActivity;
    }

    @Override
    public Object B(Object o) {
        Point point = (Point) o;
        AuthorizedActivity authorizedActivity = this.activity;
        // Passes the current number of order points along with the point. For example, with 2
        // points already in the order the call receives 2.
        AuthorizedActivity.onAddressSelected(authorizedActivity, point, AuthorizedActivity.getCurrentOrderViewModel(authorizedActivity).getOrder().points.size());
        return s62.a;
    }
}
