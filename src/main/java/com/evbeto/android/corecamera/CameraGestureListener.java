/*
 * Turns gesture-detector callbacks into actions on the BaseCamera passed in at construction. A
 * single tap goes to handleSingleTap only while the capabilities are not busy. A double tap
 * toggles the exposure lock and makes the white-balance lock follow it. A long press shows a
 * metering rectangle at the touch point and flags the metering point as set. A confirmed single
 * tap triggers no camera action and returns false.
 */
package com.evbeto.android.corecamera;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.evbeto.android.corecamera.ui.CameraToast;

/**
 * CameraGestureListener.java
 */

final class CameraGestureListener extends GestureDetector.SimpleOnGestureListener {

    final BaseCamera camera;

    CameraGestureListener(BaseCamera camera) {
        super();
        this.camera = camera;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        BaseCamera.placeholder();

        // While busy the tap is not forwarded and false reports it as unhandled.
        if(!this.camera.capabilities.isBusy()) {
            this.camera.handleSingleTap(e);
            return true;
        }
                    
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        BaseCamera.placeholder();
        BaseCamera.placeholder();
        return false;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        BaseCamera.placeholder();
        if(this.camera.capabilities.isAeLockSupported() && this.camera.capabilities.isAwbLockSupported()) {
            this.camera.capabilities.setAeLocked(!this.camera.capabilities.isAeLocked());
            // The AWB lock copies the AE lock state as read after the toggle, so both locks end up
            // in the same state whatever AWB was before.
            this.camera.capabilities.setAwbLocked(this.camera.capabilities.isAeLocked());
        } else {
            CameraToast.makeText(this.camera.context, R.string.ae_l_awb_l_is_not_supported, Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        BaseCamera.placeholder();
        if (this.camera.capabilities.isTouchMeteringSupported()) {
            // Touch coordinates are truncated to whole pixels. meteringPointSet is raised only on
            // this supported path.
            this.camera.showMeterRect((int)e.getX(), (int)e.getY(), true);
            this.camera.meteringPointSet = true;
        } else {
            CameraToast.makeText(this.camera.context, R.string.touch_metering_is_not_supported, Toast.LENGTH_SHORT).show();
        }
    }

}
