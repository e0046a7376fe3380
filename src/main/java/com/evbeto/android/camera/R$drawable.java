package com.evbeto.android.camera;

/**
 * Holds one int ID for each drawable resource. Each value follows the Android resource ID layout
 * 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. These are public static final
 * ints with constant initializers, so Java copies each value into every class that reads it. A
 * changed value is only seen by classes built again against this one. The IDs must also agree with
 * the packaged resource table; if they drift, Resources lookups such as getDrawable return the
 * wrong image or throw Resources.NotFoundException.
 */
public final class R$drawable {
    /**
     * Worked number: 2130837504 is 0x7F020000, which is package 0x7F, type 0x02 and entry 0x0000.
     * Every later field in this class is exactly one more than the field above it. The block
     * therefore runs without gaps from entry 0 to entry 388, which is 389 drawables.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public static final int abc_cab_background_internal_bg = 2130837517;
    public static final int abc_cab_background_top_material = 2130837518;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
    public static final int abc_dialog_material_background_dark = 2130837520;
    public static final int abc_dialog_material_background_light = 2130837521;
    public static final int abc_edit_text_material = 2130837522;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
    public static final int abc_ic_clear_mtrl_alpha = 2130837524;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
    public static final int abc_item_background_holo_dark = 2130837535;
    public static final int abc_item_background_holo_light = 2130837536;
    public static final int abc_list_divider_mtrl_alpha = 2130837537;
    public static final int abc_list_focused_holo = 2130837538;
    public static final int abc_list_longpressed_holo = 2130837539;
    public static final int abc_list_pressed_holo_dark = 2130837540;
    public static final int abc_list_pressed_holo_light = 2130837541;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
    public static final int abc_list_selector_background_transition_holo_light = 2130837543;
    public static final int abc_list_selector_disabled_holo_dark = 2130837544;
    public static final int abc_list_selector_disabled_holo_light = 2130837545;
    public static final int abc_list_selector_holo_dark = 2130837546;
    public static final int abc_list_selector_holo_light = 2130837547;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public static final int abc_popup_background_mtrl_mult = 2130837549;
    public static final int abc_ratingbar_full_material = 2130837550;
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;
    public static final int abc_spinner_textfield_background_material = 2130837552;
    public static final int abc_switch_thumb_material = 2130837553;
    public static final int abc_switch_track_mtrl_alpha = 2130837554;
    public static final int abc_tab_indicator_material = 2130837555;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
    public static final int abc_textfield_search_material = 2130837562;
    /**
     * Entries are sorted by name character by character, so "abc_" sorts ahead of "ae_". A new
     * name cannot go between two existing entries without every later ID moving up by one.
     */
    public static final int ae_lock = 2130837563;
    /**
     * ae_lock, autoexposure_lock (0x7F020043) and lock_ae (0x7F0200C9) are three separate entries
     * with three different IDs. Replacing one name with another in code changes which image is
     * loaded.
     */
    public static final int af_lock = 2130837564;
    public static final int antishake = 2130837565;
    public static final int arrow = 2130837566;
    public static final int arrow_n = 2130837567;
    public static final int arrow_nw = 2130837568;
    public static final int arrow_s = 2130837569;
    public static final int arrow_w = 2130837570;
    public static final int autoexposure_lock = 2130837571;
    public static final int autofocus_lock = 2130837572;
    /**
     * battery_1 through battery_5 sit at entries 0x45 to 0x49, one apart and in numeric order,
     * because single digits sort the same as their numbers. Here battery_1 + (n - 1) gives
     * battery_n only for n from 1 to 5. Any added entry whose name sorts inside this run would
     * break that arithmetic.
     */
    public static final int battery_1 = 2130837573;
    public static final int battery_2 = 2130837574;
    public static final int battery_3 = 2130837575;
    public static final int battery_4 = 2130837576;
    public static final int battery_5 = 2130837577;
    public static final int battery_charging = 2130837578;
    public static final int bottom_toolbar_background = 2130837579;
    public static final int bracketing = 2130837580;
    public static final int burst = 2130837581;
    public static final int burst_indicator = 2130837582;
    public static final int button = 2130837583;
    public static final int button_hi = 2130837584;
    public static final int button_ho = 2130837585;
    public static final int capture = 2130837586;
    public static final int capture_new = 2130837587;
    public static final int capture_tap = 2130837588;
    public static final int circular_button_focused = 2130837589;
    public static final int circular_button_normal = 2130837590;
    public static final int circular_button_pressed = 2130837591;
    public static final int color_temperature_gradient = 2130837592;
    public static final int config = 2130837593;
    public static final int config2 = 2130837594;
    public static final int crop_guides = 2130837595;
    public static final int decrease = 2130837596;
    public static final int dialog_background = 2130837597;
    public static final int dialog_full_holo_dark = 2130837598;
    public static final int disabled_layer = 2130837599;
    public static final int dng_image = 2130837600;
    public static final int ev = 2130837601;
    public static final int ev2 = 2130837602;
    public static final int ev_disabled = 2130837603;
    public static final int exit = 2130837604;
    public static final int exit_and_return = 2130837605;
    public static final int face_detection = 2130837606;
    public static final int facebook = 2130837607;
    public static final int file = 2130837608;
    public static final int finger_drag_bl_tr = 2130837609;
    public static final int finger_drag_tr_bl = 2130837610;
    public static final int finger_swipe = 2130837611;
    public static final int flag_de = 2130837612;
    public static final int flag_dk = 2130837613;
    public static final int flag_fr = 2130837614;
    public static final int flag_it = 2130837615;
    public static final int flag_uk = 2130837616;
    public static final int flags_animation = 2130837617;
    public static final int flash_auto = 2130837618;
    public static final int flash_base = 2130837619;
    public static final int flash_continuous = 2130837620;
    public static final int flash_off = 2130837621;
    public static final int flash_red_eye = 2130837622;
    public static final int flash_red_eye_fix = 2130837623;
    public static final int flash_slow_sync = 2130837624;
    public static final int focus = 2130837625;
    public static final int focus_auto = 2130837626;
    public static final int focus_auto_composite = 2130837627;
    public static final int focus_continuous = 2130837628;
    public static final int focus_continuous_composite = 2130837629;
    public static final int focus_faces = 2130837630;
    public static final int focus_faces_composite = 2130837631;
    public static final int focus_faces_scaled = 2130837632;
    public static final int focus_infinity = 2130837633;
    public static final int focus_infinity_composite = 2130837634;
    public static final int focus_macro = 2130837635;
    public static final int focus_macro_composite = 2130837636;
    public static final int focus_manual = 2130837637;
    public static final int focus_manual_composite = 2130837638;
    public static final int focus_rect_error = 2130837639;
    public static final int focus_rect_focused = 2130837640;
    public static final int focus_rect_unfocused = 2130837641;
    public static final int focus_tap = 2130837642;
    public static final int focus_tap_composite = 2130837643;
    public static final int folder = 2130837644;
    public static final int googleplus = 2130837645;
    public static final int grid = 2130837646;
    public static final int hand_left = 2130837647;
    public static final int hand_right = 2130837648;
    public static final int header_background = 2130837649;
    public static final int help_overlay = 2130837650;
    public static final int histogram = 2130837651;
    public static final int ic_arrow_down = 2130837652;
    public static final int ic_arrow_up = 2130837653;
    public static final int ic_backspace_disabled = 2130837654;
    public static final int ic_battery_20_white_36dp = 2130837655;
    public static final int ic_battery_30_white_36dp = 2130837656;
    public static final int ic_battery_50_white_36dp = 2130837657;
    public static final int ic_battery_60_white_36dp = 2130837658;
    public static final int ic_battery_80_white_36dp = 2130837659;
    public static final int ic_battery_90_white_36dp = 2130837660;
    public static final int ic_battery_alert_white_36dp = 2130837661;
    public static final int ic_battery_charging_20_white_36dp = 2130837662;
    public static final int ic_battery_charging_30_white_36dp = 2130837663;
    public static final int ic_battery_charging_50_white_36dp = 2130837664;
    public static final int ic_battery_charging_60_white_36dp = 2130837665;
    public static final int ic_battery_charging_80_white_36dp = 2130837666;
    public static final int ic_battery_charging_90_white_36dp = 2130837667;
    public static final int ic_battery_charging_full_white_36dp = 2130837668;
    public static final int ic_battery_full_white_36dp = 2130837669;
    public static final int ic_battery_unknown_white_36dp = 2130837670;
    public static final int ic_burst_24dp = 2130837671;
    public static final int ic_camera_back = 2130837672;
    public static final int ic_camera_black_48dp = 2130837673;
    public static final int ic_camera_front = 2130837674;
    public static final int ic_camera_white_48dp = 2130837675;
    public static final int ic_confirm = 2130837676;
    public static final int ic_delete = 2130837677;
    public static final int ic_face = 2130837678;
    public static final int ic_far = 2130837679;
    public static final int ic_flash_on_white_24dp = 2130837680;
    public static final int ic_gps_fixed_white_24dp = 2130837681;
    public static final int ic_gps_not_fixed_white_24dp = 2130837682;
    public static final int ic_macro = 2130837683;
    public static final int ic_minus = 2130837684;
    public static final int ic_more_vert = 2130837685;
    public static final int ic_plus = 2130837686;
    public static final int ic_share = 2130837687;
    public static final int icon = 2130837688;
    public static final int icon2 = 2130837689;
    public static final int increase = 2130837690;
    public static final int indicator_area_background = 2130837691;
    public static final int intervalometer = 2130837692;
    public static final int intervalometer_toolbar_background = 2130837693;
    /**
     * The iso_ entries follow character order, not numeric order. iso_100 is followed by
     * iso_10000, iso_1600 and iso_200, and iso_50 sorts after iso_400. Adding an offset to iso_100
     * does not step through ISO values in increasing order, so pick each field by its name.
     */
    public static final int iso_100 = 2130837694;
    public static final int iso_10000 = 2130837695;
    public static final int iso_1600 = 2130837696;
    public static final int iso_200 = 2130837697;
    public static final int iso_3200 = 2130837698;
    public static final int iso_400 = 2130837699;
    public static final int iso_50 = 2130837700;
    public static final int iso_6400 = 2130837701;
    public static final int iso_800 = 2130837702;
    public static final int iso_auto = 2130837703;
    public static final int location_fix = 2130837704;
    public static final int lock_ae = 2130837705;
    public static final int lock_af = 2130837706;
    public static final int lock_awb = 2130837707;
    public static final int menu = 2130837708;
    public static final int meter_rect2 = 2130837709;
    public static final int meter_rect3 = 2130837710;
    public static final int metering_mode_center = 2130837711;
    public static final int metering_mode_matrix = 2130837712;
    public static final int metering_mode_spot = 2130837713;
    public static final int metering_mode_touch = 2130837714;
    public static final int micro_sd = 2130837715;
    public static final int orange_activated_background_holo_dark = 2130837716;
    public static final int orange_btn_check_holo_dark = 2130837717;
    public static final int orange_btn_check_off_disabled_focused_holo_dark = 2130837718;
    public static final int orange_btn_check_off_disabled_holo_dark = 2130837719;
    public static final int orange_btn_check_off_focused_holo_dark = 2130837720;
    public static final int orange_btn_check_off_holo_dark = 2130837721;
    public static final int orange_btn_check_off_pressed_holo_dark = 2130837722;
    public static final int orange_btn_check_on_disabled_focused_holo_dark = 2130837723;
    public static final int orange_btn_check_on_disabled_holo_dark = 2130837724;
    public static final int orange_btn_check_on_focused_holo_dark = 2130837725;
    public static final int orange_btn_check_on_holo_dark = 2130837726;
    public static final int orange_btn_check_on_pressed_holo_dark = 2130837727;
    public static final int orange_btn_default_disabled_focused_holo_dark = 2130837728;
    public static final int orange_btn_default_disabled_holo_dark = 2130837729;
    public static final int orange_btn_default_focused_holo_dark = 2130837730;
    public static final int orange_btn_default_holo_dark = 2130837731;
    public static final int orange_btn_default_normal_holo_dark = 2130837732;
    public static final int orange_btn_default_pressed_holo_dark = 2130837733;
    public static final int orange_btn_radio_holo_dark = 2130837734;
    public static final int orange_btn_radio_off_disabled_focused_holo_dark = 2130837735;
    public static final int orange_btn_radio_off_disabled_holo_dark = 2130837736;
    public static final int orange_btn_radio_off_focused_holo_dark = 2130837737;
    public static final int orange_btn_radio_off_holo_dark = 2130837738;
    public static final int orange_btn_radio_off_pressed_holo_dark = 2130837739;
    public static final int orange_btn_radio_on_disabled_focused_holo_dark = 2130837740;
    public static final int orange_btn_radio_on_disabled_holo_dark = 2130837741;
    public static final int orange_btn_radio_on_focused_holo_dark = 2130837742;
    public static final int orange_btn_radio_on_holo_dark = 2130837743;
    public static final int orange_btn_radio_on_pressed_holo_dark = 2130837744;
    public static final int orange_btn_toggle_holo_dark = 2130837745;
    public static final int orange_btn_toggle_off_disabled_focused_holo_dark = 2130837746;
    public static final int orange_btn_toggle_off_disabled_holo_dark = 2130837747;
    public static final int orange_btn_toggle_off_focused_holo_dark = 2130837748;
    public static final int orange_btn_toggle_off_normal_holo_dark = 2130837749;
    public static final int orange_btn_toggle_off_pressed_holo_dark = 2130837750;
    public static final int orange_btn_toggle_on_disabled_focused_holo_dark = 2130837751;
    public static final int orange_btn_toggle_on_disabled_holo_dark = 2130837752;
    public static final int orange_btn_toggle_on_focused_holo_dark = 2130837753;
    public static final int orange_btn_toggle_on_normal_holo_dark = 2130837754;
    public static final int orange_btn_toggle_on_pressed_holo_dark = 2130837755;
    public static final int orange_edit_text_holo_dark = 2130837756;
    public static final int orange_fastscroll_thumb_default_holo = 2130837757;
    public static final int orange_fastscroll_thumb_holo = 2130837758;
    public static final int orange_fastscroll_thumb_pressed_holo = 2130837759;
    public static final int orange_item_background_holo_dark = 2130837760;
    public static final int orange_list_activated_holo = 2130837761;
    public static final int orange_list_focused_holo = 2130837762;
    public static final int orange_list_longpressed_holo = 2130837763;
    public static final int orange_list_pressed_holo_dark = 2130837764;
    public static final int orange_list_selector_background_transition_holo_dark = 2130837765;
    public static final int orange_list_selector_disabled_holo_dark = 2130837766;
    public static final int orange_list_selector_holo_dark = 2130837767;
    public static final int orange_progress_bg_holo_dark = 2130837768;
    public static final int orange_progress_horizontal_holo_dark = 2130837769;
    public static final int orange_progress_indeterminate_horizontal_holo_dark = 2130837770;
    public static final int orange_progress_primary_holo_dark = 2130837771;
    public static final int orange_progress_secondary_holo_dark = 2130837772;
    public static final int orange_progressbar_indeterminate_holo1 = 2130837773;
    public static final int orange_progressbar_indeterminate_holo2 = 2130837774;
    public static final int orange_progressbar_indeterminate_holo3 = 2130837775;
    public static final int orange_progressbar_indeterminate_holo4 = 2130837776;
    public static final int orange_progressbar_indeterminate_holo5 = 2130837777;
    public static final int orange_progressbar_indeterminate_holo6 = 2130837778;
    public static final int orange_progressbar_indeterminate_holo7 = 2130837779;
    public static final int orange_progressbar_indeterminate_holo8 = 2130837780;
    public static final int orange_scrubber_control_disabled_holo = 2130837781;
    public static final int orange_scrubber_control_focused_holo = 2130837782;
    public static final int orange_scrubber_control_normal_holo = 2130837783;
    public static final int orange_scrubber_control_pressed_holo = 2130837784;
    public static final int orange_scrubber_control_selector_holo_dark = 2130837785;
    public static final int orange_scrubber_primary_holo = 2130837786;
    public static final int orange_scrubber_progress_horizontal_holo_dark = 2130837787;
    public static final int orange_scrubber_secondary_holo = 2130837788;
    public static final int orange_scrubber_track_holo_dark = 2130837789;
    public static final int orange_spinner_background_holo_dark = 2130837790;
    public static final int orange_spinner_default_holo_dark = 2130837791;
    public static final int orange_spinner_disabled_holo_dark = 2130837792;
    public static final int orange_spinner_focused_holo_dark = 2130837793;
    public static final int orange_spinner_pressed_holo_dark = 2130837794;
    public static final int orange_text_select_handle_left = 2130837795;
    public static final int orange_text_select_handle_middle = 2130837796;
    public static final int orange_text_select_handle_right = 2130837797;
    public static final int orange_textfield_activated_holo_dark = 2130837798;
    public static final int orange_textfield_default_holo_dark = 2130837799;
    public static final int orange_textfield_disabled_focused_holo_dark = 2130837800;
    public static final int orange_textfield_disabled_holo_dark = 2130837801;
    public static final int orange_textfield_focused_holo_dark = 2130837802;
    /**
     * The picturesize_ entries are also in character order. picturesize_10m through
     * picturesize_19m (entries 299 to 308) come before picturesize_1m (entry 309). picturesize_2m
     * (entry 320) follows picturesize_29m. A base-plus-megapixels calculation would land on the
     * wrong image.
     */
    public static final int picturesize_10m = 2130837803;
    public static final int picturesize_11m = 2130837804;
    public static final int picturesize_12m = 2130837805;
    public static final int picturesize_13m = 2130837806;
    public static final int picturesize_14m = 2130837807;
    public static final int picturesize_15m = 2130837808;
    public static final int picturesize_16m = 2130837809;
    public static final int picturesize_17m = 2130837810;
    public static final int picturesize_18m = 2130837811;
    public static final int picturesize_19m = 2130837812;
    public static final int picturesize_1m = 2130837813;
    public static final int picturesize_20m = 2130837814;
    public static final int picturesize_21m = 2130837815;
    public static final int picturesize_22m = 2130837816;
    public static final int picturesize_23m = 2130837817;
    public static final int picturesize_24m = 2130837818;
    public static final int picturesize_25m = 2130837819;
    public static final int picturesize_26m = 2130837820;
    public static final int picturesize_27m = 2130837821;
    public static final int picturesize_28m = 2130837822;
    public static final int picturesize_29m = 2130837823;
    public static final int picturesize_2m = 2130837824;
    public static final int picturesize_30m = 2130837825;
    public static final int picturesize_31m = 2130837826;
    public static final int picturesize_32m = 2130837827;
    public static final int picturesize_3m = 2130837828;
    public static final int picturesize_4m = 2130837829;
    public static final int picturesize_5m = 2130837830;
    public static final int picturesize_6m = 2130837831;
    public static final int picturesize_7m = 2130837832;
    public static final int picturesize_8m = 2130837833;
    public static final int picturesize_9m = 2130837834;
    public static final int pinch_gesture = 2130837835;
    public static final int play = 2130837836;
    public static final int preference_background = 2130837837;
    public static final int preference_tab = 2130837838;
    public static final int program_aperture = 2130837839;
    public static final int program_auto = 2130837840;
    public static final int program_manual = 2130837841;
    public static final int program_shutter_priority = 2130837842;
    public static final int ripple_button_background = 2130837843;
    public static final int ripple_circular_button_background = 2130837844;
    public static final int ripple_transparent_circular_button_background = 2130837845;
    /**
     * selftimer_10 and selftimer_10_composite come before selftimer_2, which comes before
     * selftimer_5. Each delay has its plain entry directly followed by its _composite entry, so
     * the entries for one delay are not evenly spaced by value.
     */
    public static final int selftimer_10 = 2130837846;
    public static final int selftimer_10_composite = 2130837847;
    public static final int selftimer_2 = 2130837848;
    public static final int selftimer_2_composite = 2130837849;
    public static final int selftimer_5 = 2130837850;
    public static final int selftimer_5_composite = 2130837851;
    public static final int selftimer_base = 2130837852;
    public static final int selftimer_off = 2130837853;
    public static final int selftimer_off_composite = 2130837854;
    public static final int settings_about = 2130837855;
    public static final int settings_encoding = 2130837856;
    public static final int settings_general = 2130837857;
    public static final int settings_viewfinder = 2130837858;
    public static final int splash = 2130837859;
    public static final int state_circular_image_button_background = 2130837860;
    public static final int state_image_button_background = 2130837861;
    public static final int state_transparent_circular_image_button_background = 2130837862;
    public static final int title_separator = 2130837863;
    public static final int toast_background = 2130837864;
    public static final int tool_background = 2130837865;
    public static final int tool_background_a = 2130837866;
    public static final int tool_button = 2130837867;
    public static final int toolbar_background = 2130837868;
    public static final int toolbar_background_margin = 2130837869;
    public static final int transparent_button = 2130837870;
    public static final int twitter = 2130837871;
    public static final int vertical_separator = 2130837872;
    public static final int videocamera = 2130837873;
    public static final int voice_capture = 2130837874;
    public static final int vpi__tab_indicator = 2130837875;
    public static final int vpi__tab_selected_focused_holo = 2130837876;
    public static final int vpi__tab_selected_holo = 2130837877;
    public static final int vpi__tab_selected_pressed_holo = 2130837878;
    public static final int vpi__tab_unselected_focused_holo = 2130837879;
    public static final int vpi__tab_unselected_holo = 2130837880;
    public static final int vpi__tab_unselected_pressed_holo = 2130837881;
    /**
     * The wb_ entries run from 0x7F02017A to 0x7F020182 in name order. wb_kelvin and wb_lock sit
     * between wb_incandescent and wb_sunny, so the order of these IDs does not follow any order
     * the modes might be shown in.
     */
    public static final int wb_auto = 2130837882;
    public static final int wb_cloudy = 2130837883;
    public static final int wb_custom = 2130837884;
    public static final int wb_fluorescent = 2130837885;
    public static final int wb_incandescent = 2130837886;
    public static final int wb_kelvin = 2130837887;
    public static final int wb_lock = 2130837888;
    public static final int wb_sunny = 2130837889;
    public static final int wb_warm_fluorescent = 2130837890;
    /**
     * Last entry in name order: 2130837891 - 2130837504 = 387, which is entry 0x183.
     */
    public static final int youtube = 2130837891;
    /**
     * This entry breaks the name order: it sorts among the n's yet takes the highest index, 388
     * (0x7F020184). Code that assumes the IDs are sorted by name, such as a binary search over
     * names by ID, goes wrong at this field. Lookups by field name are not affected.
     */
    public static final int notification_template_icon_bg = 2130837892;
}
