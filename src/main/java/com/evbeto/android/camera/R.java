package com.evbeto.android.camera;

public final class R {
    /**
     * Holds one int ID for each drawable resource. Each value follows the Android resource ID layout
     * 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. These are public static final
     * ints with constant initializers, so Java copies each value into every class that reads it. A
     * changed value is only seen by classes built again against this one. The IDs must also agree with
     * the packaged resource table; if they drift, Resources lookups such as getDrawable return the
     * wrong image or throw Resources.NotFoundException.
     */
    public static final class drawable {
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

    /**
     * Each constant is an Android resource ID of the form 0xPPTTEEEE: package byte, type byte, then a
     * 16-bit entry index. Every value in this class shares the upper half 0x7F0E, so only the low 16
     * bits tell IDs apart. The values must match the resource table packaged with the app. A number
     * that has no matching entry makes view lookups such as findViewById return null. These are
     * compile-time constants, so javac copies each value into every class that reads it. Changing a
     * number here without recompiling those classes leaves them holding the old value. Fields are
     * listed alphabetically, not by value, so neighbouring lines do not mean neighbouring IDs.
     */
    public static final class id {
        /**
         * Capitalised and lower-case names that differ only by case or digits are separate IDs.
         * EditLayout1, TableLayout1 and TextView01 must not be swapped for tableLayout1 or textView1.
         */
        public static final int EditLayout1 = 2131624253;
        public static final int LinearLayout1 = 2131624100;
        public static final int RelativeLayout1 = 2131624095;
        public static final int TableLayout1 = 2131624106;
        public static final int TextView01 = 2131624217;
        public static final int action0 = 2131624124;
        public static final int action_bar = 2131624056;
        /**
         * This is the lowest value in the class: 2131623936 = 0x7F0E0000, entry index 0.
         */
        public static final int action_bar_activity_content = 2131623936;
        public static final int action_bar_container = 2131624055;
        public static final int action_bar_root = 2131624051;
        public static final int action_bar_spinner = 2131623937;
        public static final int action_bar_subtitle = 2131624028;
        public static final int action_bar_title = 2131624027;
        /**
         * This is the highest value in the class: 2131624313 = 0x7F0E0179, entry index 377. With 378
         * fields in the class, the entries run from 0 to 377.
         */
        public static final int action_close = 2131624313;
        public static final int action_context_bar = 2131624057;
        public static final int action_delete = 2131624312;
        public static final int action_divider = 2131624128;
        public static final int action_menu_divider = 2131623938;
        public static final int action_menu_presenter = 2131623939;
        public static final int action_mode_bar = 2131624053;
        public static final int action_mode_bar_stub = 2131624052;
        public static final int action_mode_close_button = 2131624029;
        public static final int action_next_face = 2131624310;
        public static final int action_share_photo = 2131624311;
        public static final int activity_chooser_view_content = 2131624030;
        public static final int adApertureDisplay = 2131624175;
        public static final int alertTitle = 2131624040;
        public static final int always = 2131624005;
        public static final int beginning = 2131624002;
        public static final int bottom = 2131624015;
        public static final int buttonPanel = 2131624046;
        public static final int cAboutOk = 2131624076;
        public static final int cApertureLargest = 2131624176;
        public static final int cApertureSmallest = 2131624174;
        public static final int cAutoExposureLock = 2131624280;
        public static final int cAutoWhiteBalanceLock = 2131624308;
        public static final int cBurstMode = 2131624299;
        public static final int cCapture = 2131623940;
        public static final int cCloseIntro = 2131624104;
        public static final int cDecrease = 2131624187;
        public static final int cDecreaseBrkStops = 2131624182;
        public static final int cDecreaseNumShots = 2131624179;
        public static final int cDoNotShowAgain = 2131624079;
        /**
         * cDown1 to cDown4 descend in value as their suffix rises: cDown1 = 0x7F0E0155 and cDown4 =
         * 0x7F0E0152. Code that steps through these by adding to the ID would move in the opposite
         * direction from the names.
         */
        public static final int cDown1 = 2131624149;
        public static final int cDown2 = 2131624148;
        public static final int cDown3 = 2131624147;
        public static final int cDown4 = 2131624146;
        public static final int cEv = 2131623941;
        public static final int cExposureAuto = 2131624173;
        public static final int cExposureCustom = 2131624200;
        public static final int cExposureFiveSeconds = 2131624199;
        public static final int cExposureLong = 2131624194;
        public static final int cExposureLongExtra = 2131624195;
        public static final int cExposureLongest = 2131624204;
        public static final int cExposureOneSecond = 2131624197;
        public static final int cExposureShort = 2131624193;
        public static final int cExposureShortest = 2131624202;
        public static final int cExposureTwoSeconds = 2131624198;
        public static final int cFlash = 2131623942;
        public static final int cFlashAuto = 2131624207;
        public static final int cFlashContinuous = 2131624211;
        public static final int cFlashOff = 2131624209;
        public static final int cFlashOn = 2131624208;
        public static final int cFlashRedEye = 2131624212;
        public static final int cFlashRedEyeFix = 2131624213;
        public static final int cFlashSlowSync = 2131624210;
        public static final int cFlashStrobe = 2131624216;
        public static final int cFlashSync1 = 2131624214;
        public static final int cFlashSync2 = 2131624215;
        public static final int cFocusLock = 2131624230;
        public static final int cFocusMode = 2131623943;
        public static final int cFocusModeAuto = 2131624223;
        public static final int cFocusModeContinuous = 2131624227;
        public static final int cFocusModeFaces = 2131624226;
        public static final int cFocusModeInfinity = 2131624229;
        public static final int cFocusModeMacro = 2131624225;
        public static final int cFocusModeManual = 2131624224;
        public static final int cFocusModeTap = 2131624228;
        public static final int cGallery = 2131623944;
        public static final int cISO = 2131623945;
        public static final int cImageStabilization = 2131624298;
        public static final int cIncrease = 2131624189;
        public static final int cIncreaseBrkStops = 2131624183;
        public static final int cIncreaseNumShots = 2131624180;
        public static final int cIntervalometerCancel = 2131624258;
        public static final int cIntervalometerPause = 2131624121;
        public static final int cIntervalometerRefocusBetweenShots = 2131624256;
        public static final int cIntervalometerStartNow = 2131624259;
        public static final int cIntervalometerStop = 2131624122;
        public static final int cIso100 = 2131624265;
        public static final int cIso10000 = 2131624272;
        public static final int cIso1600 = 2131624269;
        public static final int cIso200 = 2131624266;
        public static final int cIso3200 = 2131624270;
        public static final int cIso400 = 2131624267;
        public static final int cIso50 = 2131624264;
        public static final int cIso6400 = 2131624271;
        public static final int cIso800 = 2131624268;
        public static final int cIsoAuto = 2131624263;
        public static final int cMeteringMode = 2131623946;
        public static final int cMeteringModeCenter = 2131624277;
        public static final int cMeteringModeMatrix = 2131624276;
        public static final int cMeteringModeSpot = 2131624278;
        public static final int cMeteringModeTouch = 2131624279;
        public static final int cMode = 2131623947;
        public static final int cNextIntro = 2131624105;
        public static final int cNumberPickerCancel = 2131624150;
        public static final int cNumberPickerOK = 2131624151;
        public static final int cPreferenceTabAbout = 2131624167;
        public static final int cPreferenceTabGeneral = 2131624164;
        public static final int cPreferenceTabPhoto = 2131624165;
        public static final int cPreferenceTabViewfinder = 2131624166;
        public static final int cPreferences = 2131623948;
        public static final int cProgramAperturePriority = 2131624285;
        public static final int cProgramAuto = 2131624283;
        public static final int cProgramManual = 2131624286;
        public static final int cProgramShutterPriority = 2131624284;
        public static final int cResetImageParameters = 2131624245;
        public static final int cSelftimer10 = 2131624292;
        public static final int cSelftimer2 = 2131624290;
        public static final int cSelftimer5 = 2131624291;
        public static final int cSelftimerOff = 2131624289;
        public static final int cSetImageParameters = 2131624246;
        public static final int cSetSecondsBetweenShots = 2131624250;
        public static final int cSetTotalShots = 2131624255;
        public static final int cShootingMode = 2131623949;
        public static final int cShootingModeBracketing = 2131624295;
        public static final int cShootingModeIntervalometer = 2131624296;
        public static final int cShootingModeSelfTimer = 2131624297;
        public static final int cStrobeSpeedFast = 2131624218;
        public static final int cStrobeSpeedMedium = 2131624219;
        public static final int cStrobeSpeedSlow = 2131624220;
        public static final int cSwitchToVideo = 2131623950;
        public static final int cTapToShoot = 2131624300;
        /**
         * cUp1 to cUp4 are numbered in reverse as well: cUp1 = 2131624141 and cUp4 = 2131624138. Pick
         * each one by name rather than by offset from cUp1.
         */
        public static final int cUp1 = 2131624141;
        public static final int cUp2 = 2131624140;
        public static final int cUp3 = 2131624139;
        public static final int cUp4 = 2131624138;
        public static final int cWhiteBalance = 2131623951;
        public static final int cWhiteBalanceAuto = 2131624302;
        public static final int cWhiteBalanceCloudy = 2131624303;
        public static final int cWhiteBalanceFluorescent = 2131624305;
        public static final int cWhiteBalanceIncandescent = 2131624307;
        public static final int cWhiteBalanceSunny = 2131624304;
        public static final int cWhiteBalanceWarmFluorescent = 2131624306;
        public static final int cancel_action = 2131624125;
        public static final int checkbox = 2131624048;
        public static final int chronometer = 2131624131;
        public static final int coCameraOverlay = 2131623952;
        public static final int collapseActionView = 2131624006;
        public static final int container = 2131624170;
        public static final int contentPanel = 2131624041;
        public static final int custom = 2131624045;
        public static final int customPanel = 2131624044;
        public static final int decor_content_parent = 2131624054;
        public static final int default_activity_button = 2131624033;
        public static final int dialog = 2131624010;
        public static final int disableHome = 2131623995;
        public static final int dngImageIcon = 2131624111;
        public static final int dropdown = 2131624011;
        public static final int edExposureDisplay = 2131624203;
        public static final int edit_query = 2131624058;
        public static final int end = 2131624003;
        public static final int end_padder = 2131624136;
        public static final int expand_activities_button = 2131624031;
        public static final int expanded_menu = 2131624047;
        public static final int fdButtonCancel = 2131624088;
        public static final int fdButtonCreate = 2131624089;
        public static final int fdButtonNew = 2131624083;
        public static final int fdButtonSelect = 2131624084;
        public static final int fdEditTextFile = 2131624087;
        public static final int fdFocusDistanceDisplay = 2131623953;
        public static final int fdLinearLayoutCreate = 2131624085;
        public static final int fdLinearLayoutList = 2131624081;
        public static final int fdLinearLayoutSelect = 2131624082;
        public static final int fdrowimage = 2131624091;
        public static final int fdrowtext = 2131624092;
        public static final int finger1 = 2131624113;
        public static final int finger1dummy = 2131624112;
        public static final int finger2 = 2131624114;
        public static final int finger2dummy = 2131624115;
        public static final int hand = 2131624098;
        public static final int hdHistogramDisplay = 2131623954;
        public static final int home = 2131623955;
        public static final int homeAsUp = 2131623996;
        public static final int iBurstMode = 2131623956;
        public static final int iFacebook = 2131624157;
        public static final int iFocusRect = 2131623957;
        public static final int iGooglePlus = 2131624159;
        public static final int iLocationFix = 2131623958;
        public static final int iMeterRect = 2131623959;
        public static final int iPhotoReview = 2131624171;
        public static final int iPictureResolution = 2131623960;
        public static final int iSampleImage = 2131623961;
        public static final int iSeparator = 2131624168;
        public static final int iTwitter = 2131624158;
        public static final int iYoutube = 2131624160;
        public static final int icon = 2131624035;
        public static final int ifRoom = 2131624007;
        public static final int image = 2131624032;
        public static final int imageView1 = 2131624071;
        public static final int imageView3 = 2131624101;
        public static final int indicator = 2131624103;
        public static final int info = 2131624135;
        public static final int lAutoExposureLock = 2131623962;
        public static final int lAutoWhiteBalanceLock = 2131623963;
        public static final int lContrast = 2131624233;
        public static final int lControlledExposure = 2131624192;
        public static final int lFocusLock = 2131623964;
        public static final int lHorizontalAboutTitle = 2131624072;
        public static final int lISO = 2131623965;
        public static final int lImageParametersDialogButtons = 2131624244;
        public static final int lIndicators = 2131623966;
        public static final int lIntervalometerRemainingTime = 2131624119;
        public static final int lIntervalometerStatus = 2131624117;
        public static final int lIsoScroller = 2131624261;
        public static final int lOpenShutter = 2131624196;
        public static final int lPreferenceTabs = 2131624163;
        public static final int lRawDescription = 2131624110;
        public static final int lSaturation = 2131624237;
        public static final int lSecondsBetweenShots = 2131624248;
        public static final int lSharpness = 2131624241;
        public static final int lTabSliderLayout = 2131624161;
        public static final int lTotalShots = 2131624252;
        public static final int layoutInterfaceRoot = 2131624123;
        public static final int layoutMainControls = 2131623967;
        public static final int layoutParameterDisplay = 2131623968;
        public static final int layoutRelative = 2131623969;
        public static final int layoutSecondaryControls = 2131623970;
        public static final int layout_root = 2131624077;
        public static final int layout_scroll = 2131624078;
        public static final int line1 = 2131624129;
        public static final int line3 = 2131624133;
        public static final int linearLayout2 = 2131624116;
        public static final int listMode = 2131623992;
        public static final int list_item = 2131624034;
        public static final int media_actions = 2131624127;
        public static final int middle = 2131624004;
        /**
         * The plain blend names here (multiply, screen, src_atop, src_in, src_over) have different
         * values from their mv_ counterparts. Matching on one will not catch the other.
         */
        public static final int multiply = 2131624022;
        /**
         * The mv_ entries form two groups of values. mv_add to mv_src_over run from 2131623986 to
         * 2131623991, while mv_butt to mv_miter run from 2131624017 to 2131624021. A range check over
         * one group misses the other.
         */
        public static final int mv_add = 2131623986;
        public static final int mv_bevel = 2131624020;
        public static final int mv_butt = 2131624017;
        public static final int mv_miter = 2131624021;
        public static final int mv_multiply = 2131623987;
        public static final int mv_round = 2131624018;
        public static final int mv_screen = 2131623988;
        public static final int mv_square = 2131624019;
        public static final int mv_src_atop = 2131623989;
        public static final int mv_src_in = 2131623990;
        public static final int mv_src_over = 2131623991;
        public static final int never = 2131624008;
        public static final int none = 2131623997;
        public static final int normal = 2131623993;
        public static final int pager = 2131624102;
        public static final int parentPanel = 2131624037;
        public static final int path = 2131624090;
        public static final int progress_circular = 2131623971;
        public static final int progress_horizontal = 2131623972;
        public static final int pvPhotoView = 2131624093;
        public static final int radio = 2131624050;
        public static final int relativeLayout01 = 2131624080;
        public static final int sContrast = 2131624234;
        public static final int sPreview = 2131623973;
        public static final int sSaturation = 2131624238;
        public static final int sScale = 2131624154;
        public static final int sSeekBar = 2131624153;
        public static final int sSharpness = 2131624242;
        public static final int screen = 2131624023;
        public static final int scrollView = 2131624042;
        public static final int sdBracketingDisplay = 2131624185;
        public static final int sdCompensationDisplay = 2131624190;
        public static final int sdStopsDisplay = 2131623974;
        public static final int search_badge = 2131624060;
        public static final int search_bar = 2131624059;
        public static final int search_button = 2131624061;
        public static final int search_close_btn = 2131624066;
        public static final int search_edit_frame = 2131624062;
        public static final int search_go_btn = 2131624068;
        public static final int search_mag_icon = 2131624063;
        public static final int search_plate = 2131624064;
        public static final int search_src_text = 2131624065;
        public static final int search_voice_btn = 2131624069;
        public static final int select_dialog_listview = 2131624070;
        public static final int selectedTabIndicator = 2131624162;
        public static final int settings_aperture_title = 2131624172;
        public static final int settings_bracketing_title = 2131624178;
        public static final int settings_ev_layout = 2131624177;
        public static final int settings_ev_title = 2131624186;
        public static final int settings_exposure_manual_title = 2131624201;
        public static final int settings_exposure_title = 2131624191;
        public static final int settings_flash_row_control = 2131624206;
        public static final int settings_flash_title = 2131624205;
        public static final int settings_focus_row_control = 2131624222;
        public static final int settings_focus_title = 2131624221;
        public static final int settings_image_parameters_contrast = 2131624232;
        public static final int settings_image_parameters_saturation = 2131624236;
        public static final int settings_image_parameters_sharpness = 2131624240;
        public static final int settings_intervalometer_row_controls = 2131624257;
        public static final int settings_intervalometer_row_seconds_between_shots = 2131624247;
        public static final int settings_intervalometer_row_total_shots = 2131624251;
        public static final int settings_intervalometer_title = 2131624231;
        public static final int settings_iso_row_control = 2131624262;
        public static final int settings_iso_title = 2131624260;
        public static final int settings_manual_title = 2131624273;
        public static final int settings_metering_control_layout = 2131624275;
        public static final int settings_metering_title = 2131624274;
        public static final int settings_program_row_control = 2131624282;
        public static final int settings_program_title = 2131624281;
        public static final int settings_selftimer_row_control = 2131624288;
        public static final int settings_selftimer_title = 2131624287;
        public static final int settings_wb_title = 2131624301;
        public static final int shooting_mode_row_control = 2131624294;
        public static final int shooting_mode_title = 2131624293;
        public static final int shortcut = 2131624049;
        public static final int showCustom = 2131623998;
        public static final int showHome = 2131623999;
        public static final int showTitle = 2131624000;
        public static final int split_action_bar = 2131623975;
        public static final int src_atop = 2131624024;
        public static final int src_in = 2131624025;
        public static final int src_over = 2131624026;
        public static final int status_bar_latest_event_content = 2131624126;
        public static final int submit_area = 2131624067;
        public static final int tAboutText = 2131624075;
        public static final int tAboutTitle2 = 2131624073;
        public static final int tAboutVersion = 2131624074;
        public static final int tAperture = 2131623976;
        public static final int tBattery = 2131623977;
        public static final int tBottomBar = 2131623978;
        public static final int tBufferStatus = 2131623979;
        public static final int tConnectWith = 2131624156;
        public static final int tContrast = 2131624235;
        public static final int tCurrentBrkStops = 2131624184;
        public static final int tCurrentEV = 2131624188;
        public static final int tCurrentNumShots = 2131624181;
        public static final int tDebug = 2131623980;
        public static final int tDisplayCurrentValue = 2131623981;
        public static final int tExposureTime = 2131623982;
        public static final int tHeader = 2131624169;
        public static final int tISO = 2131623983;
        public static final int tIntervalometerRemainingTime = 2131624120;
        public static final int tIntervalometerStatus = 2131624118;
        public static final int tMessage = 2131624152;
        /**
         * tNumber1 to tNumber4 follow the same reversed order as cUp and cDown. tNumber1 = 2131624145
         * and tNumber4 = 2131624142.
         */
        public static final int tNumber1 = 2131624145;
        public static final int tNumber2 = 2131624144;
        public static final int tNumber3 = 2131624143;
        public static final int tNumber4 = 2131624142;
        public static final int tNumberPickerTitle = 2131624137;
        public static final int tPhotoViewError = 2131624094;
        public static final int tProgress = 2131624155;
        public static final int tSaturation = 2131624239;
        public static final int tSecondsBetweenShots = 2131624249;
        public static final int tSharpness = 2131624243;
        public static final int tTotalShots = 2131624254;
        public static final int tabMode = 2131623994;
        public static final int tableLayout1 = 2131624109;
        public static final int tableRow1 = 2131624108;
        public static final int tableRow2 = 2131624107;
        public static final int text = 2131624134;
        public static final int text2 = 2131624132;
        public static final int textSpacerNoButtons = 2131624043;
        public static final int textView1 = 2131624096;
        public static final int textView2 = 2131624099;
        public static final int textView3 = 2131624097;
        public static final int textViewFilename = 2131624086;
        public static final int time = 2131624130;
        public static final int title = 2131624036;
        public static final int title_template = 2131624039;
        public static final int top = 2131624016;
        public static final int topPanel = 2131624038;
        public static final int triangle = 2131624013;
        public static final int underline = 2131624014;
        public static final int up = 2131623984;
        public static final int useLogo = 2131624001;
        public static final int webView = 2131624309;
        public static final int withText = 2131624009;
        public static final int wrap_content = 2131624012;
        public static final int zdZoomDisplay = 2131623985;
    }

