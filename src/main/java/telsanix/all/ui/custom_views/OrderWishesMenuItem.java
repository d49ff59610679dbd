/*
 * Menu row for order wishes that inflates a title, subtitle, action button, main icon and
 * secondary icon, keeps them in fields, and styles them from XML attributes. The constructor looks
 * up all the views before setAttrs runs, because setAttrs writes into those fields and skips any
 * that are null.
 */
package telsanix.all.ui.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.CoroutineUtils;
import unnamed.DrawableUtils;
import unnamed.Styleables;

import telsanix.liner.R;

public final class OrderWishesMenuItem extends LinearLayout
{
    public FloatingActionButton actionFab;

    public ImageView iconView;

    public ImageView secondaryIconView;

    public TextView subtitleView;

    public TextView titleView;

    public final FloatingActionButton getFab() {
        return actionFab;
    }

    public final ImageView getIcon() {
        return iconView;
    }

    public final ImageView getSecondaryIcon() {
        return secondaryIconView;
    }

    public final TextView getSubtitle() {
        return subtitleView;
    }

    public final TextView getTitle() {
        return titleView;
    }

    /**
     * Attribute indices: 0 action icon, 1 main icon, 2 icon height, 3 icon width, 4 secondary
     * icon, 5 subtitle, 6 title.
     */
    private void setAttrs(AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs, Styleables.OrderWishesMenuItem);
        int iconId = arr.getResourceId(1, -1);
        int actionIconId = arr.getResourceId(0, -1);
        int secondaryIcon = arr.getResourceId(4, -1);
        String title = arr.getString(6);
        String subtitle = arr.getString(5);
        // Absent sizes default to -2, which is WRAP_CONTENT, so the icon keeps its natural size
        // unless a width or height is given.
        int mWidth = arr.getDimensionPixelSize(3, -2);
        int mHeight = arr.getDimensionPixelSize(2, -2);
        ImageView imageView = this.iconView;
        if (imageView != null) {
            CoroutineUtils.setSize(imageView, mWidth, mHeight, null, 4);
        }
        TextView textView = this.titleView;
        if (textView != null) {
            // An absent title or subtitle attribute gives null, which TextView shows as empty
            // text.
            textView.setText(title);
        }
        TextView textView2 = this.subtitleView;
        if (textView2 != null) {
            textView2.setText(subtitle);
        }
        // -1 means absent: the action, secondary and main icons then keep the layout's drawable.
        if (actionIconId != -1) {
            FloatingActionButton floatingActionButton = this.actionFab;
            if (floatingActionButton != null) {
                floatingActionButton.setImageDrawable(DrawableUtils.getDrawable(getContext(), actionIconId));
            }
        }
        if (secondaryIcon != -1) {
            ImageView imageView2 = this.secondaryIconView;
            if (imageView2 != null) {
                imageView2.setImageDrawable(DrawableUtils.getDrawable(getContext(), secondaryIcon));
            }
        }
        ImageView iconView = this.iconView;
        if (iconId != -1 && iconView != null) {
            iconView.setImageDrawable(DrawableUtils.getDrawable(getContext(), iconId));
        }
        // Recycling after all reads returns the array to the pool, so no value may be read from it
        // afterwards.
        arr.recycle();
    }

    public OrderWishesMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view, so findViewById on this view finds the row's
        // children; any missing ID leaves its field null.
        LinearLayout.inflate(getContext(), R.layout.view_order_wishes_menu_item, this);
        this.titleView = (TextView) findViewById(R.id.order_wishes_menu_item_title);
        this.subtitleView = (TextView) findViewById(R.id.order_wishes_menu_item_subtitle);
        this.actionFab = (FloatingActionButton) findViewById(R.id.order_wishes_menu_action);
        this.iconView = (ImageView) findViewById(R.id.order_wishes_menu_icon);
        this.secondaryIconView = (ImageView) findViewById(R.id.order_wishes_menu_secondary_icon);
        setAttrs(attrs);
    }
}
