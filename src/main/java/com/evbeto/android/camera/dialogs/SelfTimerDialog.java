/*
 * Popup panel for choosing the self-timer delay. Its view binder makes this panel the click
 * listener of the four buttons. A click stores 0, 2000, 5000 or 10000 ms in the camera controller,
 * runs the selection callback and hides the panel.
 */
package com.evbeto.android.camera.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.ActionCallback;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.panel.PopupPanel;

public final class SelfTimerDialog extends PopupPanel implements View.OnClickListener {
    /**
     * Reference to this panel that the view binder sets as each button's click listener.
     */
    SelfTimerDialog self;
    private ActionCallback selectionCallback;

    public SelfTimerDialog(final Context context, final CameraCapabilities cameraCapabilities) {
        super(context, cameraCapabilities);
        self = this;
        selectionCallback = new EmptyCallback(this);
    }

    @Override
    public final void populate() {
        this.show(R.layout.settings_selftimer, new SelfTimerViewBinder(this), R.style.Animations_GrowRight, Gravity.LEFT);
    }

    @Override
    public final void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.cSelftimerOff) {
            this.cameraController.setSelfTimer(0);
        } else if (id == R.id.cSelftimer2) {
            this.cameraController.setSelfTimer(2000);
        } else if (id == R.id.cSelftimer5) {
            this.cameraController.setSelfTimer(5000);
        } else if (id == R.id.cSelftimer10) {
            this.cameraController.setSelfTimer(10000);
        }
        // The callback and hide run for any clicked view, even one matching no id, which leaves
        // the timer unchanged.
        this.selectionCallback.onAction();
        this.hide();
    }
}
