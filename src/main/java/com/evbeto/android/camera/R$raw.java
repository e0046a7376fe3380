package com.evbeto.android.camera;

/**
 * Raw ids rise by one in name order from 2131099648 (0x7f060000), so an entry added mid-order
 * shifts every later id.
 */
public final class R$raw {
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
