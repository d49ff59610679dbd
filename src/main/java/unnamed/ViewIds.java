/*
 * Holds integer identifiers as public static final int fields so that other code can read them
 * from one class. Two kinds of field are mixed in name order. Some are given integer literals
 * where they are declared. The rest are declared blank and copied from the same-named member of
 * the imported R class's id group in the static initializer at the end. The literal fields are
 * constant expressions that Java inlines into every class that reads them. The blank ones get
 * their values only when this class is initialized at run time. There are no methods and no
 * instance state, so reading a field is the only way to use the class.
 */
package unnamed;

import telsanix.liner.R;

/**
 * Declares 1141 fields in all. 560 carry literals, and the other 581 are filled by the 581
 * assignments in the static block. That match is required: Java needs each blank static final
 * field to be assigned exactly once before the initializer ends. A field that already has a
 * literal cannot be assigned there again. Because the class is final, it cannot be subclassed.
 * Because every field is static, any instance would hold nothing.
 */
public final class ViewIds {

    /**
     * Upper-case letters come before lower-case ones in character-code order, so these ten names
     * head the list. Their literals run without a break from 2131361792 here to 2131361801 for
     * SYM, each one higher than the last.
     */
    public static final int ALT = 2131361792;

    public static final int CTRL = 2131361793;

    public static final int FUNCTION = 2131361794;

    public static final int META = 2131361795;

    public static final int NO_DEBUG = 2131361796;

    public static final int SHIFT = 2131361797;

    public static final int SHOW_ALL = 2131361798;

    public static final int SHOW_PATH = 2131361799;

    public static final int SHOW_PROGRESS = 2131361800;

    /**
     * As a literal-initialized constant, SYM can be used as a switch case label or an annotation
     * value. A class that reads it gets the number inlined at its own compile time. Such a read
     * does not trigger initialization of this class, so the static block does not run for it.
     * Changing a literal here therefore reaches callers only after they are recompiled.
     */
    public static final int SYM = 2131361801;

    /**
     * First of the blank fields. It takes R.id.about_app_back when the static block runs, so it is
     * not a constant expression and cannot be a switch case label; code that branches on it needs
     * if/else. Between SYM at 2131361801 and accelerate at 2131361808 the literal run skips
     * 2131361802 through 2131361807. That is six numbers, the same as the six fields declared from
     * here down.
     */
    public static final int about_app_back;

    public static final int about_app_logo;

    public static final int about_app_partner_info;

    public static final int about_app_public_ofert;

    public static final int about_app_rate_on_google_play;

    public static final int about_app_version;

    /**
     * Resumes the literal run at 2131361808, right after the six blank fields above.
     */
    public static final int accelerate = 2131361808;

    /**
     * The only blank field between accelerate at 2131361808 and the next literal at 2131361810.
     * The one skipped number, 2131361809, matches this one field.
     */
    public static final int accept_change_price;

    /**
     * Back to literals at 2131361810. From here through the end of the custom_action group, each
     * field is one above the previous.
     */
    public static final int accessibility_action_clickable_span = 2131361810;

    /**
     * The thirty-two custom_action fields are ordered by their names as text, not by suffix value.
     * So _10 through _19 sit between _1 and _2, and the literals follow that order. _0 is
     * 2131361811, _1 is 2131361812, _10 is 2131361813, _19 is 2131361822, _2 is 2131361823, and _9
     * is last at 2131361842. Adding n to the value of _0 does not give the field with suffix n:
     * for n = 2 that yields 2131361813, which belongs to _10.
     */
    public static final int accessibility_custom_action_0 = 2131361811;

    public static final int accessibility_custom_action_1 = 2131361812;

    public static final int accessibility_custom_action_10 = 2131361813;

    public static final int accessibility_custom_action_11 = 2131361814;

    public static final int accessibility_custom_action_12 = 2131361815;

    public static final int accessibility_custom_action_13 = 2131361816;

    public static final int accessibility_custom_action_14 = 2131361817;

    public static final int accessibility_custom_action_15 = 2131361818;

    public static final int accessibility_custom_action_16 = 2131361819;

    public static final int accessibility_custom_action_17 = 2131361820;

    public static final int accessibility_custom_action_18 = 2131361821;

    public static final int accessibility_custom_action_19 = 2131361822;

    /**
     * _2 follows _19 because the text "2" sorts after "19", so its value, 2131361823, comes after
     * the ten two-digit names beginning with 1.
     */
    public static final int accessibility_custom_action_2 = 2131361823;

    public static final int accessibility_custom_action_20 = 2131361824;

    public static final int accessibility_custom_action_21 = 2131361825;

    public static final int accessibility_custom_action_22 = 2131361826;

    public static final int accessibility_custom_action_23 = 2131361827;

    public static final int accessibility_custom_action_24 = 2131361828;

    public static final int accessibility_custom_action_25 = 2131361829;

    public static final int accessibility_custom_action_26 = 2131361830;

    public static final int accessibility_custom_action_27 = 2131361831;

    public static final int accessibility_custom_action_28 = 2131361832;

    public static final int accessibility_custom_action_29 = 2131361833;

    /**
     * _3 follows _29, whose value is 2131361833, so it is 2131361834; then _30 and _31 precede _4
     * by the same text ordering.
     */
    public static final int accessibility_custom_action_3 = 2131361834;

    public static final int accessibility_custom_action_30 = 2131361835;

    public static final int accessibility_custom_action_31 = 2131361836;

    public static final int accessibility_custom_action_4 = 2131361837;

    public static final int accessibility_custom_action_5 = 2131361838;

    public static final int accessibility_custom_action_6 = 2131361839;

    public static final int accessibility_custom_action_7 = 2131361840;

    public static final int accessibility_custom_action_8 = 2131361841;

    public static final int accessibility_custom_action_9 = 2131361842;

    /**
     * action0 sorts ahead of the action_ names because the digit '0' has a lower character code
     * than '_'. It takes 2131361843, one above the custom_action_9 value of 2131361842.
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

    public static final int activate_button = 2131361862;

    public static final int activity_chooser_view_content = 2131361863;

    /**
     * add is 2131361864. The next field is blank, and the literal after it is 2131361866, so the
     * single number skipped matches that one field.
     */
    public static final int add = 2131361864;

    /**
     * Blank field filled from R.id at initialization, sitting in the one-number gap between add at
     * 2131361864 and add_driver_by_id_title at 2131361866.
     */
    public static final int add_credit_card_close;

    public static final int add_driver_by_id_title = 2131361866;

    /**
     * Ten blank fields in a row follow. The literals jump from 2131361866 above to 2131361877 at
     * adjust_height, skipping 2131361867 through 2131361876: exactly ten numbers.
     */
    public static final int add_new_credit_card_parent;

    public static final int add_profile_info_container;

    public static final int add_profile_info_description;

    public static final int add_profile_info_input;

    public static final int add_profile_info_input_layout;

    public static final int add_profile_info_progress;

    public static final int add_profile_info_progress_background;

    public static final int add_profile_info_submit;

    public static final int add_profile_info_toolbar;

    public static final int add_to_list_button;

    /**
     * Literal run restarts at 2131361877 after the ten blank fields and continues through all at
     * 2131361881.
     */
    public static final int adjust_height = 2131361877;

    public static final int adjust_width = 2131361878;

    public static final int alertTitle = 2131361879;

    public static final int aligned = 2131361880;

    public static final int all = 2131361881;

    /**
     * Four blank fields follow before all_history_error takes 2131361886. From all at 2131361881,
     * adding one for each of the four blank fields and one more gives 2131361886. Within this
     * group, only the error and parent fields are literals, so only those two can appear as switch
     * case labels.
     */
    public static final int all_history_car_model;

    public static final int all_history_date;

    public static final int all_history_delete_order;

    public static final int all_history_driver_name;

    /**
     * Literal 2131361886, and parent right after at 2131361887. These are the only literal members
     * of the all_history group.
     */
    public static final int all_history_error = 2131361886;

    public static final int all_history_parent = 2131361887;

    /**
     * Two more blank fields. always, at 2131361890, skips 2131361888 and 2131361889 after parent
     * at 2131361887.
     */
    public static final int all_history_points;

    public static final int all_history_price;

    /**
     * 2131361890 starts a run of eighteen literal fields ending at beginning with 2131361908; none
     * of them touches the static block.
     */
    public static final int always = 2131361890;

    public static final int amPm = 2131361891;

    public static final int android_pay = 2131361892;

    public static final int android_pay_dark = 2131361893;

    public static final int android_pay_light = 2131361894;

    public static final int android_pay_light_with_border = 2131361895;

    public static final int animateToEnd = 2131361896;

    public static final int animateToStart = 2131361897;

    public static final int asConfigured = 2131361898;

    public static final int async = 2131361899;

    public static final int auto = 2131361900;

    public static final int autoComplete = 2131361901;

    public static final int autoCompleteToEnd = 2131361902;

    public static final int autoCompleteToStart = 2131361903;

    public static final int automatic = 2131361904;

    public static final int background = 2131361905;

    public static final int barrier = 2131361906;

    public static final int baseline = 2131361907;

    public static final int beginning = 2131361908;

    /**
     * Five blank fields. blocking, the next literal, is 2131361914, which is beginning's
     * 2131361908 plus five skipped numbers plus one.
     */
    public static final int block_driver;

    public static final int block_image;

    public static final int block_reason_close;

    public static final int block_reason_text;

    public static final int block_text;

    /**
     * Literal 2131361914, placed between the five blank block_ fields and the two blank bonus_
     * fields after it.
     */
    public static final int blocking = 2131361914;

    /**
     * Two blank fields precede bonus_history_appbar at 2131361917: 2131361914 plus two skipped
     * plus one.
     */
    public static final int bonus_background;

    public static final int bonus_commit;

    public static final int bonus_history_appbar = 2131361917;

    /**
     * Single blank field in the one-number gap between bonus_history_appbar at 2131361917 and
     * bonus_history_error at 2131361919.
     */
    public static final int bonus_history_date;

    public static final int bonus_history_error = 2131361919;

    /**
     * Twenty-two blank fields follow, from the history list through the transfer root. The next
     * literal, book_now, is 2131361942, which is bonus_history_error's 2131361919 plus twenty-two
     * plus one. Every one of these is filled in the static block in the same order as declared
     * here.
     */
    public static final int bonus_history_list;

    public static final int bonus_history_operation_description;

    public static final int bonus_history_operation_dvig;

    public static final int bonus_history_operations;

    public static final int bonus_history_parent;

    public static final int bonus_history_progress;

    public static final int bonus_history_toolbar;

    public static final int bonus_picker;

    public static final int bonus_progress;

    public static final int bonus_subtitle;

    public static final int bonus_title;

    public static final int bonus_transfer_bonus_value;

    public static final int bonus_transfer_phone_number;

    public static final int bonus_transfer_range_desc;

    public static final int bonus_transfer_send_bonus;

    public static final int bonuses_menu_bonus_history;

    public static final int bonuses_menu_bonus_replenishment;

    public static final int bonuses_menu_bonus_transfer;

    public static final int bonuses_menu_current_info;

    public static final int bonuses_transfer_background;

    public static final int bonuses_transfer_progress;

    public static final int bonuses_transfer_root;

    /**
     * Literal 2131361942 after the twenty-two blank bonus fields.
     */
    public static final int book_now = 2131361942;

    public static final int bottom = 2131361943;

    /**
     * Blank field. bounce at 2131361945 follows bottom at 2131361943 with one number between them.
     */
    public static final int bottomsheet_title_text;

    public static final int bounce = 2131361945;

    public static final int box_count = 2131361946;

    public static final int browser_actions_header_text = 2131361947;

    public static final int browser_actions_menu_item_icon = 2131361948;

    public static final int browser_actions_menu_item_text = 2131361949;

    public static final int browser_actions_menu_items = 2131361950;

    public static final int browser_actions_menu_view = 2131361951;

    public static final int button = 2131361952;

    public static final int buttonPanel = 2131361953;

    public static final int buyButton = 2131361954;

    public static final int buy_now = 2131361955;

    public static final int buy_with = 2131361956;

    public static final int buy_with_google = 2131361957;

    /**
     * Blank field sitting in the gap between 2131361957 just above and cancel_action at
     * 2131361959.
     */
    public static final int call_to_disp;

    public static final int cancel_action = 2131361959;

    public static final int cancel_button = 2131361960;

    /**
     * Two blank fields. car_classes_card_view lands at 2131361963, after cancel_button at
     * 2131361960.
     */
    public static final int cancel_reasons;

    public static final int cancel_reasons_container;

    /**
     * Six literal fields from 2131361963 to 2131361968. All of them are constant expressions,
     * unlike the blank fields on either side.
     */
    public static final int car_classes_card_view = 2131361963;

    public static final int car_classes_current_bonus = 2131361964;

    public static final int car_classes_icon = 2131361965;

    public static final int car_classes_price = 2131361966;

    public static final int car_classes_progress = 2131361967;

    public static final int car_classes_tariff_name = 2131361968;

    /**
     * Two blank fields. cars_bonus_info resumes at 2131361971, after car_classes_tariff_name at
     * 2131361968.
     */
    public static final int card_actions_close;

    public static final int card_actions_delete;

    public static final int cars_bonus_info = 2131361971;

    public static final int cars_car_icon = 2131361972;

