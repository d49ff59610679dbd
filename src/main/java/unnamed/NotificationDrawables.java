package unnamed;

/**
 * Holds int constants that name drawable resources, mostly notification backgrounds and icon
 * backgrounds. Each value has to equal the identifier generated for the drawable of the same name;
 * a mismatched value would make callers load a different or missing drawable.
 */
public final class NotificationDrawables {
   /**
    * The only constant here not named for notifications.
    */
   public static final int abc_vector_test = 0x7f08005c;
   public static final int notification_action_background = 0x7f080134;
   public static final int notification_bg = 0x7f080135;
   public static final int notification_bg_low = 0x7f080136;
   public static final int notification_bg_low_normal = 0x7f080137;
   public static final int notification_bg_low_pressed = 0x7f080138;
   public static final int notification_bg_normal = 0x7f080139;
   public static final int notification_bg_normal_pressed = 0x7f08013a;
   public static final int notification_icon_background = 0x7f08013c;
   public static final int notification_template_icon_bg = 0x7f08013d;
   public static final int notification_template_icon_low_bg = 0x7f08013e;
   public static final int notification_tile_bg = 0x7f08013f;
   public static final int notify_panel_notification_icon_bg = 0x7f080140;
}
