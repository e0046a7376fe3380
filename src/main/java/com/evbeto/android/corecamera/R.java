package com.evbeto.android.corecamera;

public final class R {
    /**
     * Drawable resource IDs as compile-time int constants. Java inlines such constants into every
     * class that reads them, so changing a value here has no effect on classes compiled earlier until
     * they are rebuilt. No two constants in this class share a value, and that must stay true or one
     * name would resolve to another's drawable.
     */
    public static final class drawable {
        /**
         * The values follow the Android 0xPPTTEEEE resource ID layout. For example, 2130837504 is
         * 0x7F020000: package byte 0x7F, type byte 0x02, and entry 0 in the low 16 bits. Every
         * constant here shares the 0x7F02 prefix, so only the low 16 bits tell them apart.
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
        public static final int ae_lock = 2130837563;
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
         * battery_1 to battery_5 are consecutive, running from 2130837573 to 2130837577.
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
        /**
         * Field order does not follow numeric order. 2130837596 sits between crop_guides and
         * dialog_background numerically but is declared much lower, as decrease. Do not assume the
         * list is sorted when scanning it.
         */
        public static final int dialog_background = 2130837597;
        public static final int dialog_full_holo_dark = 2130837598;
        public static final int disabled_layer = 2130837599;
        /**
         * The numbering has holes. 2130837600 and 2130837609–2130837610 belong to no constant in this
         * class. A range check between the lowest and highest value here would accept IDs that have no
         * name in this class.
         */
        public static final int ev = 2130837601;
        public static final int ev2 = 2130837602;
        public static final int ev_disabled = 2130837603;
        public static final int exit = 2130837604;
        public static final int exit_and_return = 2130837605;
        public static final int face_detection = 2130837606;
        public static final int facebook = 2130837607;
        public static final int file = 2130837608;
        public static final int finger_swipe = 2130837611;
        public static final int flag_de = 2130837612;
        public static final int flag_dk = 2130837613;
        public static final int flag_fr = 2130837614;
        public static final int flag_it = 2130837615;
        public static final int flag_uk = 2130837616;
        public static final int flags_animation = 2130837617;
        public static final int focus = 2130837625;
        public static final int focus_auto = 2130837626;
        public static final int focus_continuous = 2130837628;
        public static final int focus_faces = 2130837630;
        public static final int focus_faces_scaled = 2130837632;
        public static final int focus_infinity = 2130837633;
        public static final int focus_macro = 2130837635;
        public static final int focus_manual = 2130837637;
        public static final int focus_tap = 2130837642;
        public static final int folder = 2130837644;
        public static final int googleplus = 2130837645;
        public static final int grid = 2130837646;
        public static final int header_background = 2130837649;
        public static final int help_overlay = 2130837650;
        public static final int histogram = 2130837651;
        public static final int ic_arrow_down = 2130837652;
        public static final int ic_arrow_up = 2130837653;
        public static final int ic_burst_24dp = 2130837671;
        public static final int ic_camera_black_48dp = 2130837673;
        public static final int ic_camera_white_48dp = 2130837675;
        public static final int ic_confirm = 2130837676;
        public static final int ic_delete = 2130837677;
        public static final int ic_face = 2130837678;
        public static final int ic_flash_on_white_24dp = 2130837680;
        public static final int ic_gps_fixed_white_24dp = 2130837681;
        public static final int ic_gps_not_fixed_white_24dp = 2130837682;
        public static final int ic_minus = 2130837684;
        public static final int ic_more_vert = 2130837685;
        public static final int ic_plus = 2130837686;
        public static final int ic_share = 2130837687;
        public static final int icon = 2130837688;
        public static final int icon2 = 2130837689;
        public static final int indicator_area_background = 2130837691;
        public static final int intervalometer = 2130837692;
        public static final int intervalometer_toolbar_background = 2130837693;
        public static final int location_fix = 2130837704;
        public static final int lock_ae = 2130837705;
        public static final int lock_af = 2130837706;
        public static final int lock_awb = 2130837707;
        public static final int menu = 2130837708;
        public static final int meter_rect2 = 2130837709;
        public static final int meter_rect3 = 2130837710;
        public static final int micro_sd = 2130837715;
        /**
         * This is the largest value in the class (2130837892), yet it is declared before lower values.
         * A "maximum ID" taken from the last declared field would be wrong.
         */
        public static final int notification_template_icon_bg = 2130837892;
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
        /**
         * The picturesize_* values are numbered in text order, not megapixel order. picturesize_1m is
         * 2130837813 and falls between 19m (2130837812) and 20m (2130837814). Computing picturesize_1m
         * + 1 gives picturesize_20m, not picturesize_2m. Map sizes through the named constants
         * instead.
         */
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
        /**
         * Each *_composite value is its base value plus one. For example, selftimer_10 is 2130837846
         * and selftimer_10_composite is 2130837847. The same holds for the focus_* pairs further down,
         * such as focus_auto at 2130837626 and focus_auto_composite at 2130837627. Use the named
         * constant rather than adding 1, because reordering any name would shift the sequence.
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
        public static final int wb_custom = 2130837884;
        public static final int wb_kelvin = 2130837887;
        public static final int wb_lock = 2130837888;
        public static final int youtube = 2130837891;
        /**
         * From here to the end, the fields are declared out of numeric order. Their values fill holes
         * left in the block above. For example, increase (2130837690) lies between icon2 (2130837689)
         * and indicator_area_background (2130837691).
         */
        public static final int increase = 2130837690;
        public static final int decrease = 2130837596;
        public static final int ic_far = 2130837679;
        public static final int ic_macro = 2130837683;
        /**
         * flash_* values run consecutively from 2130837618 to 2130837624, just after flags_animation
         * (2130837617) and before focus (2130837625).
         */
        public static final int flash_auto = 2130837618;
        public static final int flash_base = 2130837619;
        public static final int flash_continuous = 2130837620;
        public static final int flash_off = 2130837621;
        public static final int flash_red_eye = 2130837622;
        public static final int flash_red_eye_fix = 2130837623;
        public static final int flash_slow_sync = 2130837624;
        /**
         * Each composite value here sits one above its base focus_* constant. The exception is
         * focus_faces_scaled (2130837632), which comes after focus_faces_composite (2130837631), so
         * the faces entries are not a simple alternating pair run.
         */
        public static final int focus_auto_composite = 2130837627;
        public static final int focus_continuous_composite = 2130837629;
        public static final int focus_faces_composite = 2130837631;
        public static final int focus_infinity_composite = 2130837634;
        public static final int focus_macro_composite = 2130837636;
        public static final int focus_manual_composite = 2130837638;
        public static final int focus_rect_error = 2130837639;
        public static final int focus_rect_focused = 2130837640;
        public static final int focus_rect_unfocused = 2130837641;
        public static final int focus_tap_composite = 2130837643;
        /**
         * There are no 40 or 70 levels among these battery icons. Code that picks an icon from a
         * percentage has to round to one of 20, 30, 50, 60, 80, 90 or full.
         */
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
        /**
         * ic_camera_back (2130837672) is lower than ic_camera_front (2130837674), even though it is
         * declared after it. ic_camera_black_48dp (2130837673) lies between them.
         */
        public static final int ic_camera_front = 2130837674;
        public static final int ic_camera_back = 2130837672;
        /**
         * The iso_* values are numbered in text order, not by sensitivity. iso_10000 directly follows
         * iso_100, and iso_50 comes after iso_400. The entries from iso_100 through iso_auto are
         * consecutive, but their offsets do not map to ISO values.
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
        public static final int metering_mode_center = 2130837711;
        public static final int metering_mode_matrix = 2130837712;
        public static final int metering_mode_spot = 2130837713;
        public static final int metering_mode_touch = 2130837714;
        public static final int ripple_button_background = 2130837843;
        public static final int ripple_circular_button_background = 2130837844;
        public static final int ripple_transparent_circular_button_background = 2130837845;
        /**
         * The wb_* values are interleaved with the ones declared above: wb_custom is 2130837884, and
         * wb_kelvin and wb_lock are 2130837887 and 2130837888. Iterating from wb_auto to
         * wb_warm_fluorescent by value therefore passes through those three as well.
         */
        public static final int wb_auto = 2130837882;
        public static final int wb_cloudy = 2130837883;
        public static final int wb_fluorescent = 2130837885;
        public static final int wb_incandescent = 2130837886;
        public static final int wb_sunny = 2130837889;
        public static final int wb_warm_fluorescent = 2130837890;
    }