    public static final int cars_item_container = 2131361973;

    public static final int cars_price = 2131361974;

    public static final int cars_tariff_title = 2131361975;

    public static final int center = 2131361976;

    public static final int center_horizontal = 2131361977;

    public static final int center_vertical = 2131361978;

    public static final int chain = 2131361979;

    public static final int chains = 2131361980;

    /**
     * Six blank fields, from the price field through the chat error subtitle. chat_error_title
     * then takes 2131361987, which is chains' 2131361980 plus six plus one. Of the chat error
     * fields only the title is a literal, so code switching over the error views can name it in a
     * case but must test the others with if/else.
     */
    public static final int change_price_or_less_price;

    public static final int chat_close;

    public static final int chat_driver_in_path;

    public static final int chat_error_action;

    public static final int chat_error_container;

    public static final int chat_error_subtitle;

    /**
     * Literal 2131361987, the lone constant among the chat fields.
     */
    public static final int chat_error_title = 2131361987;

    /**
     * Eleven blank chat fields follow. check_reason is next at 2131361999, which is 2131361987
     * plus eleven plus one.
     */
    public static final int chat_message_input;

    public static final int chat_message_input_container;

    public static final int chat_message_parent;

    public static final int chat_message_status_image;

    public static final int chat_message_text;

    public static final int chat_message_time;

    public static final int chat_message_without_time;

    public static final int chat_messages_list;

    public static final int chat_progress;

    public static final int chat_scroll_down_action;

    public static final int chat_send_or_voice;

    public static final int check_reason = 2131361999;

    /**
     * The run passes from 2131361999 to 2131362000 with a plain increment; nothing special happens
     * at that boundary.
     */
    public static final int checkbox = 2131362000;

    public static final int checked = 2131362001;

    /**
     * Four blank choose_service fields. choose_service_single_text, at 2131362006, is 2131362001
     * plus four plus one.
     */
    public static final int choose_service_filter;

    public static final int choose_service_filter_clear;

    public static final int choose_service_item_subtitle;

    public static final int choose_service_item_title;

    public static final int choose_service_single_text = 2131362006;

    public static final int chronometer = 2131362007;

    public static final int classic = 2131362008;

    /**
     * Blank field between classic at 2131362008 and clip_horizontal at 2131362010.
     */
    public static final int clear_list_button;

    /**
     * Thirteen literal fields run from 2131362010 to 2131362022 before the next blank group.
     */
    public static final int clip_horizontal = 2131362010;

    public static final int clip_vertical = 2131362011;

    public static final int collapseActionView = 2131362012;

    public static final int com_facebook_body_frame = 2131362013;

    public static final int com_facebook_button_xout = 2131362014;

    public static final int com_facebook_device_auth_instructions = 2131362015;

    public static final int com_facebook_fragment_container = 2131362016;

    public static final int com_facebook_login_fragment_progress_bar = 2131362017;

    public static final int com_facebook_smart_instructions_0 = 2131362018;

    public static final int com_facebook_smart_instructions_or = 2131362019;

    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362020;

    public static final int com_facebook_tooltip_bubble_view_text_body = 2131362021;

    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362022;

    /**
     * Four blank fields. Their sibling comment_for_driver_til is a literal at 2131362027, after
     * the value 2131362022 just above.
     */
    public static final int comment_for_driver_clear;

    public static final int comment_for_driver_confirm;

    public static final int comment_for_driver_input;

    public static final int comment_for_driver_root;

    public static final int comment_for_driver_til = 2131362027;

    /**
     * Blank field between comment_for_driver_til at 2131362027 and confirmation_code at
     * 2131362029.
     */
    public static final int complain_text;

    public static final int confirmation_code = 2131362029;

    public static final int container = 2131362030;

    public static final int content = 2131362031;

    public static final int contentPanel = 2131362032;

    public static final int coordinator = 2131362033;

    public static final int cos = 2131362034;

    /**
     * Five blank fields. custom is next at 2131362040, after cos at 2131362034: 2131362034 plus
     * five plus one.
     */
    public static final int current_driver_avatar;

    public static final int current_driver_car_info;

    public static final int current_driver_close;

    public static final int current_driver_exit;

    public static final int current_driver_name;

    public static final int custom = 2131362040;

    public static final int customPanel = 2131362041;

    public static final int dark = 2131362042;

    public static final int day = 2131362043;

    public static final int decelerate = 2131362044;

    public static final int decelerateAndComplete = 2131362045;

    public static final int decor_content_parent = 2131362046;

    public static final int default_activity_button = 2131362047;

    public static final int deltaRelative = 2131362048;

    /**
     * Blank field between deltaRelative at 2131362048 and design_bottom_sheet at 2131362050.
     */
    public static final int descript_of_problem;

    public static final int design_bottom_sheet = 2131362050;

    public static final int design_menu_item_action_area = 2131362051;

    public static final int design_menu_item_action_area_stub = 2131362052;

    public static final int design_menu_item_text = 2131362053;

    public static final int design_navigation_view = 2131362054;

    public static final int dialog_button = 2131362055;

    public static final int dimensions = 2131362056;

    public static final int direct = 2131362057;

    public static final int disableHome = 2131362058;

    public static final int disablePostScroll = 2131362059;

    public static final int disableScroll = 2131362060;

    /**
     * Blank field, while its companion container field just below is a literal at 2131362062. Code
     * comparing against both must treat only the container as a compile-time constant.
     */
    public static final int disable_call_notifications;

    public static final int disable_call_notifications_container = 2131362062;

    public static final int display_always = 2131362063;

    public static final int divider = 2131362064;

    public static final int donate_with = 2131362065;

    public static final int donate_with_google = 2131362066;

    public static final int down = 2131362067;

    public static final int dragDown = 2131362068;

    public static final int dragEnd = 2131362069;

    public static final int dragLeft = 2131362070;

    public static final int dragRight = 2131362071;

    public static final int dragStart = 2131362072;

    public static final int dragUp = 2131362073;

    /**
     * Eight blank fields. driver_management_add_to_list_ti_layout is then a literal at 2131362082,
     * which is dragUp's 2131362073 plus eight plus one.
     */
    public static final int driver_management_add_to_list_clear;

    public static final int driver_management_add_to_list_confirm;

    public static final int driver_management_add_to_list_reason;

    public static final int driver_management_add_to_list_reason_clear;

    public static final int driver_management_add_to_list_reason_layout;

    public static final int driver_management_add_to_list_reason_title;

    public static final int driver_management_add_to_list_root;

    public static final int driver_management_add_to_list_ti;

    public static final int driver_management_add_to_list_ti_layout = 2131362082;

    /**
     * Eight more blank fields, through the pager progress field. driver_manager_appbar follows at
     * 2131362091, which is 2131362082 plus eight plus one.
     */
    public static final int driver_management_add_to_list_title_view;

    public static final int driver_management_menu_become_a_driver;

    public static final int driver_management_menu_black;

    public static final int driver_management_menu_favorite;

    public static final int driver_management_menu_invite_driver;

    public static final int driver_management_pager_fragment_emptylist;

    public static final int driver_management_pager_fragment_list;

    public static final int driver_management_pager_fragment_progress;

    public static final int driver_manager_appbar = 2131362091;

    /**
     * Another eight blank fields. driver_manager_tab_view takes 2131362100, which is 2131362091
     * plus eight plus one.
     */
    public static final int driver_manager_container;

    public static final int driver_manager_floating_menu;

    public static final int driver_manager_item_car_color;

    public static final int driver_manager_item_car_model;

    public static final int driver_manager_item_car_year;

    public static final int driver_manager_item_driver_avatar;

    public static final int driver_manager_item_driver_name;

    public static final int driver_manager_item_remove_from_list;

    public static final int driver_manager_tab_view = 2131362100;

    public static final int driver_manager_tab_view_image = 2131362101;

    public static final int driver_manager_title = 2131362102;

    /**
     * Blank field. easeIn resumes at 2131362104, after driver_manager_title at 2131362102.
     */
    public static final int driver_manager_toolbar;

    public static final int easeIn = 2131362104;

    public static final int easeInOut = 2131362105;

    public static final int easeOut = 2131362106;

    /**
     * Eight blank edit_entrance fields. edit_entrance_error_title then takes 2131362115, after
     * easeOut at 2131362106.
     */
    public static final int edit_entrance_base_container;

    public static final int edit_entrance_continue;

    public static final int edit_entrance_enter_by_hands;

    public static final int edit_entrance_enter_by_hands_clear;

    public static final int edit_entrance_entrances_list;

    public static final int edit_entrance_error_action;

    public static final int edit_entrance_error_container;

    public static final int edit_entrance_error_subtitle;

    public static final int edit_entrance_error_title = 2131362115;

    /**
     * Blank field between edit_entrance_error_title at 2131362115 and edit_entrance_progress at
     * 2131362117.
     */
    public static final int edit_entrance_first_point;

    public static final int edit_entrance_progress = 2131362117;

    /**
     * Seven blank fields across the entrance and promocode groups. edit_query is next at
     * 2131362125, which is 2131362117 plus seven plus one.
     */
    public static final int edit_entrance_root;

    public static final int edit_entrance_toolbar;

    public static final int edit_promocode_clear;

    public static final int edit_promocode_confirm;

    public static final int edit_promocode_edit_text;

    public static final int edit_promocode_root;

    public static final int edit_promocode_text_input_layout;

    public static final int edit_query = 2131362125;

    public static final int end = 2131362126;

    public static final int end_padder = 2131362127;

    public static final int enterAlways = 2131362128;

    public static final int enterAlwaysCollapsed = 2131362129;

    public static final int enter_activity_container = 2131362130;

    /**
     * Six blank fields. enter_password_one_more_call_progress is a literal at 2131362137, after
     * enter_activity_container at 2131362130.
     */
    public static final int enter_pass_background;

    public static final int enter_pass_progress;

    public static final int enter_password_container;

    public static final int enter_password_description;

    public static final int enter_password_have_not_got_password;

    public static final int enter_password_one_more_call;

    public static final int enter_password_one_more_call_progress = 2131362137;

    /**
     * Two blank fields, then enter_password_one_more_sms_progress at 2131362140.
     */
    public static final int enter_password_one_more_call_root;

    public static final int enter_password_one_more_sms;

    public static final int enter_password_one_more_sms_progress = 2131362140;

    /**
     * Three blank fields, then enter_password_scroll_view at 2131362144.
     */
    public static final int enter_password_one_more_sms_root;

    public static final int enter_password_pin_view;

    public static final int enter_password_root;

    public static final int enter_password_scroll_view = 2131362144;

    /**
     * Four blank fields, then enter_phone_and_pass_container at 2131362149, which is 2131362144
     * plus four plus one.
     */
    public static final int enter_password_timer;

    public static final int enter_password_timer_seconds;

    public static final int enter_password_toolbar;

    public static final int enter_phone_and_pass_background;

    public static final int enter_phone_and_pass_container = 2131362149;

    /**
     * Twelve blank fields. enter_promocode_base_card_view is next at 2131362162, which is
     * 2131362149 plus twelve plus one.
     */
    public static final int enter_phone_and_pass_progress;

    public static final int enter_phone_back;

    public static final int enter_phone_background;

    public static final int enter_phone_language_change;

    public static final int enter_phone_next_arrow;

    public static final int enter_phone_ofert;

    public static final int enter_phone_phone_widget;

    public static final int enter_phone_progress;

    public static final int enter_phone_root;

    public static final int enter_phone_root_linear_layout;

    public static final int enter_phone_subtitle;

    public static final int enter_phone_title;

    public static final int enter_promocode_base_card_view = 2131362162;

    public static final int enter_promocode_of_friend_edit_text = 2131362163;

    public static final int exitUntilCollapsed = 2131362164;

    public static final int expand_activities_button = 2131362165;

    public static final int expanded_menu = 2131362166;

    /**
     * Twelve blank fields, including the web view title at the end. fab_expand_menu_button follows
     * at 2131362179, after expanded_menu at 2131362166.
     */
    public static final int expanded_tariff_close;

    public static final int expanded_tariff_gradient_bottom;

    public static final int expanded_tariff_gradient_top;

    public static final int expanded_tariff_nested_scroll_view;

    public static final int expanded_tariff_pager_container;

    public static final int expanded_tariff_pager_indicator;

    public static final int expanded_tariff_ride_price;

    public static final int expanded_tariff_tariff_description;

    public static final int expanded_tariff_tariff_icon;

    public static final int expanded_tariff_tariff_name;

    public static final int expanded_tariff_view_pager;

    public static final int extended_web_view_title;

    public static final int fab_expand_menu_button = 2131362179;

    public static final int fab_label = 2131362180;

    public static final int fab_with_text_fab = 2131362181;

    public static final int fab_with_text_text = 2131362182;

    /**
     * Fourteen blank form fields. favorite_address_item_icon then takes 2131362197, which is
     * fab_with_text_text's 2131362182 plus fourteen plus one.
     */
    public static final int favorite_address_form_address;

    public static final int favorite_address_form_appbar;

    public static final int favorite_address_form_choice_as_first_point;

    public static final int favorite_address_form_choice_as_points_container;

    public static final int favorite_address_form_choice_as_second_point;

    public static final int favorite_address_form_comment;

    public static final int favorite_address_form_confirm;

    public static final int favorite_address_form_entrance;

