/*
 * Keeps the driver-chat badge of an order page in line with an Integer count delivered by
 * LiveData. On each change it builds the chat screen name from the current order id. While that
 * chat is open it hides the badge and sets it to zero; otherwise it shows the badge with the
 * count.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.nex3z.notificationbadge.NotificationBadge;

public final class ChatBadgeObserver<T> implements Observer<T> {
    public final FragmentActivity activity;
    /**
     * The fragment whose cached views hold the badge and whose view model supplies the order id.
     */
    public final OrderViewItemFragment owner;

    @Override
    public void onChanged(T t) {
        Integer num = (Integer) t;
        FragmentActivity fragmentActivity = activity;
        // The name is the fixed prefix plus the order id, e.g. order 42 gives
        // ChatWithDriverScreen42. With no order details yet, appending a null Integer adds the
        // text null.
        StringBuilder screenName = LayoutUtils.newBuilder("ChatWithDriverScreen");
        OrderViewItemData d = OrderViewItemFragment.getViewModel(owner).orderDetails.getValue();
        screenName.append(d != null ? Integer.valueOf(d.orderId) : null);
        // No unread badge while the chat with this order's driver is open
        if (CommonUtils.isChatOpen(fragmentActivity, screenName.toString())) {
            NotificationBadge order_view_item_chat_with_driver_badge = (NotificationBadge) owner.findCachedViewById(ViewIds.order_view_item_chat_with_driver_badge);
            CommonUtils.setShown(order_view_item_chat_with_driver_badge, false);
            ((NotificationBadge) owner.findCachedViewById(ViewIds.order_view_item_chat_with_driver_badge)).setNumber(0);
            return;
        }
        // In every other case the badge is shown and given the new count.
        NotificationBadge order_view_item_chat_with_driver_badge2 = (NotificationBadge) owner.findCachedViewById(ViewIds.order_view_item_chat_with_driver_badge);
        CommonUtils.setShown(order_view_item_chat_with_driver_badge2, true);
        ((NotificationBadge) owner.findCachedViewById(ViewIds.order_view_item_chat_with_driver_badge)).setNumber(CommonUtils.toIntOrZero(num));
    }

    public ChatBadgeObserver(FragmentActivity fragmentActivity, OrderViewItemFragment orderViewItemFragment) {
        this.activity = fragmentActivity;
        this.owner = orderViewItemFragment;
    }
}