    public static final class anim {
        public static final int dialog_animation_in = 0x7f040000;
        public static final int fade_in = 0x7f040001;
        public static final int fade_out = 0x7f040002;
        public static final int focus_tap = 0x7f040006;
        public static final int meter_area = 0x7f040007;
    }

    public static final class color {
        public static final int notification_area_background = 0x7f0b0000;
        public static final int preference_accent = 0x7f0b0001;
    }

    public static final class id {
        public static final int cCapture = 0x7f0e0004;
        public static final int cDecrease = 0x7f0e00fb;
        public static final int cDoNotShowAgain = 0x7f0e008f;
        public static final int cEv = 0x7f0e0005;
        public static final int cFlash = 0x7f0e0006;
        public static final int cFlashAuto = 0x7f0e010f;
        public static final int cFlashContinuous = 0x7f0e0113;
        public static final int cFlashOff = 0x7f0e0111;
        public static final int cFlashOn = 0x7f0e0110;
        public static final int cFlashRedEye = 0x7f0e0114;
        public static final int cFlashRedEyeFix = 0x7f0e0115;
        public static final int cFlashSlowSync = 0x7f0e0112;
        public static final int cFocusLock = 0x7f0e0126;
        public static final int cFocusMode = 0x7f0e0007;
        public static final int cFocusModeAuto = 0x7f0e011f;
        public static final int cFocusModeContinuous = 0x7f0e0123;
        public static final int cFocusModeFaces = 0x7f0e0122;
        public static final int cFocusModeInfinity = 0x7f0e0125;
        public static final int cFocusModeMacro = 0x7f0e0121;
        public static final int cFocusModeManual = 0x7f0e0120;
        public static final int cFocusModeTap = 0x7f0e0124;
        public static final int cISO = 0x7f0e0009;
        public static final int cIncrease = 0x7f0e00fd;
        public static final int cIso100 = 0x7f0e0149;
        public static final int cIso10000 = 0x7f0e0150;
        public static final int cIso1600 = 0x7f0e014d;
        public static final int cIso200 = 0x7f0e014a;
        public static final int cIso3200 = 0x7f0e014e;
        public static final int cIso400 = 0x7f0e014b;
        public static final int cIso50 = 0x7f0e0148;
        public static final int cIso6400 = 0x7f0e014f;
        public static final int cIso800 = 0x7f0e014c;
        public static final int cIsoAuto = 0x7f0e0147;
        public static final int cMeteringMode = 0x7f0e000a;
        public static final int cMeteringModeCenter = 0x7f0e0155;
        public static final int cMeteringModeMatrix = 0x7f0e0154;
        public static final int cMeteringModeSpot = 0x7f0e0156;
        public static final int cMeteringModeTouch = 0x7f0e0157;
        public static final int cResetImageParameters = 0x7f0e0135;
        public static final int cSetImageParameters = 0x7f0e0136;
        public static final int cWhiteBalance = 0x7f0e000f;
        public static final int cWhiteBalanceAuto = 0x7f0e016e;
        public static final int cWhiteBalanceCloudy = 0x7f0e016f;
        public static final int cWhiteBalanceFluorescent = 0x7f0e0171;
        public static final int cWhiteBalanceIncandescent = 0x7f0e0173;
        public static final int cWhiteBalanceSunny = 0x7f0e0170;
        public static final int cWhiteBalanceWarmFluorescent = 0x7f0e0172;
        public static final int coCameraOverlay = 0x7f0e0010;
        public static final int fdFocusDistanceDisplay = 0x7f0e0011;
        public static final int hdHistogramDisplay = 0x7f0e0012;
        public static final int iFocusRect = 0x7f0e0015;
        public static final int iLocationFix = 0x7f0e0016;
        public static final int iMeterRect = 0x7f0e0017;
        public static final int lISO = 0x7f0e001d;
        public static final int lPreferenceTabs = 0x7f0e00e3;
        public static final int lIndicators = 0x7f0e001e;
        public static final int lIsoScroller = 0x7f0e0145;
        public static final int layoutParameterDisplay = 0x7f0e0020;
        public static final int layoutRelative = 0x7f0e0021;
        public static final int sContrast = 0x7f0e012a;
        public static final int sPreview = 0x7f0e0025;
        public static final int sSaturation = 0x7f0e012e;
        public static final int sSharpness = 0x7f0e0132;
        public static final int sdCompensationDisplay = 0x7f0e00fe;
        public static final int sdStopsDisplay = 0x7f0e0026;
        public static final int tAperture = 0x7f0e0028;
        public static final int tBattery = 0x7f0e0029;
        public static final int tBottomBar = 0x7f0e002a;
        public static final int tBufferStatus = 0x7f0e002b;
        public static final int tContrast = 0x7f0e012b;
        public static final int tCurrentEV = 0x7f0e00fc;
        public static final int tExposureTime = 0x7f0e002e;
        public static final int tISO = 0x7f0e002f;
        public static final int tMessage = 0x7f0e00d8;
        public static final int tSaturation = 0x7f0e012f;
        public static final int tSharpness = 0x7f0e0133;
        public static final int zdZoomDisplay = 0x7f0e0031;
    }

