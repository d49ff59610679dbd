/*
 * Copies five menu view ids from the generated R class into static final fields, assigned in a
 * static initializer.
 */
package unnamed;

import telsanix.liner.R;

/**
 * View ids of the order wishes menu, read from R.id when the class is first used.
 */
public final class OrderViewIds {
    /**
     * These fields are assigned in the static block rather than at declaration, so they are not
     * compile-time constants. Java cannot use them as switch case labels; compare them with if
     * instead.
     */
    public static final int order_wishes_comment_for_driver_menu_item;
    public static final int order_wishes_options_item;
    public static final int order_wishes_order_for_friend_item;
    public static final int order_wishes_pre_order_menu_item;
    public static final int order_wishes_regulator;

    static {
        order_wishes_comment_for_driver_menu_item = R.id.order_wishes_comment_for_driver_menu_item;
        order_wishes_options_item = R.id.order_wishes_options_item;
        order_wishes_order_for_friend_item = R.id.order_wishes_order_for_friend_item;
        order_wishes_pre_order_menu_item = R.id.order_wishes_pre_order_menu_item;
        order_wishes_regulator = R.id.order_wishes_regulator;
    }
}
