package com.evbeto.android.camera;

import android.content.Context;
import android.media.AudioManager;
import android.view.animation.AnimationUtils;

import com.evbeto.android.camera.compat.ShutterCallback;

final class MainShutterCallback implements ShutterCallback {
    final Main main;

    MainShutterCallback(final Main main) {
        super();
        this.main = main;
    }

    @Override
    public final void onShutter() {
        if (!main.bufferOnly) {
            main.feedbackPlayer.playShutterSound();
        }
        // The system stream is unmuted on every shutter; the ringer mode is restored only when the
        // sound player is off, or in buffer-only mode, as takePicture silenced it then.
        final boolean bufferOnly = main.bufferOnly;
        final AudioManager audioManager = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
        if (!main.feedbackPlayer.isEnabled() || bufferOnly) {
            audioManager.setRingerMode(main.savedRingerMode);
        }
        // Both shutter sound and animation are skipped for buffer-only captures.
        if (!main.bufferOnly) {
            main.previewView.startAnimation(AnimationUtils.loadAnimation(main, R.anim.shot_end));
        }
    }
}
