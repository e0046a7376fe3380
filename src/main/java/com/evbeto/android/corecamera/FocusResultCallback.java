package com.evbeto.android.corecamera;

import com.evbeto.android.camera.compat.AutoFocusCallback;

/**
 * FocusResultCallback.java
 */

final class FocusResultCallback implements AutoFocusCallback {

    final BaseCamera camera;
    
    FocusResultCallback(BaseCamera camera) {
        this.camera = camera;    
    }

    @Override
    public final void onAutoFocus(boolean success) {
        this.camera.stopFocusIndicator();
        // The raw result is passed through checkFocusResult first. Focus state 1 means success and
        // 2 means failure. The in-progress flag is cleared before onFocusCompleted runs, so that
        // handler sees no focus pending.
        success = this.camera.capabilities.checkFocusResult(success);
        if (success)
            this.camera.onFocusStateChanged(1);
        else
            this.camera.onFocusStateChanged(2);
        
        this.camera.focusing = false;
        this.camera.onFocusCompleted(success);
    }

}
