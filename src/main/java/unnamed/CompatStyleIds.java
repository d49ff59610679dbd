/*
 * Holds integer style resource ids as constants, for notification text appearances, notification
 * action widgets and a coordinator layout widget.
 */
package unnamed;

public final class CompatStyleIds {
    public static final int TextAppearance_Compat_Notification = 2131886454;
    public static final int TextAppearance_Compat_Notification_Info = 2131886455;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131886457;
    public static final int TextAppearance_Compat_Notification_Time = 2131886460;
    public static final int TextAppearance_Compat_Notification_Title = 2131886462;
    public static final int Widget_Compat_NotificationActionContainer = 2131886646;
    public static final int Widget_Compat_NotificationActionText = 2131886647;
    /**
     * This field is assigned in the static initializer rather than at its declaration, so it is
     * not a compile-time constant and is read at run time instead of being inlined.
     */
    public static final int Widget_Support_CoordinatorLayout;

    static {
        Widget_Support_CoordinatorLayout = 2131886698;
    }
}