    /**
     * These integer resource IDs use type byte 0x0D. For example, abc_max_action_buttons = 2131558400
     * = 0x7F0D0000, entry 0. The ten entries here run from 0 to 9.
     */
    public static final class integer {
        public static final int abc_config_activityDefaultDur = 2131558401;
        public static final int abc_config_activityShortDur = 2131558402;
        public static final int abc_max_action_buttons = 2131558400;
        public static final int cancel_button_image_alpha = 2131558403;
        public static final int default_circle_indicator_orientation = 2131558404;
        public static final int default_title_indicator_footer_indicator_style = 2131558405;
        public static final int default_title_indicator_line_position = 2131558406;
        public static final int default_underline_indicator_fade_delay = 2131558407;
        public static final int default_underline_indicator_fade_length = 2131558408;
        public static final int status_bar_notification_info_maxnum = 2131558409;
    }

    /**
     * Resource ids for the layouts, one int per layout. The values are compile-time constants, so
     * javac copies them into each class that reads them. A class built against other values keeps the
     * old ids until it is recompiled as well.
     */
    public static final class layout {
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

    public static final class menu {
        /**
         * The only menu id, 0x7f0f0000: type byte 0x0f, entry index 0.
         */
        public static final int review_dialog = 2131689472;
    }

    /**
     * Raw ids rise by one in name order from 2131099648 (0x7f060000), so an entry added mid-order
     * shifts every later id.
     */
    public static final class raw {
        public static final int focus_error = 2131099648;
        public static final int focus_success = 2131099649;
        public static final int shutter_d200 = 2131099650;
        public static final int shutter_d200_close = 2131099651;
        public static final int shutter_d200_open = 2131099652;
        public static final int shutter_d30 = 2131099653;
        public static final int shutter_d30_close = 2131099654;
        public static final int shutter_d30_open = 2131099655;
        public static final int shutter_synth = 2131099656;
        public static final int timer_final_second = 2131099657;
        public static final int timer_increment = 2131099658;
    }

