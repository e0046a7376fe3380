package com.evbeto.android.camera;

/**
 * Each constant is an Android resource ID of the form 0xPPTTEEEE: package byte, type byte, then a
 * 16-bit entry index. Every value in this class shares the upper half 0x7F0E, so only the low 16
 * bits tell IDs apart. The values must match the resource table packaged with the app. A number
 * that has no matching entry makes view lookups such as findViewById return null. These are
 * compile-time constants, so javac copies each value into every class that reads it. Changing a
 * number here without recompiling those classes leaves them holding the old value. Fields are
 * listed alphabetically, not by value, so neighbouring lines do not mean neighbouring IDs.
 */
public final class R$id {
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