    public static final int favorite_address_form_root;

    public static final int favorite_address_form_safety_message;

    public static final int favorite_address_form_safety_submessage;

    public static final int favorite_address_form_scroll_view;

    public static final int favorite_address_form_title;

    public static final int favorite_address_form_toolbar;

    public static final int favorite_address_item_icon = 2131362197;

    public static final int favorite_address_item_subtitle = 2131362198;

    public static final int favorite_address_item_title = 2131362199;

    public static final int favorite_address_secondary_icon = 2131362200;

    /**
     * Five blank fields. favorite_addresses_collapsing_background is a literal at 2131362206,
     * after favorite_address_secondary_icon at 2131362200.
     */
    public static final int favorite_address_toolbar;

    public static final int favorite_addresses_add_another;

    public static final int favorite_addresses_add_house;

    public static final int favorite_addresses_add_work;

    public static final int favorite_addresses_appbar;

    public static final int favorite_addresses_collapsing_background = 2131362206;

    /**
     * Seven blank fields. fill comes at 2131362214, which is 2131362206 plus seven plus one.
     */
    public static final int favorite_addresses_coordinator_subtitle;

    public static final int favorite_addresses_house;

    public static final int favorite_addresses_nested_scroll;

    public static final int favorite_addresses_other_list;

    public static final int favorite_addresses_progress;

    public static final int favorite_addresses_root;

    public static final int favorite_addresses_work;

    public static final int fill = 2131362214;

    public static final int fill_horizontal = 2131362215;

    public static final int fill_vertical = 2131362216;

    public static final int filled = 2131362217;

    public static final int fixed = 2131362218;

    public static final int fl_container = 2131362219;

    public static final int flip = 2131362220;

    public static final int forever = 2131362221;

    public static final int fragment_container = 2131362222;

    public static final int fragment_container_toolbar = 2131362223;

    public static final int fragment_container_view_tag = 2131362224;

    /**
     * Five blank fields. general_navigation_about_app_divider is a literal at 2131362230, after
     * fragment_container_view_tag at 2131362224.
     */
    public static final int general_bottomsheet_bonuses_text;

    public static final int general_bottomsheet_car_classes_list;

    public static final int general_bottomsheet_collapser;

    public static final int general_bottomsheet_root_container;

    public static final int general_navigation_about_app_container;

    public static final int general_navigation_about_app_divider = 2131362230;

    /**
     * Fourteen blank navigation fields. general_navigation_scroll_body lands at 2131362245, which
     * is 2131362230 plus fourteen plus one.
     */
    public static final int general_navigation_about_app_version;

    public static final int general_navigation_change_service_container;

    public static final int general_navigation_change_service_service_name;

    public static final int general_navigation_driver_management;

    public static final int general_navigation_favorite_addresses;

    public static final int general_navigation_help;

    public static final int general_navigation_news_badge;

    public static final int general_navigation_news_container;

    public static final int general_navigation_news_title;

    public static final int general_navigation_order_history;

    public static final int general_navigation_promo_actions_badge;

    public static final int general_navigation_promo_actions_container;

    public static final int general_navigation_promo_actions_progress;

    public static final int general_navigation_promo_actions_title;

    public static final int general_navigation_scroll_body = 2131362245;

    /**
     * Two blank fields, then general_navigation_title_divider at 2131362248.
     */
    public static final int general_navigation_settings;

    public static final int general_navigation_title_container;

    public static final int general_navigation_title_divider = 2131362248;

    /**
     * Seven blank fields. general_view_base_buttons_divider follows at 2131362256, which is
     * 2131362248 plus seven plus one.
     */
    public static final int general_navigation_title_email;

    public static final int general_navigation_title_phone;

    public static final int general_navigation_title_username;

    public static final int general_navigation_who_invited_you;

    public static final int general_view_add_point_button;

    public static final int general_view_anchor_for_collapser;

    public static final int general_view_base_buttons_container;

    public static final int general_view_base_buttons_divider = 2131362256;

    /**
     * Sixteen blank fields. general_view_gps_absent_notification_wrapper is a literal at
     * 2131362273, although the notification field just before it is blank. Only the wrapper can
     * appear as a case label.
     */
    public static final int general_view_card_view_route_length;

    public static final int general_view_card_view_with_address;

    public static final int general_view_check_location_button;

    public static final int general_view_choose_map_type_button;

    public static final int general_view_chupa_chups;

    public static final int general_view_chupa_chups_brick;

    public static final int general_view_chupa_chups_driver_arrive_text;

    public static final int general_view_chupa_chups_progress;

    public static final int general_view_commit_map_choose;

    public static final int general_view_create_order_button;

    public static final int general_view_dispatcher_call_button;

    public static final int general_view_first_point_sub_text;

    public static final int general_view_first_point_text;

    public static final int general_view_fragment_container;

    public static final int general_view_global_progress_bar;

    public static final int general_view_gps_absent_notification;

    public static final int general_view_gps_absent_notification_wrapper = 2131362273;

    /**
     * Fifteen blank fields. general_view_root_view takes 2131362289, which is 2131362273 plus
     * fifteen plus one.
     */
    public static final int general_view_init_error_action_button_container;

    public static final int general_view_initializr_add_action_button;

    public static final int general_view_loader_background;

    public static final int general_view_logo_image;

    public static final int general_view_map_view;

    public static final int general_view_navigation_drawer;

    public static final int general_view_navigation_view;

    public static final int general_view_notification_badge;

    public static final int general_view_open_navigation_view_button;

    public static final int general_view_order_wishes_button;

    public static final int general_view_order_wishes_button_container;

    public static final int general_view_parent_view_group;

    public static final int general_view_payments_button;

    public static final int general_view_payments_button_container;

    public static final int general_view_return_to_current_order;

    public static final int general_view_root_view = 2131362289;

    /**
     * Three blank fields, then general_view_top_notification_container at 2131362293.
     */
    public static final int general_view_second_point_text;

    public static final int general_view_server_connection_lost;

    public static final int general_view_server_connection_restored;

    public static final int general_view_top_notification_container = 2131362293;

    /**
     * Two blank fields. ghost_view follows at 2131362296.
     */
    public static final int general_view_transparent_background;

    public static final int general_view_you_are_blocked;

    public static final int ghost_view = 2131362296;

    public static final int glide_custom_view_target_tag = 2131362297;

    public static final int gone = 2131362298;

    public static final int googleMaterial2 = 2131362299;

    /**
     * Six blank fields whose next literal is 2131362306, after 2131362299 just above.
     */
    public static final int google_play_ask_later;

    public static final int google_play_dont_ask_again;

    public static final int google_play_rating_bar;

    public static final int google_play_rating_continue;

    public static final int google_play_rating_subtitle;

    public static final int google_play_rating_title;

    public static final int google_wallet_classic = 2131362306;

    public static final int google_wallet_grayscale = 2131362307;

    public static final int google_wallet_monochrome = 2131362308;

    public static final int graph = 2131362309;

    public static final int graph_wrap = 2131362310;

    public static final int grayscale = 2131362311;

    public static final int group_divider = 2131362312;

    public static final int groups = 2131362313;

    public static final int help_app_bar = 2131362314;

    public static final int help_container = 2131362315;

    /**
     * Three blank help error fields. The title sibling is a literal at 2131362319, after
     * help_container at 2131362315.
     */
    public static final int help_error_action;

    public static final int help_error_container;

    public static final int help_error_subtitle;

    public static final int help_error_title = 2131362319;

    /**
     * Two blank fields, then help_progress at 2131362322.
     */
    public static final int help_list;

    public static final int help_main_progress;

    public static final int help_progress = 2131362322;

    /**
     * Blank field. holo_dark resumes the run at 2131362324.
     */
    public static final int help_toolbar;

    public static final int holo_dark = 2131362324;

    public static final int holo_light = 2131362325;

    public static final int home = 2131362326;

    public static final int homeAsUp = 2131362327;

    public static final int honorRequest = 2131362328;

    public static final int horizontal = 2131362329;

    public static final int hour = 2131362330;

    public static final int hybrid = 2131362331;

    public static final int icon = 2131362332;

    public static final int icon_frame = 2131362333;

    public static final int icon_group = 2131362334;

    public static final int icon_only = 2131362335;

    public static final int ifRoom = 2131362336;

    public static final int ignore = 2131362337;

    public static final int ignoreRequest = 2131362338;

    public static final int image = 2131362339;

    public static final int info = 2131362340;

    public static final int info_alert_message = 2131362341;

    public static final int info_alert_ok = 2131362342;

    /**
     * Five blank fields. inline is next at 2131362348, after info_alert_ok at 2131362342.
     */
    public static final int init_connect_fail_card_view;

    public static final int init_connect_fail_dispatcher_call;

    public static final int init_connect_fail_logo;

    public static final int init_connect_fail_repeat;

    public static final int init_connect_fail_text;

    public static final int inline = 2131362348;

    public static final int invisible = 2131362349;

    /**
     * Nine blank fields covering the invite and invited-friends names. italic takes 2131362359,
     * which is invisible's 2131362349 plus nine plus one.
     */
    public static final int invite_friends;

    public static final int invite_more_friends;

    public static final int invited_friend_date;

    public static final int invited_friend_name;

    public static final int invited_friend_phone;

    public static final int invited_friends_coordinator;

    public static final int invited_friends_list;

    public static final int invited_friends_progress;

    public static final int invited_friends_toolbar;

    public static final int italic = 2131362359;

    public static final int item_touch_helper_previous_elevation = 2131362360;

    public static final int iv_badge_bg = 2131362361;

    public static final int jumpToEnd = 2131362362;

    public static final int jumpToStart = 2131362363;

    public static final int labeled = 2131362364;

    /**
     * Three blank fields. large follows at 2131362368, after labeled at 2131362364.
     */
    public static final int language_picker_container;

    public static final int language_picker_list;

    public static final int language_picker_toolbar;

    public static final int large = 2131362368;

    public static final int largeLabel = 2131362369;

    /**
     * Fourteen blank last_rides fields. layout is next at 2131362384, which is largeLabel's
     * 2131362369 plus fourteen plus one.
     */
    public static final int last_rides_call_driver;

    public static final int last_rides_empty_history;

    public static final int last_rides_help;

    public static final int last_rides_items;

    public static final int last_rides_order_date;

    public static final int last_rides_order_points;

    public static final int last_rides_order_price;

    public static final int last_rides_pagination_process;

    public static final int last_rides_point_item_address;

    public static final int last_rides_point_item_ring_icon;

    public static final int last_rides_rate_ride;

    public static final int last_rides_repeat_ride;

    public static final int last_rides_root;

    public static final int last_rides_toolbar;

    public static final int layout = 2131362384;

    /**
     * Blank field between layout at 2131362384 and left at 2131362386.
     */
    public static final int layout_created_orders_view;

    public static final int left = 2131362386;

    public static final int light = 2131362387;

    public static final int line = 2131362388;

    public static final int line1 = 2131362389;

    public static final int line3 = 2131362390;

    public static final int linear = 2131362391;

    public static final int listMode = 2131362392;

    public static final int list_item = 2131362393;

    public static final int logo_only = 2131362394;

    /**
     * Four blank map fields. marker_time_tooltip_brick takes 2131362399, after logo_only at
     * 2131362394.
     */
    public static final int map_image;

    public static final int map_name;

    public static final int map_type_card_view_layout;

    public static final int map_types_list;

    public static final int marker_time_tooltip_brick = 2131362399;

    public static final int marker_time_tooltip_text = 2131362400;

    public static final int marker_time_tooltip_white_ring = 2131362401;

    public static final int masked = 2131362402;

    public static final int match_parent = 2131362403;

    public static final int material = 2131362404;

    public static final int media_actions = 2131362405;

    public static final int message = 2131362406;

    public static final int messenger_send_button = 2131362407;

    public static final int middle = 2131362408;

    public static final int mini = 2131362409;

    public static final int minute = 2131362410;

    /**
     * Three blank fields. monochrome resumes at 2131362414, after minute at 2131362410.
     */
    public static final int mobile_payment_confirm;

    public static final int mobile_payment_pin_view;

    public static final int mobile_payment_title;

    public static final int monochrome = 2131362414;

    public static final int month = 2131362415;

    public static final int motion_base = 2131362416;

    public static final int mtrl_child_content_container = 2131362417;

    public static final int mtrl_internal_children_alpha_tag = 2131362418;

    /**
     * Blank field, while its sibling multiple_point_parent is a literal at 2131362420.
     */
    public static final int multiple_point_address;

    public static final int multiple_point_parent = 2131362420;

    /**
     * Three blank fields. multiply follows at 2131362424.
     */
    public static final int multiple_point_remove;

    public static final int multiple_points_add_point;

    public static final int multiple_points_list;

    public static final int multiply = 2131362424;

    public static final int navigation_header_container = 2131362425;

    public static final int nearest_address_item = 2131362426;

    /**
     * Ten blank fields. nearest_services_title is a literal at 2131362437, which is
     * nearest_address_item's 2131362426 plus ten plus one.
     */
    public static final int nearest_addresses_back;

    public static final int nearest_addresses_container;

    public static final int nearest_addresses_list;

    public static final int nearest_services_choose_service_group;

    public static final int nearest_services_close_cross;

    public static final int nearest_services_empty_list;

    public static final int nearest_services_error;

