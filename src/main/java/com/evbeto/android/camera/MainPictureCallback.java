/*
 * Handles the encoded picture from a capture. It first unmutes the system stream, may restore the
 * ringer mode, and releases the exposure and white-balance lock. It then either shows parameters
 * for a buffer-only frame, or saves the JPEG and goes on to the next zoom-sequence step, the next
 * burst shot or a plain preview restart. A null array skips all image handling but still does the
 * audio and lock restores.
 */
package com.evbeto.android.camera;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.evbeto.android.camera.compat.PictureCallback;

final class MainPictureCallback implements PictureCallback {
    final Main main;

    MainPictureCallback(final Main main) {
        super();
        this.main = main;
    }

    @Override
    public final void onPictureTaken(final byte[] array) {
        // Read once for the ringer check. The field itself is tested again at the branch below,
        // which also clears it.
        final boolean bufferOnly = main.bufferOnly;
        final AudioManager audioManager = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
            // The ringer mode is put back only when feedback sound is disabled or the frame is
            // buffer-only.
            if (!main.feedbackPlayer.isEnabled() || bufferOnly) {
                audioManager.setRingerMode(main.savedRingerMode);
            }
        }
        main.unlockAeAwb();
        main.restoreOnePlusRawAndJpeg();
        if (array != null) {
            // Buffer-only frames go to showImageParameters and bypass the sequence and burst handling
            // below; the preview that the capture stopped starts again.
            if (main.bufferOnly) {
                main.showImageParameters(array);
                if (main.jobSubmitter != null) {
                    main.jobSubmitter.notifyCaptured();
                }
                // Cleared so the next capture is saved normally unless something sets the flag
                // again.
                main.bufferOnly = false;
                main.restartPreview();
            } else {
                main.saveJpegData(array, main.isImageCaptureIntent);
                if (main.jobSubmitter != null) {
                    main.jobSubmitter.notifyCaptured();
                }
                main.refreshGalleryButton();
                main.onFocusStateChanged(0);
                // Capture intents skip the zoom sequence and fall through to the burst or plain
                // restart branches.
                if (main.zoomSequencer != null && !main.isImageCaptureIntent) {
                    if (!main.zoomSequencer.isFinished()) {
                        main.zoomSequencer.nextStep();
                        // saving is cleared before the next step's takePicture. The return also
                        // skips the raw-preference reload and the final clear below.
                        main.saving = false;
                        main.takePicture(false);
                        return;
                    }
                    // With the sequence finished, zoom is restored and the sequencer dropped.
                    // Status 0 is shown only when the intervalometer is not running.
                    main.zoomSequencer.restoreZoom();
                    main.zoomSequencer = null;
                    main.restartPreview();
                    main.captureLock.setEnabled(true);
                    if (!main.capabilities.getIntervalometer().isRunning()) {
                        main.showStatus(0);
                    }
                } else if (main.keyHeld && main.capabilities.isBurstMode()) {
                    // Burst mode: take the next picture shortly while the key is held
                    main.saving = false;
                    // The next shot is posted 10 ms later. This return skips the raw-preference
                    // reload below.
                    new Handler().postDelayed(new NextBurstPictureTask(this), 10L);
                    return;
                } else {
                    main.restartPreview();
                    main.captureLock.setEnabled(true);
                }
            }
            // A pending RAW preference change is applied only after a capture that ends here,
            // never between sequence or burst shots, since those return earlier.
            if (main.rawChangePending) {
                main.loadRawPreferences();
                main.rawChangePending = false;
            }
            main.saving = false;
        }
    }
}
