package com.evbeto.android.corecamera;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the preview: two fingers pinch the zoom a step at a time, one finger goes to the
 * gesture detector (tap to focus, double tap to lock, long press to meter).
 */
final class TouchListener implements View.OnTouchListener {
    /** How far the fingers must spread or close, as a ratio, for one zoom step. */
    private static final float STEP = 1.15f;

    final BaseCamera camera;

    TouchListener(BaseCamera camera) {
        this.camera = camera;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return camera.gestureDetector.onTouchEvent(event);
        }
        float spacing = CameraUtils.getPinchSpacing(event);
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            camera.lastPinchSpacing = spacing;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && camera.lastPinchSpacing > 0
                && camera.capabilities != null) {
            camera.zoomInSpacing = camera.lastPinchSpacing * STEP;
            camera.zoomOutSpacing = camera.lastPinchSpacing / STEP;
            if (spacing > camera.zoomInSpacing) {
                camera.capabilities.zoomIn();
            } else if (spacing < camera.zoomOutSpacing) {
                camera.capabilities.zoomOut();
            } else {
                return true;
            }
            camera.lastPinchSpacing = spacing;
            camera.updateZoomDisplay();
        }
        return true;
    }
}
