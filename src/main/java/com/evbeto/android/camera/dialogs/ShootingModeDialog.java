/*
 * Popup panel listing the shooting modes. A click first hides the panel, then either opens a
 * sub-panel for bracketing, the intervalometer or the self-timer, or toggles a camera controller
 * flag for stabilization, burst or tap-to-shoot. The bracketing and intervalometer sub-panels
 * report a selection as state 1 or 2 through the state listener, and post start and stop events
 * while they are shown. Toggling burst or tap-to-shoot confirms the new state with a toast.
 */
package com.evbeto.android.camera.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.StateListener;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.panel.PopupPanel;
import com.evbeto.android.corecamera.ui.CameraToast;
import com.evbeto.android.corecamera.utils.InfoDialogBuilder;

public final class ShootingModeDialog extends PopupPanel implements View.OnClickListener {
    ShootingModeDialog self;
    StateListener stateListener;

    public ShootingModeDialog(final Context context, final CameraCapabilities cameraCapabilities) {
        super(context, cameraCapabilities);
        self = this;
    }

    /**
     * Sets the listener that receives the bracketing (1) and intervalometer (2) selections and
     * returns this for chaining. It must be called before either sub-panel reports a selection.
     */
    public final ShootingModeDialog listener(final StateListener stateListener) {
        this.stateListener = stateListener;
        return this;
    }

    @Override
    public final void populate() {
        this.show(R.layout.settings_shooting_mode, new ShootingModeViewBinder(this), R.style.Animations_GrowRight, Gravity.LEFT);
    }

    @Override
    public final void onClick(final View view) {
        // showToast starts true and is cleared only when the tap-to-shoot info dialog appears.
        boolean showToast = true;
        // Hiding comes first, so the panel closes on every click, including one whose id matches
        // nothing.
        this.hide();
        final int id = view.getId();
        if (id == R.id.cShootingModeBracketing) {
            // The bracketing panel is anchored to the clicked view. The intervalometer panel below
            // gets no anchor and receives the controller's intervalometer rather than the
            // controller itself.
            new BracketingSettings(this.context, this.cameraController).setSettings(new BracketingSelectedListener(this)).setListener(new BracketingCallbacks(this)).setAnchorView(view).populate();
            return;
        }
        if (id == R.id.cShootingModeIntervalometer) {
            new IntervalometerSettings(this.context, this.cameraController.getIntervalometer()).setSettings(new IntervalometerSelectedListener(this)).setListener(new IntervalometerCallbacks(this)).populate();
            return;
        }
        if (id == R.id.cShootingModeSelfTimer) {
            final SelfTimerDialog selfTimerDialog = new SelfTimerDialog(this.context, this.cameraController);
            selfTimerDialog.setAnchorView(view);
            selfTimerDialog.populate();
            return;
        }
        if (id == R.id.cImageStabilization) {
            // Stabilization toggles without a toast.
            this.cameraController.setStabilizationEnabled(!this.cameraController.isStabilizationEnabled());
            return;
        }
        if (id == R.id.cBurstMode) {
            this.cameraController.setBurstMode(!this.cameraController.isBurstMode());
            CameraToast.makeText(this.context, this.cameraController.isBurstMode() ? R.string.burst_mode_enabled : R.string.burst_mode_disabled, Toast.LENGTH_SHORT).show();
            return;
        }
        if (id == R.id.cTapToShoot) {
            this.cameraController.setTapToShoot(!this.cameraController.isTapToShoot());
            // The toast is only shown when the information dialog did not appear
            if (!this.cameraController.isTapToShoot()) {
                showToast = true;
            } else {
                // A true result from show suppresses the toast. A false result, like every switch
                // to off, shows it.
                if (!new InfoDialogBuilder(this.context, "tap_to_shoot").setMessage(R.string.tap_to_shoot_information).setInfoOnly().setPositiveButton(android.R.string.ok, null).show()) {
                    showToast = true;
                } else {
                    showToast = false;
                }
            }
            if (showToast) {
                CameraToast.makeText(this.context, this.cameraController.isTapToShoot() ? R.string.tap_to_shoot_enabled : R.string.tap_to_shoot_disabled, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