    public static final int nearest_services_filter;

    public static final int nearest_services_list;

    public static final int nearest_services_loader;

    public static final int nearest_services_title = 2131362437;

    /**
     * Blank field between nearest_services_title at 2131362437 and nested_services_item at
     * 2131362439.
     */
    public static final int nearest_services_town_title;

    public static final int nested_services_item = 2131362439;

    /**
     * Two blank fields, then never at 2131362442.
     */
    public static final int nested_services_subtitle;

    public static final int nested_services_title;

    public static final int never = 2131362442;

    public static final int never_display = 2131362443;

    /**
     * Eight blank news fields. news_item_container is a literal at 2131362452, after never_display
     * at 2131362443.
     */
    public static final int news_body_date;

    public static final int news_body_main_frame;

    public static final int news_body_parent;

    public static final int news_body_progress;

    public static final int news_body_toolbar;

    public static final int news_frame_root;

    public static final int news_is_empty;

    public static final int news_item_card_view;

    public static final int news_item_container = 2131362452;

    /**
     * Six blank fields. news_short_text takes 2131362459, which is 2131362452 plus six plus one.
     */
    public static final int news_item_date;

    public static final int news_item_new_element_sign;

    public static final int news_item_short_text;

    public static final int news_item_title;

    public static final int news_list;

    public static final int news_load_indicator;

    public static final int news_short_text = 2131362459;

    /**
     * Two blank fields. none follows at 2131362462.
     */
    public static final int news_toolbar;

    public static final int no_invited_friends;

    public static final int none = 2131362462;

    public static final int normal = 2131362463;

    public static final int notification_background = 2131362464;

    public static final int notification_main_column = 2131362465;

    public static final int notification_main_column_container = 2131362466;

    public static final int np__decrement = 2131362467;

    public static final int np__increment = 2131362468;

    public static final int np__numberpicker_input = 2131362469;

    /**
     * Blank field between the literal at 2131362469 and number_picker_edit_text at 2131362471.
     */
    public static final int number_picker_change_price;

    public static final int number_picker_edit_text = 2131362471;

    /**
     * Two blank fields. off resumes at 2131362474.
     */
    public static final int ofert_progress;

    public static final int ofert_toolbar;

    public static final int off = 2131362474;

    public static final int on = 2131362475;

    public static final int open_graph = 2131362476;

    public static final int options_appbar = 2131362477;

    /**
     * Three blank options fields. options_error_action is a literal at 2131362481, after
     * options_appbar at 2131362477.
     */
    public static final int options_checked;

    public static final int options_confirm;

    public static final int options_description;

    public static final int options_error_action = 2131362481;

    /**
     * Two blank fields, then options_error_title at 2131362484. So error action and title are
     * constants, while the container and subtitle between them are not.
     */
    public static final int options_error_container;

    public static final int options_error_subtitle;

    public static final int options_error_title = 2131362484;

    /**
     * Blank field between options_error_title at 2131362484 and options_main_widgets at
     * 2131362486.
     */
    public static final int options_list;

    public static final int options_main_widgets = 2131362486;

    /**
     * Three blank fields, then options_remember at 2131362490.
     */
    public static final int options_name;

    public static final int options_popup_menu_open;

    public static final int options_progress;

    public static final int options_remember = 2131362490;

    /**
     * Blank field. options_uncheck_all follows at 2131362492.
     */
    public static final int options_toolbar;

    public static final int options_uncheck_all = 2131362492;

    /**
     * Blank field. order_complain_form_appbar takes 2131362494.
     */
    public static final int order_cancel_ready;

    public static final int order_complain_form_appbar = 2131362494;

    /**
     * Two blank fields, then order_for_friend_appbar at 2131362497.
     */
    public static final int order_complain_form_toolbar;

    public static final int order_for_friend_accept;

    public static final int order_for_friend_appbar = 2131362497;

    /**
     * Three blank fields, then order_options_bottomsheet at 2131362501.
     */
    public static final int order_for_friend_choose_contact;

    public static final int order_for_friend_enter_phone;

    public static final int order_for_friend_toolbar;

    public static final int order_options_bottomsheet = 2131362501;

    /**
     * Two blank fields, then order_problems_arrow at 2131362504.
     */
    public static final int order_problem_icon;

    public static final int order_problem_text;

    public static final int order_problems_arrow = 2131362504;

    public static final int order_problems_main_frame = 2131362505;

    /**
     * Two blank fields. order_rating_block_and_star takes 2131362508, after
     * order_problems_main_frame at 2131362505.
     */
    public static final int order_rating_about_ride;

    public static final int order_rating_appbar;

    public static final int order_rating_block_and_star = 2131362508;

    /**
     * Three blank fields, then order_rating_comment_appbar at 2131362512.
     */
    public static final int order_rating_car_info;

    public static final int order_rating_collapsing_toolbar;

    public static final int order_rating_comment;

    public static final int order_rating_comment_appbar = 2131362512;

    /**
     * Six blank fields. order_rating_driver_text follows at 2131362519, which is 2131362512 plus
     * six plus one.
     */
    public static final int order_rating_comment_save;

    public static final int order_rating_comment_text;

    public static final int order_rating_comment_toolbar;

    public static final int order_rating_container;

    public static final int order_rating_driver_avatar;

    public static final int order_rating_driver_name;

    public static final int order_rating_driver_text = 2131362519;

    /**
     * Ten blank fields. order_rating_submit_container takes 2131362530, which is 2131362519 plus
     * ten plus one.
     */
    public static final int order_rating_nested_scroll_view;

    public static final int order_rating_order_points;

    public static final int order_rating_price;

    public static final int order_rating_progress;

    public static final int order_rating_rating_bar;

    public static final int order_rating_rating_description;

    public static final int order_rating_rating_reason_title;

    public static final int order_rating_rating_title;

    public static final int order_rating_reasons_list;

    public static final int order_rating_submit;

    public static final int order_rating_submit_container = 2131362530;

    /**
     * Thirty-two blank fields in a row follow, the longest such stretch in the class. They run
     * from the rating toolbar through every order_view_item name to the first order_wishes menu
     * item. order_wishes_menu_action then takes 2131362563, which is 2131362530 plus thirty-two
     * plus one.
     */
    public static final int order_rating_toolbar;

    public static final int order_view_item_addresses;

    public static final int order_view_item_already_go;

    public static final int order_view_item_arrow;

    public static final int order_view_item_call_to_driver;

    public static final int order_view_item_cancel_order_first;

    public static final int order_view_item_cancel_order_second;

    public static final int order_view_item_change_bonus;

    public static final int order_view_item_change_price;

    public static final int order_view_item_chat_with_driver;

    public static final int order_view_item_chat_with_driver_badge;

    public static final int order_view_item_chat_with_driver_container;

    public static final int order_view_item_create_one_more_order_first;

    public static final int order_view_item_create_one_more_order_second;

    public static final int order_view_item_driver_avatar;

    public static final int order_view_item_driver_car_info;

    public static final int order_view_item_driver_card;

    public static final int order_view_item_driver_name;

    public static final int order_view_item_fab_container_2;

    public static final int order_view_item_fab_container_driver_found;

    public static final int order_view_item_order_details;

    public static final int order_view_item_order_details_subtitle;

    public static final int order_view_item_parent;

    public static final int order_view_item_search_new_driver_button;

    public static final int order_view_item_search_new_driver_container;

    public static final int order_view_item_search_new_driver_progress;

    public static final int order_view_item_show_location_container;

    public static final int order_view_item_show_location_switch;

    public static final int order_view_item_show_location_text_view;

    public static final int order_view_item_subtitle;

    public static final int order_view_item_title;

    public static final int order_wishes_comment_for_driver_menu_item;

    /**
     * Five literal fields from 2131362563 to 2131362567, between the two runs of blank order
     * fields.
     */
    public static final int order_wishes_menu_action = 2131362563;

    public static final int order_wishes_menu_icon = 2131362564;

    public static final int order_wishes_menu_item_subtitle = 2131362565;

    public static final int order_wishes_menu_item_title = 2131362566;

    public static final int order_wishes_menu_secondary_icon = 2131362567;

    /**
     * Six blank fields. outline is next at 2131362574, which is 2131362567 plus six plus one.
     */
    public static final int order_wishes_options_item;

    public static final int order_wishes_order_for_friend_item;

    public static final int order_wishes_pre_order_menu_item;

    public static final int order_wishes_regulator;

    public static final int orders_view_orders_count_indicator;

    public static final int orders_view_orders_list;

    public static final int outline = 2131362574;

    public static final int packed = 2131362575;

    public static final int page = 2131362576;

    public static final int parallax = 2131362577;

    public static final int parent = 2131362578;

    public static final int parentPanel = 2131362579;

    public static final int parentRelative = 2131362580;

    public static final int parent_matrix = 2131362581;

    /**
     * Blank field. password_get_error_root is a literal at 2131362583, after parent_matrix at
     * 2131362581.
     */
    public static final int password_get_error_close;

    public static final int password_get_error_root = 2131362583;

    /**
     * Blank field. password_get_error_title follows at 2131362585.
     */
    public static final int password_get_error_subtitle;

    public static final int password_get_error_title = 2131362585;

    /**
     * Three blank fields, then path at 2131362589.
     */
    public static final int password_limit_disp_button;

    public static final int password_method_choice_exit;

    public static final int password_method_choice_list;

    public static final int path = 2131362589;

    public static final int pathRelative = 2131362590;

    /**
     * Fourteen blank payments fields. payments_error_title is a literal at 2131362605, which is
     * pathRelative's 2131362590 plus fourteen plus one.
     */
    public static final int payments_add_new_credit_card;

    public static final int payments_background;

    public static final int payments_balance_kg;

    public static final int payments_bonuses;

    public static final int payments_card_delete;

    public static final int payments_card_icon;

    public static final int payments_card_is_selected;

    public static final int payments_card_text;

    public static final int payments_cash;

    public static final int payments_corporative;

    public static final int payments_credit_cards;

    public static final int payments_error_action;

    public static final int payments_error_container;

    public static final int payments_error_subtitle;

    public static final int payments_error_title = 2131362605;

    /**
     * Five blank fields, then payments_root at 2131362611.
     */
    public static final int payments_google_pay;

    public static final int payments_menu_root;

    public static final int payments_ok;

    public static final int payments_pincode;

    public static final int payments_progress;

    public static final int payments_root = 2131362611;

    public static final int percent = 2131362612;

    /**
     * Three blank fields. picker_time_first_divider takes 2131362616, after percent at 2131362612.
     */
    public static final int phone_mask_icon;

    public static final int phone_mask_mask;

    public static final int phone_mask_title;

    public static final int picker_time_first_divider = 2131362616;

    public static final int picker_time_hour = 2131362617;

    public static final int picker_time_minute = 2131362618;

    public static final int picker_time_second = 2131362619;

    public static final int picker_time_second_divider = 2131362620;

    public static final int pickers = 2131362621;

    public static final int pin = 2131362622;

    /**
     * Five blank fields. The run picks up at 2131362628, after pin at 2131362622.
     */
    public static final int pin_code_background;

    public static final int pin_code_confirm;

    public static final int pin_code_progress;

    public static final int pin_code_root;

    public static final int pin_code_text_input_edit_text;

    public static final int places_autocomplete_action_bar = 2131362628;

    public static final int places_autocomplete_back_button = 2131362629;

    public static final int places_autocomplete_clear_button = 2131362630;

    public static final int places_autocomplete_content = 2131362631;

    public static final int places_autocomplete_edit_text = 2131362632;

    public static final int places_autocomplete_error = 2131362633;

    public static final int places_autocomplete_error_message = 2131362634;

    public static final int places_autocomplete_error_progress = 2131362635;

    public static final int places_autocomplete_list = 2131362636;

    public static final int places_autocomplete_overlay_content = 2131362637;

    public static final int places_autocomplete_overlay_root = 2131362638;

    public static final int places_autocomplete_powered_by_google = 2131362639;

    public static final int places_autocomplete_powered_by_google_separator = 2131362640;

    public static final int places_autocomplete_prediction_primary_text = 2131362641;

    public static final int places_autocomplete_prediction_secondary_text = 2131362642;

    public static final int places_autocomplete_progress = 2131362643;

    public static final int places_autocomplete_sad_cloud = 2131362644;

    public static final int places_autocomplete_search_bar = 2131362645;

    public static final int places_autocomplete_search_bar_container = 2131362646;

    public static final int places_autocomplete_search_bar_separator = 2131362647;

    public static final int places_autocomplete_search_button = 2131362648;

    public static final int places_autocomplete_search_input = 2131362649;

    public static final int places_autocomplete_separator = 2131362650;

    public static final int places_autocomplete_try_again = 2131362651;

    public static final int places_autocomplete_try_again_progress = 2131362652;

    public static final int plus_on_cars = 2131362653;

    public static final int point = 2131362654;

    /**
     * Four blank fields. position follows at 2131362659, after point at 2131362654.
     */
    public static final int point_item_address;

    public static final int point_item_arrow;

    public static final int point_item_description;

    public static final int point_item_ring_icon;

    public static final int position = 2131362659;

    public static final int postLayout = 2131362660;

    /**
     * Fourteen blank fields across the pre_order and preferences names. production is next at
     * 2131362675, which is postLayout's 2131362660 plus fourteen plus one.
     */
    public static final int pre_order_accept_time;

