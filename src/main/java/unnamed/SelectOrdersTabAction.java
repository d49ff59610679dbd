/*
 * A Kotlin no-argument function that, when invoked, switches the activity's orders view pager to
 * the page index held by the OrdersResponse, and then returns Unit.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import telsanix.all.ui.custom_views.BottomSheetViewPager;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectOrdersTabAction extends Lambda implements Function0 {
    public final AuthorizedActivity activity;
    public final OrdersResponse tab;

    public SelectOrdersTabAction(AuthorizedActivity authorizedActivity, OrdersResponse ordersResponse) {
        // The argument to Lambda is the function's arity; zero matches Function0.
        super(0);
        this.activity = authorizedActivity;
        this.tab = ordersResponse;
    }

    @Override
    public final Object invoke() {
        ViewPager bottomSheetViewPager = (BottomSheetViewPager) this.activity.findCachedView(ViewIds.orders_view_orders_list);
        Intrinsics.checkExpressionValueIsNotNull(bottomSheetViewPager, "orders_view_orders_list");
        // tab.index is read when the function is invoked, not when it is constructed, so the page
        // used is the one the OrdersResponse holds at that moment.
        bottomSheetViewPager.setCurrentItem(this.tab.index);
        return Unit.INSTANCE;
    }
}
