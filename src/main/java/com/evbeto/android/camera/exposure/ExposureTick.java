package com.evbeto.android.camera.exposure;

final class ExposureTick implements Runnable {

    final ExposureController controller;

    ExposureTick(ExposureController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Reschedules only while not ready and no frame has come; any later run notifies the
        // listener, which must be set.
        if( !this.controller.ready && this.controller.frameCount == 0) {
            // No frame yet: wait one more second before notifying
            this.controller.ready = true;
            this.controller.handler.postDelayed(this.controller.tick, 1000L);
        }

        else {
            this.controller.listener.onExposure();
        }
    }
}