    public static final int pre_order_date_picker;

    public static final int pre_order_tp;

    public static final int preferences_change_language_button;

    public static final int preferences_change_language_text;

    public static final int preferences_connection_error_container;

    public static final int preferences_connection_repeat;

    public static final int preferences_container;

    public static final int preferences_enable_call_text;

    public static final int preferences_font_size;

    public static final int preferences_font_size_text;

    public static final int preferences_progress;

    public static final int preferences_root;

    public static final int preferences_toolbar;

    public static final int production = 2131362675;

    /**
     * Two blank fields, then progress at 2131362678.
     */
    public static final int profile_root;

    public static final int profile_toolbar;

    public static final int progress = 2131362678;

    public static final int progress_bar = 2131362679;

    public static final int progress_circular = 2131362680;

    public static final int progress_horizontal = 2131362681;

    public static final int progress_loading_tariff = 2131362682;

    /**
     * Seven blank promocode fields. promocode_parent is a literal at 2131362690, after
     * progress_loading_tariff at 2131362682.
     */
    public static final int promocode_alpha_background;

    public static final int promocode_description;

    public static final int promocode_description_card;

    public static final int promocode_edit;

    public static final int promocode_frame_root;

    public static final int promocode_invited_friends;

    public static final int promocode_more_information;

    public static final int promocode_parent = 2131362690;

    /**
     * Blank field between promocode_parent at 2131362690 and promocode_scroll_view at 2131362692.
     */
    public static final int promocode_progress;

    public static final int promocode_scroll_view = 2131362692;

    /**
     * Blank field between promocode_scroll_view at 2131362692 and promocode_title at 2131362694.
     */
    public static final int promocode_text;

    public static final int promocode_title = 2131362694;

    /**
     * Blank field. radio resumes at 2131362696.
     */
    public static final int promocode_toolbar;

    public static final int radio = 2131362696;

    public static final int rate_my_ride_constraint_parent = 2131362697;

    public static final int ratio = 2131362698;

    public static final int reason_text = 2131362699;

    public static final int rectangle = 2131362700;

    public static final int rectangles = 2131362701;

    public static final int recycler_view = 2131362702;

    public static final int reverseSawtooth = 2131362703;

    public static final int right = 2131362704;

    public static final int right_icon = 2131362705;

    public static final int right_side = 2131362706;

    public static final int ring = 2131362707;

    public static final int sandbox = 2131362708;

    public static final int satellite = 2131362709;

    public static final int save_image_matrix = 2131362710;

    public static final int save_non_transition_alpha = 2131362711;

    public static final int save_scale_type = 2131362712;

    public static final int sawtooth = 2131362713;

    public static final int screen = 2131362714;

    public static final int scroll = 2131362715;

    public static final int scrollIndicatorDown = 2131362716;

    public static final int scrollIndicatorUp = 2131362717;

    public static final int scrollView = 2131362718;

    public static final int scrollable = 2131362719;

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

    public static final int second = 2131362730;

    public static final int secondaryProgress = 2131362731;

    public static final int seekbar = 2131362732;

    public static final int seekbar_value = 2131362733;

    public static final int select_dialog_listview = 2131362734;

    public static final int selected = 2131362735;

    public static final int selected_last_ride_appbar = 2131362736;

    /**
     * Two blank fields. selected_last_ride_parent follows at 2131362739, after the appbar at
     * 2131362736.
     */
    public static final int selected_last_ride_container;

    public static final int selected_last_ride_help;

    public static final int selected_last_ride_parent = 2131362739;

    /**
     * Three blank fields, then selectionDetails at 2131362743.
     */
    public static final int selected_last_ride_toolbar;

    public static final int selecting_text_icon;

    public static final int selecting_text_text;

    public static final int selectionDetails = 2131362743;

    /**
     * Seven blank fields. service_choose_error_title is a literal at 2131362751, which is
     * 2131362743 plus seven plus one.
     */
    public static final int send_form;

    public static final int send_messages_methods;

    public static final int service_choose_appbar;

    public static final int service_choose_collapsing_toolbar;

    public static final int service_choose_error_action;

    public static final int service_choose_error_container;

    public static final int service_choose_error_subtitle;

    public static final int service_choose_error_title = 2131362751;

    /**
     * Eight blank fields, ending with the name spelled servicec_choose_previous_step_text, which
     * the static block reads from R.id under that same spelling. shortcut is next at 2131362760.
     */
    public static final int service_choose_items;

    public static final int service_choose_logo_image;

    public static final int service_choose_magnifier;

    public static final int service_choose_nearest_firms;

    public static final int service_choose_progress;

    public static final int service_choose_root;

    public static final int service_choose_toolbar;

    public static final int servicec_choose_previous_step_text;

    public static final int shortcut = 2131362760;

    public static final int showCustom = 2131362761;

    public static final int showHome = 2131362762;

    public static final int showTitle = 2131362763;

    /**
     * Two blank fields. sin follows at 2131362766, after showTitle at 2131362763.
     */
    public static final int simple_text;

    public static final int simple_text_view_tooltip_text_view;

    public static final int sin = 2131362766;

    public static final int slide = 2131362767;

    public static final int small = 2131362768;

    public static final int smallLabel = 2131362769;

    public static final int snackbar_action = 2131362770;

    public static final int snackbar_text = 2131362771;

    public static final int snap = 2131362772;

    public static final int snapMargins = 2131362773;

    public static final int spacer = 2131362774;

    public static final int spinner = 2131362775;

    public static final int spline = 2131362776;

    public static final int split_action_bar = 2131362777;

    public static final int spread = 2131362778;

    public static final int spread_inside = 2131362779;

    public static final int square = 2131362780;

    public static final int src_atop = 2131362781;

    public static final int src_in = 2131362782;

    public static final int src_over = 2131362783;

    public static final int standard = 2131362784;

    /**
     * Three blank fields. start takes 2131362788, after standard at 2131362784.
     */
    public static final int star_driver;

    public static final int starred_image;

    public static final int starred_text;

    public static final int start = 2131362788;

    public static final int startHorizontal = 2131362789;

    public static final int startVertical = 2131362790;

    public static final int start_app_container = 2131362791;

    public static final int start_app_logo_image = 2131362792;

    public static final int start_app_progress_bar = 2131362793;

    public static final int staticLayout = 2131362794;

    public static final int staticPostLayout = 2131362795;

    public static final int status_bar_latest_event_content = 2131362796;

    public static final int stop = 2131362797;

    public static final int stretch = 2131362798;

    public static final int strict_sandbox = 2131362799;

    public static final int submenuarrow = 2131362800;

    public static final int submit_area = 2131362801;

    public static final int switchWidget = 2131362802;

    public static final int tabMode = 2131362803;

    public static final int tag_accessibility_actions = 2131362804;

    public static final int tag_accessibility_clickable_spans = 2131362805;

    public static final int tag_accessibility_heading = 2131362806;

    public static final int tag_accessibility_pane_title = 2131362807;

    public static final int tag_screen_reader_focusable = 2131362808;

    public static final int tag_transition_group = 2131362809;

    public static final int tag_unhandled_key_event_manager = 2131362810;

    public static final int tag_unhandled_key_listeners = 2131362811;

    public static final int terrain = 2131362812;

    public static final int test = 2131362813;

    public static final int text = 2131362814;

    public static final int text2 = 2131362815;

    public static final int textSpacerNoButtons = 2131362816;

    public static final int textSpacerNoTitle = 2131362817;

    public static final int textStart = 2131362818;

    public static final int text_input_password_toggle = 2131362819;

    public static final int textinput_counter = 2131362820;

    public static final int textinput_error = 2131362821;

    public static final int textinput_helper_text = 2131362822;

    public static final int time = 2131362823;

    public static final int title = 2131362824;

    public static final int titleDividerNoCustom = 2131362825;

    public static final int title_template = 2131362826;

    public static final int toggle = 2131362827;

    public static final int top = 2131362828;

    public static final int topPanel = 2131362829;

    public static final int touch_outside = 2131362830;

    public static final int transitionToEnd = 2131362831;

    public static final int transitionToStart = 2131362832;

    public static final int transition_current_scene = 2131362833;

    public static final int transition_layout_save = 2131362834;

    public static final int transition_position = 2131362835;

    public static final int transition_scene_layoutid_cache = 2131362836;

    public static final int transition_transform = 2131362837;

    public static final int triangle = 2131362838;

    public static final int tv_badge_text = 2131362839;

    /**
     * Thirteen blank type_address fields. type_address_icon_item is a literal at 2131362853, which
     * is tv_badge_text's 2131362839 plus thirteen plus one.
     */
    public static final int type_address_alpha_gradient_bottom;

    public static final int type_address_choose_from_map;

    public static final int type_address_container;

    public static final int type_address_current_favorite_addresses;

    public static final int type_address_entrance_block;

    public static final int type_address_entrance_button;

    public static final int type_address_entrance_text;

    public static final int type_address_error_action;

    public static final int type_address_error_container;

    public static final int type_address_error_subtitle;

    public static final int type_address_error_title;

    public static final int type_address_exit;

    public static final int type_address_favorite;

    public static final int type_address_icon_item = 2131362853;

    /**
     * Seven blank fields. type_address_text_container follows at 2131362861.
     */
    public static final int type_address_input_field;

    public static final int type_address_items_list;

    public static final int type_address_list_container;

    public static final int type_address_list_data_type_header;

    public static final int type_address_nearest;

    public static final int type_address_nearest_count_text;

    public static final int type_address_progress;

    public static final int type_address_text_container = 2131362861;

    public static final int type_address_user_address = 2131362862;

    public static final int type_address_user_town = 2131362863;

    /**
     * Four blank fields. uepw_icon takes 2131362868, which is type_address_user_town's 2131362863
     * plus four plus one.
     */
    public static final int type_address_voice_and_clear_button;

    public static final int type_house_commit;

    public static final int type_house_input;

    public static final int type_house_input_layout;

    public static final int uepw_icon = 2131362868;

    public static final int uepw_phone_number_text_field = 2131362869;

    public static final int uepw_root = 2131362870;

    public static final int uepw_selected_country = 2131362871;

    public static final int unchecked = 2131362872;

    public static final int uniform = 2131362873;

    public static final int unknown = 2131362874;

    public static final int unlabeled = 2131362875;

    public static final int up = 2131362876;

    /**
     * Four blank fields, assigned in the static block after the type_house ones and before the
     * user_profile ones. useLogo follows at 2131362881, after up at 2131362876.
     */
    public static final int telsanix_partner_register_back;

    public static final int telsanix_partner_register_input;

    public static final int telsanix_partner_register_next;

    public static final int telsanix_partner_register_step_title;

    public static final int useLogo = 2131362881;

    /**
     * Six blank fields. vertical is next at 2131362888.
     */
    public static final int user_profile_edit_email;

    public static final int user_profile_edit_name;

    public static final int user_profile_email_text;

    public static final int user_profile_exit_from_profile;

    public static final int user_profile_name_text;

    public static final int user_profile_telephone_text;

    public static final int vertical = 2131362888;

    public static final int view_block_star = 2131362889;

    public static final int view_offset_helper = 2131362890;

    public static final int visible = 2131362891;

    public static final int visible_removing_fragment_view_tag = 2131362892;

    /**
     * Three blank fields. warning_dialog_message follows at 2131362896, after
     * visible_removing_fragment_view_tag at 2131362892.
     */
    public static final int voice_input_button;

    public static final int voice_input_request_permission;

    public static final int voice_input_title;

    public static final int warning_dialog_message = 2131362896;

    public static final int warning_dialog_ok = 2131362897;

    /**
     * Eight blank fields. wide takes 2131362906, which is warning_dialog_ok's 2131362897 plus
     * eight plus one.
     */
    public static final int web_view_ofert_container;

    public static final int who_invited_you_item_confirm;

    public static final int who_invited_you_item_edit_text;

    public static final int who_invited_you_item_title;

    public static final int who_invited_you_list;

    public static final int who_invited_you_progress;

    public static final int who_invited_you_root;

    public static final int who_invited_you_toolbar;

    public static final int wide = 2131362906;

    public static final int withText = 2131362907;

    public static final int wrap = 2131362908;

    public static final int wrap_content = 2131362909;

    /**
     * Literal 2131362910, which comes before a run of eighteen blank fields.
     */
    public static final int yandex_alert_buttons_container = 2131362910;

    /**
     * Eighteen blank fields. year then takes 2131362929, which is 2131362910 plus eighteen plus
     * one. That is the last literal in the class.
     */
    public static final int yandex_alert_card_view;

    public static final int yandex_alert_message;

    public static final int yandex_alert_no;

    public static final int yandex_alert_textfield_clear;

    public static final int yandex_alert_textfield_layout;

    public static final int yandex_alert_textfield_text;

    public static final int yandex_alert_yes;

    public static final int yandex_card_view;

    public static final int yandex_info_dialog_message;

    public static final int yandex_info_dialog_ok_button;

    public static final int yandex_like_alert_base_container;

    public static final int yandex_like_base_container;

    public static final int yandex_like_bottomsheet_background;

    public static final int yandex_like_bottomsheet_container;

    public static final int yandex_like_bottomsheet_coordinator;

    public static final int yandex_like_progress_card_view;

    public static final int yandex_like_progress_root;