    public static final class anim {
        public static final int dialog_animation_in = 0x7f040000;
        public static final int fade_in = 0x7f040001;
        public static final int fade_out = 0x7f040002;
        public static final int finger_up = 0x7f040003;
        public static final int finger_zoom_1 = 0x7f040004;
        public static final int finger_zoom_2 = 0x7f040005;
        public static final int focus_tap = 0x7f040006;
        public static final int meter_area = 0x7f040007;
        public static final int pulse = 0x7f040008;
        public static final int reveal_from_left = 0x7f040009;
        public static final int reveal_from_right = 0x7f04000a;
        public static final int shot_end = 0x7f04000b;
    }

    public static final class xml {
        public static final int preferences = 0x7f050000;
    }

    public static final class string {
        public static final int ae_l_awb_l_is_not_supported = 0x7f080000;
        public static final int application_to_send_camera_parameters = 0x7f080001;
        public static final int burst_mode_disabled = 0x7f080002;
        public static final int burst_mode_enabled = 0x7f080003;
        public static final int camera_information_text = 0x7f080004;
        public static final int camera_information_title = 0x7f080005;
        public static final int camera_parameters_of = 0x7f080006;
        public static final int cancel = 0x7f080007;
        public static final int cannot_set_such_a_long_exposure_time = 0x7f080008;
        public static final int cinema_fv_5_on_google_play = 0x7f080009;
        public static final int cinema_fv_5_was_not_found_on_the_phone_do_you_want_to_use_another_camera_application = 0x7f08000a;
        public static final int counter_options = 0x7f080039;
        public static final int dnsa_kitkat_storage_information_message = 0x7f08000b;
        public static final int do_you_want_to_do_this_always = 0x7f08000c;
        public static final int done = 0x7f08000d;
        public static final int double_back_key_message = 0x7f08000e;
        public static final int error = 0x7f08000f;
        public static final int error_memory_unmounted_message = 0x7f080010;
        public static final int error_not_enough_storage_message = 0x7f080011;
        public static final int error_opening_camera_driver_a_device_restart_might_me_required = 0x7f080012;
        public static final int error_storage_media_not_present = 0x7f080013;
        public static final int exif_tag_0 = 0x7f080040;
        public static final int exif_tag_1 = 0x7f080041;
        public static final int exif_tag_2 = 0x7f080042;
        public static final int exif_tag_3 = 0x7f080043;
        public static final int exif_tag_4 = 0x7f080044;
        public static final int exif_tag_5 = 0x7f080045;
        public static final int exif_tag_6 = 0x7f080046;
        public static final int exif_tag_7 = 0x7f080047;
        public static final int exif_tag_29 = 0x7f080048;
        public static final int exif_tag_271 = 0x7f080049;
        public static final int exif_tag_272 = 0x7f08004a;
        public static final int exif_tag_274 = 0x7f08004b;
        public static final int exif_tag_305 = 0x7f08004c;
        public static final int exif_tag_306 = 0x7f08004d;
        public static final int exif_tag_33434 = 0x7f08004e;
        public static final int exif_tag_33437 = 0x7f08004f;
        public static final int exif_tag_34855 = 0x7f080050;
        public static final int exif_tag_36867 = 0x7f080051;
        public static final int exif_tag_36868 = 0x7f080052;
        public static final int exif_tag_37385 = 0x7f080053;
        public static final int exif_tag_37386 = 0x7f080054;
        public static final int exif_tag_41987 = 0x7f080055;
        public static final int exposure_time_seconds = 0x7f080014;
        public static final int focus_failure_message = 0x7f080015;
        public static final int format_jpeg = 0x7f080016;
        public static final int format_jpeg_dng = 0x7f080017;
        public static final int format_png = 0x7f080018;
        public static final int format_png_dng = 0x7f080019;
        public static final int iso_not_supported_message = 0x7f08001a;
        public static final int long_exposure_not_finished_message = 0x7f08001b;
        public static final int manual_focus_information = 0x7f08001c;
        public static final int no_image_viewer_found_message = 0x7f08001d;
        public static final int not_enough_memory_cannot_save_the_picture = 0x7f08001e;
        public static final int not_enough_memory_to_create_the_exposure_try_lowering_the_resolution = 0x7f08001f;
        public static final int ok = 0x7f080020;
        public static final int open_focus_settings = 0x7f080021;
        public static final int photo_not_taken_focus_failure_message = 0x7f080022;
        public static final int photos_will_now_be_taken_even_without_focus_confirmation = 0x7f080023;
        public static final int raw_requires_android_5 = 0x7f080024;
        public static final int reset_counter = 0x7f08003a;
        public static final int self_test = 0x7f080025;
        public static final int send_via_email = 0x7f080026;
        public static final int set_intervalometer_seconds_between_shots = 0x7f080027;
        public static final int set_intervalometer_total_shots = 0x7f080028;
        public static final int shutter_sound_deactivation_message = 0x7f080029;
        public static final int switch_to_selfie_camera_info = 0x7f08002a;
        public static final int take_photos_although_focus_fails = 0x7f08002b;
        public static final int tap_to_shoot_disabled = 0x7f08002c;
        public static final int tap_to_shoot_enabled = 0x7f08002d;
        public static final int tap_to_shoot_information = 0x7f08002e;
        public static final int the_custom_file_name_is_not_valid = 0x7f08002f;
        public static final int the_selected_storage_folder_is_not_available_or_does_not_exist_reverting_to_default_storage_folder = 0x7f080030;
        public static final int the_selected_storage_folder_is_not_writable_reverting_to_default_storage_folder = 0x7f080031;
        public static final int the_test_code_does_not_belong_to_any_test = 0x7f080032;
        public static final int the_test_has_finished = 0x7f080033;
        public static final int this_device_does_not_support_raw_capture = 0x7f080034;
        public static final int this_device_supports_raw_capture_but_it_is_not_available_on_the_lite_version = 0x7f080035;
        public static final int touch_metering_is_not_supported = 0x7f080036;
        public static final int type_the_self_test_code_you_want_to_execute = 0x7f080037;
        public static final int update_title = 0x7f080038;
    }

    public static final class style {
        public static final int Animations_GrowFromBottom = 0x7f090000;
        public static final int Animations_GrowFromCenter2 = 0x7f090001;
        public static final int Animations_GrowRight = 0x7f090002;
        public static final int Animations_GrowUp = 0x7f090003;
        public static final int AppTheme = 0x7f090004;
        public static final int OrangeDialog = 0x7f090005;
    }

    public static final class color {
        public static final int notification_area_background = 0x7f0b0000;
        public static final int preference_accent = 0x7f0b0001;
        public static final int translucent_black = 0x7f0b0002;
    }
}
