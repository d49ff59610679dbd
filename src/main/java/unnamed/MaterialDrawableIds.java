/*
 * Holds integer resource identifiers for animator and motion-spec resources, all in the 0x7f02
 * block. Most are constant initializers, but four are assigned in the static initializer.
 */
package unnamed;

public final class MaterialDrawableIds {
  /**
   * Blank final, not a compile-time constant: its value is assigned in the static block below when
   * the class initializes, so it cannot be inlined or used as a switch case label.
   */
  public static final int design_fab_hide_motion_spec;
  public static final int design_fab_show_motion_spec;
  public static final int mtrl_fab_transformation_sheet_collapse_spec;
  public static final int mtrl_fab_transformation_sheet_expand_spec;
  public static final int design_appbar_state_list_animator = 0x7f020000;
  public static final int mtrl_fab_hide_motion_spec = 0x7f02000b;
  public static final int mtrl_btn_state_list_anim = 0x7f020008;
  public static final int mtrl_fab_show_motion_spec = 0x7f02000c;
  public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020009;
  public static final int mtrl_chip_state_list_anim = 0x7f02000a;

  static {
    design_fab_hide_motion_spec = 0x7f020001;
    design_fab_show_motion_spec = 0x7f020002;
    mtrl_fab_transformation_sheet_collapse_spec = 0x7f02000d;
    mtrl_fab_transformation_sheet_expand_spec = 0x7f02000e;
  }
}