    public static final int yandex_like_progress_title;

    /**
     * Highest literal in the class. The literals span 2131361792 to 2131362929, which is 1138
     * numbers. The 560 literal fields and the 578 blank fields declared before this one add up to
     * that total.
     */
    public static final int year = 2131362929;

    /**
     * Three blank fields close the list. No literal follows them, so no gap in the run corresponds
     * to them. They are the 579th to 581st blank fields, matching the last three statements of the
     * static block.
     */
    public static final int zoom_buttons_add;

    public static final int zoom_buttons_card_view;

    public static final int zoom_buttons_substract;

    static {
        // Runs once, when the class is initialized. That happens on the first read of any blank
        // field, not on reads of the literal fields, which are inlined. It copies each R.id member
        // into the same-named blank field, in the same order as the declarations above. If an R.id
        // member is missing, the class does not compile. Adding a blank field requires adding its
        // line here, and adding a literal field requires leaving it out of here.
        about_app_back = R.id.about_app_back;
        about_app_logo = R.id.about_app_logo;
        about_app_partner_info = R.id.about_app_partner_info;
        about_app_public_ofert = R.id.about_app_public_ofert;
        about_app_rate_on_google_play = R.id.about_app_rate_on_google_play;
        about_app_version = R.id.about_app_version;
        accept_change_price = R.id.accept_change_price;
        add_credit_card_close = R.id.add_credit_card_close;
        add_new_credit_card_parent = R.id.add_new_credit_card_parent;
        add_profile_info_container = R.id.add_profile_info_container;
        add_profile_info_description = R.id.add_profile_info_description;
        add_profile_info_input = R.id.add_profile_info_input;
        add_profile_info_input_layout = R.id.add_profile_info_input_layout;
        add_profile_info_progress = R.id.add_profile_info_progress;
        add_profile_info_progress_background = R.id.add_profile_info_progress_background;
        add_profile_info_submit = R.id.add_profile_info_submit;
        add_profile_info_toolbar = R.id.add_profile_info_toolbar;
        add_to_list_button = R.id.add_to_list_button;
        all_history_car_model = R.id.all_history_car_model;
        all_history_date = R.id.all_history_date;
        all_history_delete_order = R.id.all_history_delete_order;
        all_history_driver_name = R.id.all_history_driver_name;
        all_history_points = R.id.all_history_points;
        all_history_price = R.id.all_history_price;
        block_driver = R.id.block_driver;
        block_image = R.id.block_image;
        block_reason_close = R.id.block_reason_close;
        block_reason_text = R.id.block_reason_text;
        block_text = R.id.block_text;
        bonus_background = R.id.bonus_background;
        bonus_commit = R.id.bonus_commit;
        bonus_history_date = R.id.bonus_history_date;
        bonus_history_list = R.id.bonus_history_list;
        bonus_history_operation_description = R.id.bonus_history_operation_description;
        bonus_history_operation_dvig = R.id.bonus_history_operation_dvig;
        bonus_history_operations = R.id.bonus_history_operations;
        bonus_history_parent = R.id.bonus_history_parent;
        bonus_history_progress = R.id.bonus_history_progress;
        bonus_history_toolbar = R.id.bonus_history_toolbar;
        bonus_picker = R.id.bonus_picker;
        bonus_progress = R.id.bonus_progress;
        bonus_subtitle = R.id.bonus_subtitle;
        bonus_title = R.id.bonus_title;
        bonus_transfer_bonus_value = R.id.bonus_transfer_bonus_value;
        bonus_transfer_phone_number = R.id.bonus_transfer_phone_number;
        bonus_transfer_range_desc = R.id.bonus_transfer_range_desc;
        bonus_transfer_send_bonus = R.id.bonus_transfer_send_bonus;
        bonuses_menu_bonus_history = R.id.bonuses_menu_bonus_history;
        bonuses_menu_bonus_replenishment = R.id.bonuses_menu_bonus_replenishment;
        bonuses_menu_bonus_transfer = R.id.bonuses_menu_bonus_transfer;
        bonuses_menu_current_info = R.id.bonuses_menu_current_info;
        bonuses_transfer_background = R.id.bonuses_transfer_background;
        bonuses_transfer_progress = R.id.bonuses_transfer_progress;
        bonuses_transfer_root = R.id.bonuses_transfer_root;
        bottomsheet_title_text = R.id.bottomsheet_title_text;
        call_to_disp = R.id.call_to_disp;
        cancel_reasons = R.id.cancel_reasons;
        cancel_reasons_container = R.id.cancel_reasons_container;
        card_actions_close = R.id.card_actions_close;
        card_actions_delete = R.id.card_actions_delete;
        change_price_or_less_price = R.id.change_price_or_less_price;
        chat_close = R.id.chat_close;
        chat_driver_in_path = R.id.chat_driver_in_path;
        chat_error_action = R.id.chat_error_action;
        chat_error_container = R.id.chat_error_container;
        chat_error_subtitle = R.id.chat_error_subtitle;
        // The chat_message assignments and the rest of the chat group skip chat_error_title,
        // because that field already has a literal and a second assignment to a final field would
        // not compile.
        chat_message_input = R.id.chat_message_input;
        chat_message_input_container = R.id.chat_message_input_container;
        chat_message_parent = R.id.chat_message_parent;
        chat_message_status_image = R.id.chat_message_status_image;
        chat_message_text = R.id.chat_message_text;
        chat_message_time = R.id.chat_message_time;
        chat_message_without_time = R.id.chat_message_without_time;
        chat_messages_list = R.id.chat_messages_list;
        chat_progress = R.id.chat_progress;
        chat_scroll_down_action = R.id.chat_scroll_down_action;
        chat_send_or_voice = R.id.chat_send_or_voice;
        choose_service_filter = R.id.choose_service_filter;
        choose_service_filter_clear = R.id.choose_service_filter_clear;
        choose_service_item_subtitle = R.id.choose_service_item_subtitle;
        choose_service_item_title = R.id.choose_service_item_title;
        clear_list_button = R.id.clear_list_button;
        comment_for_driver_clear = R.id.comment_for_driver_clear;
        comment_for_driver_confirm = R.id.comment_for_driver_confirm;
        comment_for_driver_input = R.id.comment_for_driver_input;
        comment_for_driver_root = R.id.comment_for_driver_root;
        complain_text = R.id.complain_text;
        current_driver_avatar = R.id.current_driver_avatar;
        current_driver_car_info = R.id.current_driver_car_info;
        current_driver_close = R.id.current_driver_close;
        current_driver_exit = R.id.current_driver_exit;
        current_driver_name = R.id.current_driver_name;
        descript_of_problem = R.id.descript_of_problem;
        disable_call_notifications = R.id.disable_call_notifications;
        driver_management_add_to_list_clear = R.id.driver_management_add_to_list_clear;
        driver_management_add_to_list_confirm = R.id.driver_management_add_to_list_confirm;
        driver_management_add_to_list_reason = R.id.driver_management_add_to_list_reason;
        driver_management_add_to_list_reason_clear = R.id.driver_management_add_to_list_reason_clear;
        driver_management_add_to_list_reason_layout = R.id.driver_management_add_to_list_reason_layout;
        driver_management_add_to_list_reason_title = R.id.driver_management_add_to_list_reason_title;
        driver_management_add_to_list_root = R.id.driver_management_add_to_list_root;
        driver_management_add_to_list_ti = R.id.driver_management_add_to_list_ti;
        driver_management_add_to_list_title_view = R.id.driver_management_add_to_list_title_view;
        driver_management_menu_become_a_driver = R.id.driver_management_menu_become_a_driver;
        driver_management_menu_black = R.id.driver_management_menu_black;
        driver_management_menu_favorite = R.id.driver_management_menu_favorite;
        driver_management_menu_invite_driver = R.id.driver_management_menu_invite_driver;
        driver_management_pager_fragment_emptylist = R.id.driver_management_pager_fragment_emptylist;
        driver_management_pager_fragment_list = R.id.driver_management_pager_fragment_list;
        driver_management_pager_fragment_progress = R.id.driver_management_pager_fragment_progress;
        driver_manager_container = R.id.driver_manager_container;
        driver_manager_floating_menu = R.id.driver_manager_floating_menu;
        driver_manager_item_car_color = R.id.driver_manager_item_car_color;
        driver_manager_item_car_model = R.id.driver_manager_item_car_model;
        driver_manager_item_car_year = R.id.driver_manager_item_car_year;
        driver_manager_item_driver_avatar = R.id.driver_manager_item_driver_avatar;
        driver_manager_item_driver_name = R.id.driver_manager_item_driver_name;
        driver_manager_item_remove_from_list = R.id.driver_manager_item_remove_from_list;
        driver_manager_toolbar = R.id.driver_manager_toolbar;
        // The edit_entrance assignments omit the error title and progress fields, which are
        // literals; only the blank siblings are listed here.
        edit_entrance_base_container = R.id.edit_entrance_base_container;
        edit_entrance_continue = R.id.edit_entrance_continue;
        edit_entrance_enter_by_hands = R.id.edit_entrance_enter_by_hands;
        edit_entrance_enter_by_hands_clear = R.id.edit_entrance_enter_by_hands_clear;
        edit_entrance_entrances_list = R.id.edit_entrance_entrances_list;
        edit_entrance_error_action = R.id.edit_entrance_error_action;
        edit_entrance_error_container = R.id.edit_entrance_error_container;
        edit_entrance_error_subtitle = R.id.edit_entrance_error_subtitle;
        edit_entrance_first_point = R.id.edit_entrance_first_point;
        edit_entrance_root = R.id.edit_entrance_root;
        edit_entrance_toolbar = R.id.edit_entrance_toolbar;
        edit_promocode_clear = R.id.edit_promocode_clear;
        edit_promocode_confirm = R.id.edit_promocode_confirm;
        edit_promocode_edit_text = R.id.edit_promocode_edit_text;
        edit_promocode_root = R.id.edit_promocode_root;
        edit_promocode_text_input_layout = R.id.edit_promocode_text_input_layout;
        enter_pass_background = R.id.enter_pass_background;
        enter_pass_progress = R.id.enter_pass_progress;
        enter_password_container = R.id.enter_password_container;
        enter_password_description = R.id.enter_password_description;
        enter_password_have_not_got_password = R.id.enter_password_have_not_got_password;
        enter_password_one_more_call = R.id.enter_password_one_more_call;
        enter_password_one_more_call_root = R.id.enter_password_one_more_call_root;
        enter_password_one_more_sms = R.id.enter_password_one_more_sms;
        enter_password_one_more_sms_root = R.id.enter_password_one_more_sms_root;
        enter_password_pin_view = R.id.enter_password_pin_view;
        enter_password_root = R.id.enter_password_root;
        enter_password_timer = R.id.enter_password_timer;
        enter_password_timer_seconds = R.id.enter_password_timer_seconds;
        enter_password_toolbar = R.id.enter_password_toolbar;
        enter_phone_and_pass_background = R.id.enter_phone_and_pass_background;
        enter_phone_and_pass_progress = R.id.enter_phone_and_pass_progress;
        enter_phone_back = R.id.enter_phone_back;
        enter_phone_background = R.id.enter_phone_background;
        enter_phone_language_change = R.id.enter_phone_language_change;
        enter_phone_next_arrow = R.id.enter_phone_next_arrow;
        enter_phone_ofert = R.id.enter_phone_ofert;
        enter_phone_phone_widget = R.id.enter_phone_phone_widget;
        enter_phone_progress = R.id.enter_phone_progress;
        enter_phone_root = R.id.enter_phone_root;
        enter_phone_root_linear_layout = R.id.enter_phone_root_linear_layout;
        enter_phone_subtitle = R.id.enter_phone_subtitle;
        enter_phone_title = R.id.enter_phone_title;
        expanded_tariff_close = R.id.expanded_tariff_close;
        expanded_tariff_gradient_bottom = R.id.expanded_tariff_gradient_bottom;
        expanded_tariff_gradient_top = R.id.expanded_tariff_gradient_top;
        expanded_tariff_nested_scroll_view = R.id.expanded_tariff_nested_scroll_view;
        expanded_tariff_pager_container = R.id.expanded_tariff_pager_container;
        expanded_tariff_pager_indicator = R.id.expanded_tariff_pager_indicator;
        expanded_tariff_ride_price = R.id.expanded_tariff_ride_price;
        expanded_tariff_tariff_description = R.id.expanded_tariff_tariff_description;
        expanded_tariff_tariff_icon = R.id.expanded_tariff_tariff_icon;
        expanded_tariff_tariff_name = R.id.expanded_tariff_tariff_name;
        expanded_tariff_view_pager = R.id.expanded_tariff_view_pager;
        extended_web_view_title = R.id.extended_web_view_title;
        favorite_address_form_address = R.id.favorite_address_form_address;
        favorite_address_form_appbar = R.id.favorite_address_form_appbar;
        favorite_address_form_choice_as_first_point = R.id.favorite_address_form_choice_as_first_point;
        favorite_address_form_choice_as_points_container = R.id.favorite_address_form_choice_as_points_container;
        favorite_address_form_choice_as_second_point = R.id.favorite_address_form_choice_as_second_point;
        favorite_address_form_comment = R.id.favorite_address_form_comment;
        favorite_address_form_confirm = R.id.favorite_address_form_confirm;
        favorite_address_form_entrance = R.id.favorite_address_form_entrance;
        favorite_address_form_root = R.id.favorite_address_form_root;
        favorite_address_form_safety_message = R.id.favorite_address_form_safety_message;
        favorite_address_form_safety_submessage = R.id.favorite_address_form_safety_submessage;
        favorite_address_form_scroll_view = R.id.favorite_address_form_scroll_view;
        favorite_address_form_title = R.id.favorite_address_form_title;
        favorite_address_form_toolbar = R.id.favorite_address_form_toolbar;
        favorite_address_toolbar = R.id.favorite_address_toolbar;
        favorite_addresses_add_another = R.id.favorite_addresses_add_another;
        favorite_addresses_add_house = R.id.favorite_addresses_add_house;
        favorite_addresses_add_work = R.id.favorite_addresses_add_work;
        favorite_addresses_appbar = R.id.favorite_addresses_appbar;
        favorite_addresses_coordinator_subtitle = R.id.favorite_addresses_coordinator_subtitle;
        favorite_addresses_house = R.id.favorite_addresses_house;
        favorite_addresses_nested_scroll = R.id.favorite_addresses_nested_scroll;
        favorite_addresses_other_list = R.id.favorite_addresses_other_list;
        favorite_addresses_progress = R.id.favorite_addresses_progress;
        favorite_addresses_root = R.id.favorite_addresses_root;
        favorite_addresses_work = R.id.favorite_addresses_work;
        // The general_navigation assignments leave out the about_app divider, scroll body and
        // title divider, since those three have literals in their declarations.
        general_bottomsheet_bonuses_text = R.id.general_bottomsheet_bonuses_text;
        general_bottomsheet_car_classes_list = R.id.general_bottomsheet_car_classes_list;
        general_bottomsheet_collapser = R.id.general_bottomsheet_collapser;
        general_bottomsheet_root_container = R.id.general_bottomsheet_root_container;
        general_navigation_about_app_container = R.id.general_navigation_about_app_container;
        general_navigation_about_app_version = R.id.general_navigation_about_app_version;
        general_navigation_change_service_container = R.id.general_navigation_change_service_container;
        general_navigation_change_service_service_name = R.id.general_navigation_change_service_service_name;
        general_navigation_driver_management = R.id.general_navigation_driver_management;
        general_navigation_favorite_addresses = R.id.general_navigation_favorite_addresses;
        general_navigation_help = R.id.general_navigation_help;
        general_navigation_news_badge = R.id.general_navigation_news_badge;
        general_navigation_news_container = R.id.general_navigation_news_container;
        general_navigation_news_title = R.id.general_navigation_news_title;
        general_navigation_order_history = R.id.general_navigation_order_history;
        general_navigation_promo_actions_badge = R.id.general_navigation_promo_actions_badge;
        general_navigation_promo_actions_container = R.id.general_navigation_promo_actions_container;
        general_navigation_promo_actions_progress = R.id.general_navigation_promo_actions_progress;
        general_navigation_promo_actions_title = R.id.general_navigation_promo_actions_title;
        general_navigation_settings = R.id.general_navigation_settings;
        general_navigation_title_container = R.id.general_navigation_title_container;
        general_navigation_title_email = R.id.general_navigation_title_email;
        general_navigation_title_phone = R.id.general_navigation_title_phone;
        general_navigation_title_username = R.id.general_navigation_title_username;
        general_navigation_who_invited_you = R.id.general_navigation_who_invited_you;
        general_view_add_point_button = R.id.general_view_add_point_button;
        general_view_anchor_for_collapser = R.id.general_view_anchor_for_collapser;
        general_view_base_buttons_container = R.id.general_view_base_buttons_container;
        general_view_card_view_route_length = R.id.general_view_card_view_route_length;
        general_view_card_view_with_address = R.id.general_view_card_view_with_address;
        general_view_check_location_button = R.id.general_view_check_location_button;
        general_view_choose_map_type_button = R.id.general_view_choose_map_type_button;
        general_view_chupa_chups = R.id.general_view_chupa_chups;
        general_view_chupa_chups_brick = R.id.general_view_chupa_chups_brick;
        general_view_chupa_chups_driver_arrive_text = R.id.general_view_chupa_chups_driver_arrive_text;
        general_view_chupa_chups_progress = R.id.general_view_chupa_chups_progress;
        general_view_commit_map_choose = R.id.general_view_commit_map_choose;
        general_view_create_order_button = R.id.general_view_create_order_button;
        general_view_dispatcher_call_button = R.id.general_view_dispatcher_call_button;
        general_view_first_point_sub_text = R.id.general_view_first_point_sub_text;
        general_view_first_point_text = R.id.general_view_first_point_text;
        general_view_fragment_container = R.id.general_view_fragment_container;
        general_view_global_progress_bar = R.id.general_view_global_progress_bar;
        general_view_gps_absent_notification = R.id.general_view_gps_absent_notification;
        general_view_init_error_action_button_container = R.id.general_view_init_error_action_button_container;
        general_view_initializr_add_action_button = R.id.general_view_initializr_add_action_button;
        general_view_loader_background = R.id.general_view_loader_background;
        general_view_logo_image = R.id.general_view_logo_image;
        general_view_map_view = R.id.general_view_map_view;
        general_view_navigation_drawer = R.id.general_view_navigation_drawer;
        general_view_navigation_view = R.id.general_view_navigation_view;
        general_view_notification_badge = R.id.general_view_notification_badge;
        general_view_open_navigation_view_button = R.id.general_view_open_navigation_view_button;
        general_view_order_wishes_button = R.id.general_view_order_wishes_button;
        general_view_order_wishes_button_container = R.id.general_view_order_wishes_button_container;
        general_view_parent_view_group = R.id.general_view_parent_view_group;
        general_view_payments_button = R.id.general_view_payments_button;
        general_view_payments_button_container = R.id.general_view_payments_button_container;
        general_view_return_to_current_order = R.id.general_view_return_to_current_order;
        general_view_second_point_text = R.id.general_view_second_point_text;
        general_view_server_connection_lost = R.id.general_view_server_connection_lost;
        general_view_server_connection_restored = R.id.general_view_server_connection_restored;
        general_view_transparent_background = R.id.general_view_transparent_background;
        general_view_you_are_blocked = R.id.general_view_you_are_blocked;
        google_play_ask_later = R.id.google_play_ask_later;
        google_play_dont_ask_again = R.id.google_play_dont_ask_again;
        google_play_rating_bar = R.id.google_play_rating_bar;
        google_play_rating_continue = R.id.google_play_rating_continue;
        google_play_rating_subtitle = R.id.google_play_rating_subtitle;
        google_play_rating_title = R.id.google_play_rating_title;
        help_error_action = R.id.help_error_action;
        help_error_container = R.id.help_error_container;
        help_error_subtitle = R.id.help_error_subtitle;
        help_list = R.id.help_list;
        help_main_progress = R.id.help_main_progress;
        help_toolbar = R.id.help_toolbar;
        init_connect_fail_card_view = R.id.init_connect_fail_card_view;
        init_connect_fail_dispatcher_call = R.id.init_connect_fail_dispatcher_call;
        init_connect_fail_logo = R.id.init_connect_fail_logo;
        init_connect_fail_repeat = R.id.init_connect_fail_repeat;
        init_connect_fail_text = R.id.init_connect_fail_text;
        invite_friends = R.id.invite_friends;
        invite_more_friends = R.id.invite_more_friends;
        invited_friend_date = R.id.invited_friend_date;
        invited_friend_name = R.id.invited_friend_name;
        invited_friend_phone = R.id.invited_friend_phone;
        invited_friends_coordinator = R.id.invited_friends_coordinator;
        invited_friends_list = R.id.invited_friends_list;
        invited_friends_progress = R.id.invited_friends_progress;
        invited_friends_toolbar = R.id.invited_friends_toolbar;
        language_picker_container = R.id.language_picker_container;
        language_picker_list = R.id.language_picker_list;
        language_picker_toolbar = R.id.language_picker_toolbar;
        last_rides_call_driver = R.id.last_rides_call_driver;
        last_rides_empty_history = R.id.last_rides_empty_history;
        last_rides_help = R.id.last_rides_help;
        last_rides_items = R.id.last_rides_items;
        last_rides_order_date = R.id.last_rides_order_date;
        last_rides_order_points = R.id.last_rides_order_points;
        last_rides_order_price = R.id.last_rides_order_price;
        last_rides_pagination_process = R.id.last_rides_pagination_process;
        last_rides_point_item_address = R.id.last_rides_point_item_address;
        last_rides_point_item_ring_icon = R.id.last_rides_point_item_ring_icon;
        last_rides_rate_ride = R.id.last_rides_rate_ride;
        last_rides_repeat_ride = R.id.last_rides_repeat_ride;
        last_rides_root = R.id.last_rides_root;
        last_rides_toolbar = R.id.last_rides_toolbar;
        layout_created_orders_view = R.id.layout_created_orders_view;
        map_image = R.id.map_image;
        map_name = R.id.map_name;
        map_type_card_view_layout = R.id.map_type_card_view_layout;
        map_types_list = R.id.map_types_list;
        mobile_payment_confirm = R.id.mobile_payment_confirm;
        mobile_payment_pin_view = R.id.mobile_payment_pin_view;
        mobile_payment_title = R.id.mobile_payment_title;
        multiple_point_address = R.id.multiple_point_address;
        multiple_point_remove = R.id.multiple_point_remove;
        multiple_points_add_point = R.id.multiple_points_add_point;
        multiple_points_list = R.id.multiple_points_list;
        nearest_addresses_back = R.id.nearest_addresses_back;
        nearest_addresses_container = R.id.nearest_addresses_container;
        nearest_addresses_list = R.id.nearest_addresses_list;
        nearest_services_choose_service_group = R.id.nearest_services_choose_service_group;
        nearest_services_close_cross = R.id.nearest_services_close_cross;
        nearest_services_empty_list = R.id.nearest_services_empty_list;
        nearest_services_error = R.id.nearest_services_error;
        nearest_services_filter = R.id.nearest_services_filter;
        nearest_services_list = R.id.nearest_services_list;
        nearest_services_loader = R.id.nearest_services_loader;
        nearest_services_town_title = R.id.nearest_services_town_title;
        nested_services_subtitle = R.id.nested_services_subtitle;
        nested_services_title = R.id.nested_services_title;
        news_body_date = R.id.news_body_date;
        news_body_main_frame = R.id.news_body_main_frame;
        news_body_parent = R.id.news_body_parent;
        news_body_progress = R.id.news_body_progress;
        news_body_toolbar = R.id.news_body_toolbar;
        news_frame_root = R.id.news_frame_root;
        news_is_empty = R.id.news_is_empty;
        news_item_card_view = R.id.news_item_card_view;
        news_item_date = R.id.news_item_date;
        news_item_new_element_sign = R.id.news_item_new_element_sign;
        news_item_short_text = R.id.news_item_short_text;
        news_item_title = R.id.news_item_title;
        news_list = R.id.news_list;
        news_load_indicator = R.id.news_load_indicator;
        news_toolbar = R.id.news_toolbar;
        no_invited_friends = R.id.no_invited_friends;
        number_picker_change_price = R.id.number_picker_change_price;
        ofert_progress = R.id.ofert_progress;
        ofert_toolbar = R.id.ofert_toolbar;
        options_checked = R.id.options_checked;
        options_confirm = R.id.options_confirm;
        options_description = R.id.options_description;
        options_error_container = R.id.options_error_container;
        options_error_subtitle = R.id.options_error_subtitle;
        options_list = R.id.options_list;
        options_name = R.id.options_name;
        options_popup_menu_open = R.id.options_popup_menu_open;
        options_progress = R.id.options_progress;
        options_toolbar = R.id.options_toolbar;
        order_cancel_ready = R.id.order_cancel_ready;
        order_complain_form_toolbar = R.id.order_complain_form_toolbar;
        order_for_friend_accept = R.id.order_for_friend_accept;
        order_for_friend_choose_contact = R.id.order_for_friend_choose_contact;
        order_for_friend_enter_phone = R.id.order_for_friend_enter_phone;
        order_for_friend_toolbar = R.id.order_for_friend_toolbar;
        order_problem_icon = R.id.order_problem_icon;
        order_problem_text = R.id.order_problem_text;
        order_rating_about_ride = R.id.order_rating_about_ride;
        order_rating_appbar = R.id.order_rating_appbar;
        order_rating_car_info = R.id.order_rating_car_info;
        order_rating_collapsing_toolbar = R.id.order_rating_collapsing_toolbar;
        order_rating_comment = R.id.order_rating_comment;
        order_rating_comment_save = R.id.order_rating_comment_save;
        order_rating_comment_text = R.id.order_rating_comment_text;
        order_rating_comment_toolbar = R.id.order_rating_comment_toolbar;
        order_rating_container = R.id.order_rating_container;
        order_rating_driver_avatar = R.id.order_rating_driver_avatar;
        order_rating_driver_name = R.id.order_rating_driver_name;
        order_rating_nested_scroll_view = R.id.order_rating_nested_scroll_view;
        order_rating_order_points = R.id.order_rating_order_points;
        order_rating_price = R.id.order_rating_price;
        order_rating_progress = R.id.order_rating_progress;
        order_rating_rating_bar = R.id.order_rating_rating_bar;
        order_rating_rating_description = R.id.order_rating_rating_description;
        order_rating_rating_reason_title = R.id.order_rating_rating_reason_title;
        order_rating_rating_title = R.id.order_rating_rating_title;
        order_rating_reasons_list = R.id.order_rating_reasons_list;
        order_rating_submit = R.id.order_rating_submit;
        order_rating_toolbar = R.id.order_rating_toolbar;
        // The order_view_item assignments here fill thirty of the thirty-two consecutive blank
        // fields. The other two are the rating toolbar just before them and the first order_wishes
        // item just after.
        order_view_item_addresses = R.id.order_view_item_addresses;
        order_view_item_already_go = R.id.order_view_item_already_go;
        order_view_item_arrow = R.id.order_view_item_arrow;
        order_view_item_call_to_driver = R.id.order_view_item_call_to_driver;
        order_view_item_cancel_order_first = R.id.order_view_item_cancel_order_first;
        order_view_item_cancel_order_second = R.id.order_view_item_cancel_order_second;
        order_view_item_change_bonus = R.id.order_view_item_change_bonus;
        order_view_item_change_price = R.id.order_view_item_change_price;
        order_view_item_chat_with_driver = R.id.order_view_item_chat_with_driver;
        order_view_item_chat_with_driver_badge = R.id.order_view_item_chat_with_driver_badge;
        order_view_item_chat_with_driver_container = R.id.order_view_item_chat_with_driver_container;
        order_view_item_create_one_more_order_first = R.id.order_view_item_create_one_more_order_first;
        order_view_item_create_one_more_order_second = R.id.order_view_item_create_one_more_order_second;
        order_view_item_driver_avatar = R.id.order_view_item_driver_avatar;
        order_view_item_driver_car_info = R.id.order_view_item_driver_car_info;
        order_view_item_driver_card = R.id.order_view_item_driver_card;
        order_view_item_driver_name = R.id.order_view_item_driver_name;
        order_view_item_fab_container_2 = R.id.order_view_item_fab_container_2;
        order_view_item_fab_container_driver_found = R.id.order_view_item_fab_container_driver_found;
        order_view_item_order_details = R.id.order_view_item_order_details;
        order_view_item_order_details_subtitle = R.id.order_view_item_order_details_subtitle;
        order_view_item_parent = R.id.order_view_item_parent;
        order_view_item_search_new_driver_button = R.id.order_view_item_search_new_driver_button;
        order_view_item_search_new_driver_container = R.id.order_view_item_search_new_driver_container;
        order_view_item_search_new_driver_progress = R.id.order_view_item_search_new_driver_progress;
        order_view_item_show_location_container = R.id.order_view_item_show_location_container;
        order_view_item_show_location_switch = R.id.order_view_item_show_location_switch;
        order_view_item_show_location_text_view = R.id.order_view_item_show_location_text_view;
        order_view_item_subtitle = R.id.order_view_item_subtitle;
        order_view_item_title = R.id.order_view_item_title;
        order_wishes_comment_for_driver_menu_item = R.id.order_wishes_comment_for_driver_menu_item;
        order_wishes_options_item = R.id.order_wishes_options_item;
        order_wishes_order_for_friend_item = R.id.order_wishes_order_for_friend_item;
        order_wishes_pre_order_menu_item = R.id.order_wishes_pre_order_menu_item;
        order_wishes_regulator = R.id.order_wishes_regulator;
        orders_view_orders_count_indicator = R.id.orders_view_orders_count_indicator;
        orders_view_orders_list = R.id.orders_view_orders_list;
        password_get_error_close = R.id.password_get_error_close;
        password_get_error_subtitle = R.id.password_get_error_subtitle;
        password_limit_disp_button = R.id.password_limit_disp_button;
        password_method_choice_exit = R.id.password_method_choice_exit;
        password_method_choice_list = R.id.password_method_choice_list;
        // The payments assignments skip payments_error_title and payments_root, which already hold
        // 2131362605 and 2131362611.
        payments_add_new_credit_card = R.id.payments_add_new_credit_card;
        payments_background = R.id.payments_background;
        payments_balance_kg = R.id.payments_balance_kg;
        payments_bonuses = R.id.payments_bonuses;
        payments_card_delete = R.id.payments_card_delete;
        payments_card_icon = R.id.payments_card_icon;
        payments_card_is_selected = R.id.payments_card_is_selected;
        payments_card_text = R.id.payments_card_text;
        payments_cash = R.id.payments_cash;
        payments_corporative = R.id.payments_corporative;
        payments_credit_cards = R.id.payments_credit_cards;
        payments_error_action = R.id.payments_error_action;
        payments_error_container = R.id.payments_error_container;
        payments_error_subtitle = R.id.payments_error_subtitle;
        payments_google_pay = R.id.payments_google_pay;
        payments_menu_root = R.id.payments_menu_root;
        payments_ok = R.id.payments_ok;
        payments_pincode = R.id.payments_pincode;
        payments_progress = R.id.payments_progress;
        phone_mask_icon = R.id.phone_mask_icon;
        phone_mask_mask = R.id.phone_mask_mask;
        phone_mask_title = R.id.phone_mask_title;
        pin_code_background = R.id.pin_code_background;
        pin_code_confirm = R.id.pin_code_confirm;
        pin_code_progress = R.id.pin_code_progress;
        pin_code_root = R.id.pin_code_root;
        pin_code_text_input_edit_text = R.id.pin_code_text_input_edit_text;
        point_item_address = R.id.point_item_address;
        point_item_arrow = R.id.point_item_arrow;
        point_item_description = R.id.point_item_description;
        point_item_ring_icon = R.id.point_item_ring_icon;
        pre_order_accept_time = R.id.pre_order_accept_time;
        pre_order_date_picker = R.id.pre_order_date_picker;
        pre_order_tp = R.id.pre_order_tp;
        preferences_change_language_button = R.id.preferences_change_language_button;
        preferences_change_language_text = R.id.preferences_change_language_text;
        preferences_connection_error_container = R.id.preferences_connection_error_container;
        preferences_connection_repeat = R.id.preferences_connection_repeat;
        preferences_container = R.id.preferences_container;
        preferences_enable_call_text = R.id.preferences_enable_call_text;
        preferences_font_size = R.id.preferences_font_size;
        preferences_font_size_text = R.id.preferences_font_size_text;
        preferences_progress = R.id.preferences_progress;
        preferences_root = R.id.preferences_root;
        preferences_toolbar = R.id.preferences_toolbar;
        profile_root = R.id.profile_root;
        profile_toolbar = R.id.profile_toolbar;
        promocode_alpha_background = R.id.promocode_alpha_background;
        promocode_description = R.id.promocode_description;
        promocode_description_card = R.id.promocode_description_card;
        promocode_edit = R.id.promocode_edit;
        promocode_frame_root = R.id.promocode_frame_root;
        promocode_invited_friends = R.id.promocode_invited_friends;
        promocode_more_information = R.id.promocode_more_information;
        promocode_progress = R.id.promocode_progress;
        promocode_text = R.id.promocode_text;
        promocode_toolbar = R.id.promocode_toolbar;
        selected_last_ride_container = R.id.selected_last_ride_container;
        selected_last_ride_help = R.id.selected_last_ride_help;
        selected_last_ride_toolbar = R.id.selected_last_ride_toolbar;
        selecting_text_icon = R.id.selecting_text_icon;
        selecting_text_text = R.id.selecting_text_text;
        send_form = R.id.send_form;
        send_messages_methods = R.id.send_messages_methods;
        service_choose_appbar = R.id.service_choose_appbar;
        service_choose_collapsing_toolbar = R.id.service_choose_collapsing_toolbar;
        service_choose_error_action = R.id.service_choose_error_action;
        service_choose_error_container = R.id.service_choose_error_container;
        service_choose_error_subtitle = R.id.service_choose_error_subtitle;
        service_choose_items = R.id.service_choose_items;
        service_choose_logo_image = R.id.service_choose_logo_image;
        service_choose_magnifier = R.id.service_choose_magnifier;
        service_choose_nearest_firms = R.id.service_choose_nearest_firms;
        service_choose_progress = R.id.service_choose_progress;
        service_choose_root = R.id.service_choose_root;
        service_choose_toolbar = R.id.service_choose_toolbar;
        servicec_choose_previous_step_text = R.id.servicec_choose_previous_step_text;
        simple_text = R.id.simple_text;
        simple_text_view_tooltip_text_view = R.id.simple_text_view_tooltip_text_view;
        star_driver = R.id.star_driver;
        starred_image = R.id.starred_image;
        starred_text = R.id.starred_text;
        type_address_alpha_gradient_bottom = R.id.type_address_alpha_gradient_bottom;
        type_address_choose_from_map = R.id.type_address_choose_from_map;
        type_address_container = R.id.type_address_container;
        type_address_current_favorite_addresses = R.id.type_address_current_favorite_addresses;
        type_address_entrance_block = R.id.type_address_entrance_block;
        type_address_entrance_button = R.id.type_address_entrance_button;
        type_address_entrance_text = R.id.type_address_entrance_text;
        type_address_error_action = R.id.type_address_error_action;
        type_address_error_container = R.id.type_address_error_container;
        type_address_error_subtitle = R.id.type_address_error_subtitle;
        type_address_error_title = R.id.type_address_error_title;
        type_address_exit = R.id.type_address_exit;
        type_address_favorite = R.id.type_address_favorite;
        type_address_input_field = R.id.type_address_input_field;
        type_address_items_list = R.id.type_address_items_list;
        type_address_list_container = R.id.type_address_list_container;
        type_address_list_data_type_header = R.id.type_address_list_data_type_header;
        type_address_nearest = R.id.type_address_nearest;
        type_address_nearest_count_text = R.id.type_address_nearest_count_text;
        type_address_progress = R.id.type_address_progress;
        type_address_voice_and_clear_button = R.id.type_address_voice_and_clear_button;
        type_house_commit = R.id.type_house_commit;
        type_house_input = R.id.type_house_input;
        type_house_input_layout = R.id.type_house_input_layout;
        // These four come after the type_house lines and before user_profile, matching where their
        // fields are declared. Keeping the two lists in the same order makes it easy to check that
        // each blank field has exactly one line.
        telsanix_partner_register_back = R.id.telsanix_partner_register_back;
        telsanix_partner_register_input = R.id.telsanix_partner_register_input;
        telsanix_partner_register_next = R.id.telsanix_partner_register_next;
        telsanix_partner_register_step_title = R.id.telsanix_partner_register_step_title;
        user_profile_edit_email = R.id.user_profile_edit_email;
        user_profile_edit_name = R.id.user_profile_edit_name;
        user_profile_email_text = R.id.user_profile_email_text;
        user_profile_exit_from_profile = R.id.user_profile_exit_from_profile;
        user_profile_name_text = R.id.user_profile_name_text;
        user_profile_telephone_text = R.id.user_profile_telephone_text;
        voice_input_button = R.id.voice_input_button;
        voice_input_request_permission = R.id.voice_input_request_permission;
        voice_input_title = R.id.voice_input_title;
        web_view_ofert_container = R.id.web_view_ofert_container;
        who_invited_you_item_confirm = R.id.who_invited_you_item_confirm;
        who_invited_you_item_edit_text = R.id.who_invited_you_item_edit_text;
        who_invited_you_item_title = R.id.who_invited_you_item_title;
        who_invited_you_list = R.id.who_invited_you_list;
        who_invited_you_progress = R.id.who_invited_you_progress;
        who_invited_you_root = R.id.who_invited_you_root;
        who_invited_you_toolbar = R.id.who_invited_you_toolbar;
        yandex_alert_card_view = R.id.yandex_alert_card_view;
        yandex_alert_message = R.id.yandex_alert_message;
        yandex_alert_no = R.id.yandex_alert_no;
        yandex_alert_textfield_clear = R.id.yandex_alert_textfield_clear;
        yandex_alert_textfield_layout = R.id.yandex_alert_textfield_layout;
        yandex_alert_textfield_text = R.id.yandex_alert_textfield_text;
        yandex_alert_yes = R.id.yandex_alert_yes;
        yandex_card_view = R.id.yandex_card_view;
        yandex_info_dialog_message = R.id.yandex_info_dialog_message;
        yandex_info_dialog_ok_button = R.id.yandex_info_dialog_ok_button;
        yandex_like_alert_base_container = R.id.yandex_like_alert_base_container;
        yandex_like_base_container = R.id.yandex_like_base_container;
        yandex_like_bottomsheet_background = R.id.yandex_like_bottomsheet_background;
        yandex_like_bottomsheet_container = R.id.yandex_like_bottomsheet_container;
        yandex_like_bottomsheet_coordinator = R.id.yandex_like_bottomsheet_coordinator;
        yandex_like_progress_card_view = R.id.yandex_like_progress_card_view;
        yandex_like_progress_root = R.id.yandex_like_progress_root;
        yandex_like_progress_title = R.id.yandex_like_progress_title;
        zoom_buttons_add = R.id.zoom_buttons_add;
        zoom_buttons_card_view = R.id.zoom_buttons_card_view;
        // Last of the 581 assignments. After this the class is initialized, and every blank field
        // keeps the value read here for the rest of the run.
        zoom_buttons_substract = R.id.zoom_buttons_substract;
    }
}
