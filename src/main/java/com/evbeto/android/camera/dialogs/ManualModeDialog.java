/*
 * Popup panel for choosing shutter speed and aperture by hand. It seeds both readings from the
 * camera's current values, and each selection from a display or preset button stores one reading.
 * The exposure mode then depends on which readings are known: one reading alone sets only that
 * value, and both together are applied in a single call. After each change the callback fires, and
 * a button press also hides the panel.
 */
package com.evbeto.android.camera.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.ActionCallback;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.panel.PopupPanel;
import com.evbeto.android.corecamera.stats.SampleReading;
import com.evbeto.android.corecamera.ui.ApertureSelectionListener;
import com.evbeto.android.corecamera.ui.ExposureSelectionListener;

public final class ManualModeDialog extends PopupPanel implements View.OnClickListener,
        ApertureSelectionListener, ExposureSelectionListener {

    private ActionCallback callback;
    CameraCapabilities camera;
    /**
     * Lets ManualModeViewBinder register this dialog as click and selection listener.
     */
    ManualModeDialog self;
    private SampleReading exposure;
    private SampleReading aperture;

    public ManualModeDialog(Context context, CameraCapabilities cameraCapabilities) {
        super(context, cameraCapabilities);
        this.self = this;
        this.exposure = null;
        this.aperture = null;
        this.camera = cameraCapabilities;
        // Either reading may come back null, which the selection handlers treat as not yet chosen.
        this.exposure = this.camera.getShutterSpeed();
        this.aperture = this.camera.getAperture();
    }

    public final ManualModeDialog setCallback(ActionCallback actionCallback) {
        this.callback = actionCallback;
        return this;
    }

    @Override
    public final void populate() {
        // ManualModeViewBinder is the initializer that wires this layout's buttons and displays
        // back to this dialog.
        super.show(R.layout.settings_manual_mode, new ManualModeViewBinder(this), R.style.Animations_GrowRight, Gravity.LEFT);
    }

    @Override
    public final void onApertureSelected(SampleReading aperture) {
        this.aperture = aperture;
        // With no exposure known, only the aperture is applied under mode 6; otherwise both go to
        // the camera together under mode 7, and onExposureSelected mirrors this with mode 5.
        if (this.exposure == null) {
            this.camera.setExposureMode(6);
            this.camera.setAperture(this.aperture);
        } else {
            this.camera.setExposureMode(7);
            this.camera.setExposureAndAperture(this.exposure, this.aperture);
        }

        // callback must be set through setCallback before any selection, or this call throws
        // NullPointerException.
        this.callback.onAction();
    }

    @Override
    public final void onExposureSelected(SampleReading exposure) {
        this.exposure = exposure;
        if (this.aperture == null) {
            this.camera.setExposureMode(5);
            this.camera.setShutterSpeed(this.exposure);
        } else {
            this.camera.setExposureMode(7);
            this.camera.setExposureAndAperture(this.exposure, this.aperture);
        }

        this.callback.onAction();
    }

    @Override
    public final void onClick(View view) {
        // Preset buttons reuse the selection handlers, so a preset notifies the callback twice:
        // once inside the handler and once below. The auto button only sets mode 0 and leaves the
        // stored readings unchanged.
        int id = view.getId();
        if (id == R.id.cExposureAuto) {
            this.camera.setExposureMode(0);
        } else if (id == R.id.cExposureLongest) {
            // Longest picks the exposure range's minimum sample and shortest its maximum; the
            // aperture buttons map largest to minimum and smallest to maximum the same way.
            this.onExposureSelected(this.camera.getExposureRange().getMinimumSample());
        } else if (id == R.id.cExposureShortest) {
            this.onExposureSelected(this.camera.getExposureRange().getMaximumSample());
        } else if (id == R.id.cApertureLargest) {
            this.onApertureSelected(this.camera.getApertureRange().getMinimumSample());
        } else if (id == R.id.cApertureSmallest) {
            this.onApertureSelected(this.camera.getApertureRange().getMaximumSample());
        }

        // Every click, including an id matching no branch, notifies the callback and closes the
        // panel.
        this.callback.onAction();
        this.hide();
    }
}
