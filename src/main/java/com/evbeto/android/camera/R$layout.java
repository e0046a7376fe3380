package com.evbeto.android.camera;

/**
 * Resource ids for the layouts, one int per layout. The values are compile-time constants, so
 * javac copies them into each class that reads them. A class built against other values keeps the
 * old ids until it is recompiled as well.
 */
public final class R$layout {
    /**
     * This name sorts after every abc_ name, because 'c' comes before 'o'. So its id is 2130903065
     * (index 25), even though it is listed first.
     */
    public static final int about = 2130903065;
    /**
     * Ids run without gaps from 2130903040, which is 0x7f030000. That splits into the high byte
     * 0x7f, the type byte 0x03, and an entry index of 0 in the low 16 bits.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_material = 2130903049;
    public static final int abc_dialog_title_material = 2130903050;
    public static final int abc_expanded_menu_layout = 2130903051;
    public static final int abc_list_menu_item_checkbox = 2130903052;
    public static final int abc_list_menu_item_icon = 2130903053;
    public static final int abc_list_menu_item_layout = 2130903054;
    public static final int abc_list_menu_item_radio = 2130903055;
    public static final int abc_popup_menu_item_layout = 2130903056;
    public static final int abc_screen_content_include = 2130903057;
    public static final int abc_screen_simple = 2130903058;
    public static final int abc_screen_simple_overlay_action_mode = 2130903059;
    public static final int abc_screen_toolbar = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_select_dialog_material = 2130903063;
    public static final int abc_simple_dropdown_hint = 2130903064;
    /**
     * From here on, field order and id order agree again, each id one above the last.
     */
    public static final int do_not_show_again_dialog = 2130903066;
    public static final int file_dialog_main = 2130903067;
    public static final int file_dialog_row = 2130903068;
    public static final int fragment_review_dialog = 2130903069;
    public static final int help_capturing = 2130903070;
    public static final int help_config = 2130903071;
    public static final int help_dialog = 2130903072;
    public static final int help_main = 2130903073;
    public static final int help_menu = 2130903074;
    public static final int help_parameters = 2130903075;
    public static final int help_raw = 2130903076;
    public static final int help_welcome = 2130903077;
    public static final int help_zoom = 2130903078;
    public static final int intervalometer_toolbar = 2130903079;
    public static final int main = 2130903080;
    public static final int notification_media_action = 2130903081;
    public static final int notification_media_cancel_action = 2130903082;
    public static final int notification_template_big_media = 2130903083;
    public static final int notification_template_big_media_narrow = 2130903084;
    public static final int notification_template_lines = 2130903085;
    public static final int notification_template_media = 2130903086;
    public static final int notification_template_part_chronometer = 2130903087;
    public static final int notification_template_part_time = 2130903088;
    public static final int number_picker = 2130903089;
    public static final int preference_button = 2130903090;
    public static final int preference_language = 2130903091;
    public static final int preference_seekbar = 2130903092;
    public static final int preference_social_links = 2130903093;
    public static final int preferences = 2130903094;
    public static final int preferences_title = 2130903095;
    public static final int review_dialog = 2130903096;
    public static final int review_toast = 2130903097;
    public static final int select_dialog_item_material = 2130903098;
    public static final int select_dialog_multichoice_material = 2130903099;
    public static final int select_dialog_singlechoice_material = 2130903100;
    public static final int settings_aperture = 2130903101;
    public static final int settings_bracketing = 2130903102;
    public static final int settings_ev = 2130903103;
    public static final int settings_exposure = 2130903104;
    public static final int settings_exposure_manual = 2130903105;
    public static final int settings_flash = 2130903106;
    public static final int settings_flash_advanced = 2130903107;
    public static final int settings_focus = 2130903108;
    public static final int settings_image_parameters = 2130903109;
    public static final int settings_intervalometer = 2130903110;
    public static final int settings_iso = 2130903111;
    public static final int settings_manual_mode = 2130903112;
    public static final int settings_metering_mode = 2130903113;
    public static final int settings_program = 2130903114;
    public static final int settings_selftimer = 2130903115;
    public static final int settings_shooting_mode = 2130903116;
    public static final int settings_white_balance = 2130903117;
    public static final int support_simple_spinner_dropdown_item = 2130903118;
    public static final int transient_notification = 2130903119;
    /**
     * The last index is 80 (2130903120 minus 2130903040), so this type holds 81 layouts.
     */
    public static final int user_manual = 2130903120;
}
