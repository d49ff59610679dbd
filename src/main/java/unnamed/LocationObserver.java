/*
 * Mirrors a Boolean from LiveData onto the show-location controls. The switch is checked to match,
 * and the text view's compound drawables are tinted blue for true and almost black for false.
 */
package unnamed;

import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.suke.widget.SwitchButton;
import com.lornevex.textviewrichdrawable.TextViewRichDrawable;

import telsanix.liner.R;

public final class LocationObserver<T> implements Observer<T> {
    /**
     * The activity is used only as the context for resolving the tint colours.
     */
    public final FragmentActivity activity;
    public final OrderViewItemFragment owner;

    @Override
    public void onChanged(T t) {
        Boolean bool = (Boolean) t;
        SwitchButton order_view_item_show_location_switch = (SwitchButton) owner.findCachedViewById(ViewIds.order_view_item_show_location_switch);
        order_view_item_show_location_switch.setChecked(bool);
        TextViewRichDrawable order_view_item_show_location_text_view = (TextViewRichDrawable) owner.findCachedViewById(ViewIds.order_view_item_show_location_text_view);
        TextViewCompat.setCompoundDrawableTintList(order_view_item_show_location_text_view, DimensionUtils.getColorStateListCompat(activity, bool.booleanValue() ? R.color.colorBlue : R.color.colorAlmostBlack));
    }

    public LocationObserver(FragmentActivity fragmentActivity, OrderViewItemFragment orderViewItemFragment) {
        this.activity = fragmentActivity;
        this.owner = orderViewItemFragment;
    }
}
