/*
 * Named integer constants, one per name, for callers to use instead of raw numbers.
 */
package unnamed;

public final class StringIds {
    /**
     * The first 27 values run consecutively, each one greater than the one before it.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * From here the values jump by varying gaps, so no value can be worked out from its neighbour.
     */
    public static final int appbar_scrolling_view_behavior = 2131820602;
    public static final int bottom_sheet_behavior = 2131820628;
    /**
     * These two fields are declared without a value and assigned in the static block below. Unlike
     * the other fields, they are therefore not compile-time constants: callers read them at
     * runtime instead of having the number copied into their own code.
     */
    public static final int character_counter_content_description;
    public static final int character_counter_pattern;
    public static final int fab_transformation_scrim_behavior = 2131820832;
    public static final int fab_transformation_sheet_behavior = 2131820833;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820868;
    public static final int mtrl_chip_close_icon_content_description = 2131820892;
    public static final int password_toggle_content_description = 2131820946;
    public static final int path_password_eye = 2131820947;
    public static final int path_password_eye_mask_strike_through = 2131820948;
    public static final int path_password_eye_mask_visible = 2131820949;
    public static final int path_password_strike_through = 2131820950;
    public static final int search_menu_title = 2131821041;
    public static final int status_bar_notification_info_overflow = 2131821051;

    static {
        // Runs once when the class is initialised; Java requires each blank static final field to
        // be assigned exactly once here.
        character_counter_content_description = 2131820650;
        // This value sits directly after the one above it; only the way these two fields are
        // initialised differs from the rest.
        character_counter_pattern = 2131820651;
    }
}
