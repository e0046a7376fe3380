/*
 * Times the end of an exposure on a Handler and owns the DigitalFilm that frames accumulate into.
 * start posts ExposureTick after intervalMs. The tick waits one more second if no frame has been
 * counted yet; otherwise it tells the listener, which must be set by then.
 */
package com.evbeto.android.camera.exposure;

import android.os.Handler;

public final class ExposureController {

    ExposureListener listener;
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so the controller must be
     * created on a thread that has one.
     */
    Handler          handler = new Handler();
    private int      intervalMs;
    public int       frameCount = 0;
    boolean          ready   = false;
    Runnable tick    = new ExposureTick(this);
    public DigitalFilm film;

    public ExposureController(int intervalMs, int width, int height) throws Exception {
        this.intervalMs = intervalMs;
        try {
            film = new DigitalFilm(width, height);
        }
        catch( Exception e ) {
            throw new Exception("Cannot initialize the exposure controller (digital film error)");
        }
    }

    public final void start() {
        handler.postDelayed(this.tick, this.intervalMs);
    }

    public final void setListener(ExposureListener listener) {
        this.listener = listener;
    }
}
