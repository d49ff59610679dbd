/*
 * Pairs an int array named SwitchButton with index constants 0 through 17, one for each of its 18
 * entries. For example, SwitchButton_sb_checked is 3, which selects the fourth element,
 * 2130969282. The array values rise in steps of one from 2130969279, and each index constant gives
 * a position in the array, not a value.
 */
package unnamed;

public final class SwitchButtonAttrs {
   /**
    * final fixes only the array reference. Writing into an element would change what the matching
    * index constant selects for every reader.
    */
   public static final int[] SwitchButton = new int[]{2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296};
   public static final int SwitchButton_sb_background = 0;
   public static final int SwitchButton_sb_border_width = 1;
   public static final int SwitchButton_sb_button_color = 2;
   public static final int SwitchButton_sb_checked = 3;
   public static final int SwitchButton_sb_checked_color = 4;
   public static final int SwitchButton_sb_checkline_color = 5;
   public static final int SwitchButton_sb_checkline_width = 6;
   public static final int SwitchButton_sb_effect_duration = 7;
   public static final int SwitchButton_sb_enable_effect = 8;
   public static final int SwitchButton_sb_shadow_color = 9;
   public static final int SwitchButton_sb_shadow_effect = 10;
   public static final int SwitchButton_sb_shadow_offset = 11;
   public static final int SwitchButton_sb_shadow_radius = 12;
   public static final int SwitchButton_sb_show_indicator = 13;
   public static final int SwitchButton_sb_uncheck_color = 14;
   public static final int SwitchButton_sb_uncheckcircle_color = 15;
   public static final int SwitchButton_sb_uncheckcircle_radius = 16;
   public static final int SwitchButton_sb_uncheckcircle_width = 17;
}
