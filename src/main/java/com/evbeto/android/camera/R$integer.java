package com.evbeto.android.camera;

/**
 * These integer resource IDs use type byte 0x0D. For example, abc_max_action_buttons = 2131558400
 * = 0x7F0D0000, entry 0. The ten entries here run from 0 to 9.
 */
public final class R$integer {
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