    public static final class layout {
        public static final int do_not_show_again_dialog = 0x7f03001a;
        public static final int preferences = 0x7f030036;
        public static final int settings_ev = 0x7f03003f;
        public static final int settings_flash = 0x7f030042;
        public static final int settings_focus = 0x7f030044;
        public static final int settings_image_parameters = 0x7f030045;
        public static final int settings_iso = 0x7f030047;
        public static final int settings_metering_mode = 0x7f030049;
        public static final int settings_white_balance = 0x7f03004d;
    }

    public static final class raw {
        public static final int focus_error = 0x7f060000;
        public static final int focus_success = 0x7f060001;
        public static final int shutter_d200 = 0x7f060002;
        public static final int shutter_d30 = 0x7f060005;
        public static final int shutter_synth = 0x7f060008;
        public static final int timer_final_second = 0x7f060009;
        public static final int timer_increment = 0x7f06000a;
    }

    public static final class string {
        public static final int ae_l_awb_l_is_not_supported = 0x7f080000;
        public static final int counter_options = 0x7f080039;
        public static final int double_back_key_message = 0x7f08000e;
        public static final int error_opening_camera_driver_a_device_restart_might_me_required = 0x7f080012;
        public static final int manual_focus_information = 0x7f08001c;
        public static final int reset_counter = 0x7f08003a;
        public static final int touch_metering_is_not_supported = 0x7f080036;
    }

    public static final class style {
        public static final int Animations_GrowFromCenter2 = 0x7f090001;
        public static final int Animations_GrowRight = 0x7f090002;
        public static final int Animations_GrowUp = 0x7f090003;
    }
}
