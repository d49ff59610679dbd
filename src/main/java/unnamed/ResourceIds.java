/*
 * Holds view-id constants for the layouts, each a public static final int. Most are initialized
 * inline as compile-time constants, which Java copies into every class that reads them. The three
 * badge and container ids are assigned in a static block instead, so they are not constant
 * expressions. Readers fetch those at run time after this class is initialized, not inlined. Along
 * the alphabetical order of the names the values rise, with gaps between some neighbors.
 */
package unnamed;

/**
 * Only static constants live here, so the class holds no per-instance data.
 */
public final class ResourceIds {
    /**
     * Inline constants are compiled into readers, so changing a value here only reaches a reader
     * after that reader is recompiled.
     */
    public static final int action0 = 2131361843;
    public static final int action_bar = 2131361844;
    public static final int action_bar_activity_content = 2131361845;
    public static final int action_bar_container = 2131361846;
    public static final int action_bar_root = 2131361847;
    public static final int action_bar_spinner = 2131361848;
    public static final int action_bar_subtitle = 2131361849;
    public static final int action_bar_title = 2131361850;
    public static final int action_container = 2131361851;
    public static final int action_context_bar = 2131361852;
    public static final int action_divider = 2131361853;
    public static final int action_image = 2131361854;
    public static final int action_menu_divider = 2131361855;
    public static final int action_menu_presenter = 2131361856;
    public static final int action_mode_bar = 2131361857;
    public static final int action_mode_bar_stub = 2131361858;
    public static final int action_mode_close_button = 2131361859;
    public static final int action_text = 2131361860;
    public static final int actions = 2131361861;
    public static final int activity_chooser_view_content = 2131361863;
    public static final int add = 2131361864;
    public static final int alertTitle = 2131361879;
    public static final int async = 2131361899;
    public static final int blocking = 2131361914;
    public static final int buttonPanel = 2131361953;
    public static final int cancel_action = 2131361959;
    public static final int checkbox = 2131362000;
    public static final int chronometer = 2131362007;
    public static final int contentPanel = 2131362032;
    public static final int custom = 2131362040;
    public static final int customPanel = 2131362041;
    public static final int decor_content_parent = 2131362046;
    public static final int default_activity_button = 2131362047;
    public static final int edit_query = 2131362125;
    public static final int end_padder = 2131362127;
    public static final int expand_activities_button = 2131362165;
    public static final int expanded_menu = 2131362166;
    /**
     * A blank final assigned in the static block, so readers load it at run time and it cannot
     * appear in a switch case label.
     */
    public static final int fl_container;
    public static final int forever = 2131362221;
    public static final int home = 2131362326;
    public static final int icon = 2131362332;
    public static final int icon_group = 2131362334;
    public static final int image = 2131362339;
    public static final int info = 2131362340;
    public static final int italic = 2131362359;
    /**
     * Assigned in the static block with the other two badge and container ids; reading it triggers
     * this class's initialization.
     */
    public static final int iv_badge_bg;
    public static final int line1 = 2131362389;
    public static final int line3 = 2131362390;
    public static final int listMode = 2131362392;
    public static final int list_item = 2131362393;
    public static final int media_actions = 2131362405;
    public static final int message = 2131362406;
    public static final int multiply = 2131362424;
    public static final int none = 2131362462;
    public static final int normal = 2131362463;
    public static final int notification_background = 2131362464;
    public static final int notification_main_column = 2131362465;
    public static final int notification_main_column_container = 2131362466;
    public static final int parentPanel = 2131362579;
    public static final int progress_circular = 2131362680;
    public static final int progress_horizontal = 2131362681;
    public static final int radio = 2131362696;
    public static final int right_icon = 2131362705;
    public static final int right_side = 2131362706;
    public static final int screen = 2131362714;
    public static final int scrollIndicatorDown = 2131362716;
    public static final int scrollIndicatorUp = 2131362717;
    public static final int scrollView = 2131362718;
    public static final int search_badge = 2131362720;
    public static final int search_bar = 2131362721;
    public static final int search_button = 2131362722;
    public static final int search_close_btn = 2131362723;
    public static final int search_edit_frame = 2131362724;
    public static final int search_go_btn = 2131362725;
    public static final int search_mag_icon = 2131362726;
    public static final int search_plate = 2131362727;
    public static final int search_src_text = 2131362728;
    public static final int search_voice_btn = 2131362729;
    public static final int select_dialog_listview = 2131362734;
    public static final int shortcut = 2131362760;
    public static final int spacer = 2131362774;
    public static final int split_action_bar = 2131362777;
    public static final int src_atop = 2131362781;
    public static final int src_in = 2131362782;
    public static final int src_over = 2131362783;
    public static final int status_bar_latest_event_content = 2131362796;
    public static final int submenuarrow = 2131362800;
    public static final int submit_area = 2131362801;
    public static final int tabMode = 2131362803;
    public static final int text = 2131362814;
    public static final int text2 = 2131362815;
    public static final int textSpacerNoButtons = 2131362816;
    public static final int textSpacerNoTitle = 2131362817;
    public static final int time = 2131362823;
    public static final int title = 2131362824;
    public static final int titleDividerNoCustom = 2131362825;
    public static final int title_template = 2131362826;
    public static final int topPanel = 2131362829;
    /**
     * Like the other two blank finals, read at run time and not usable where Java needs a constant
     * expression.
     */
    public static final int tv_badge_text;
    public static final int uniform = 2131362873;
    public static final int up = 2131362876;
    public static final int wrap_content = 2131362909;

    static {
        fl_container = 2131362219;
        iv_badge_bg = 2131362361;
        tv_badge_text = 2131362839;
    }

    /**
     * The public no-argument constructor allows instances, but they carry no state, because every
     * member is static.
     */
    public ResourceIds() {
    }
}
