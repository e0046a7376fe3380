package com.evbeto.android.corecamera;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;

/**
 * Plays the camera's sounds. The preferences camera_sound (on or off), camera_sound_volume (in
 * percent) and camera_shutter_sound_set (0, 1 or 2) control them.
 */
@SuppressWarnings("deprecation")
public final class FeedbackPlayer {

    /**
     * The system stream is muted during a capture, so the sounds play on the music stream.
     */
    private final SoundPool soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
    private final SparseIntArray sounds = new SparseIntArray();
    private final int[] shutterSounds = new int[3];
    private boolean enabled;
    private float volume;
    private int shutterSound;
    private int streamId = 0;

    /**
     * Codes: 0 focus success, 4 focus error, 9 a self-timer second, 10 one of its last seconds.
     */
    public FeedbackPlayer(Context context) {
        sounds.put(0, soundPool.load(context, R.raw.focus_success, 1));
        sounds.put(4, soundPool.load(context, R.raw.focus_error, 1));
        sounds.put(9, soundPool.load(context, R.raw.timer_increment, 1));
        sounds.put(10, soundPool.load(context, R.raw.timer_final_second, 1));
        shutterSounds[0] = soundPool.load(context, R.raw.shutter_d200, 1);
        shutterSounds[1] = soundPool.load(context, R.raw.shutter_d30, 1);
        shutterSounds[2] = soundPool.load(context, R.raw.shutter_synth, 1);
        loadSettings(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * A set outside 0 to 2 falls back to set 0.
     */
    public final void loadSettings(SharedPreferences prefs) {
        enabled = prefs.getBoolean("camera_sound", true);
        volume = Integer.parseInt(prefs.getString("camera_sound_volume", "100")) / 100f;
        int set = Integer.parseInt(prefs.getString("camera_shutter_sound_set", "0"));
        shutterSound = shutterSounds[set >= 0 && set < shutterSounds.length ? set : 0];
    }

    /**
     * Unknown codes play nothing.
     */
    public final void play(int code) {
        if (sounds.indexOfKey(code) >= 0)
            playLoaded(sounds.get(code));
    }

    public final void playShutterSound() {
        playLoaded(shutterSound);
    }

    private void playLoaded(int soundId) {
        if (enabled)
            streamId = soundPool.play(soundId, volume, volume, 1, 0, 1f);
    }

    public final void stop() {
        soundPool.stop(streamId);
    }

    public final boolean isEnabled() {
        return enabled;
    }
}
