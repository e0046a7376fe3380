/*
 * Popup panel offering four program choices: auto, shutter priority, aperture priority and manual.
 * A click hides the panel, then either sets auto exposure or opens the follow-up panel for that
 * choice. That panel's completion reaches this dialog's callback through a wrapper, and the
 * callback also runs right after every click. showExposurePanel can be used on its own and picks
 * one of two exposure panels depending on camera support.
 */
package com.evbeto.android.camera.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.ActionCallback;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.panel.PopupPanel;
import com.evbeto.android.corecamera.util.Alignments;

public final class ProgramModeDialog extends PopupPanel implements View.OnClickListener {

    /**
     * Package-private so ApertureDoneCallback and ManualDoneCallback can read it when their panels
     * finish.
     */
    ActionCallback callback;
    ProgramModeDialog self;

    public ProgramModeDialog(Context context, CameraCapabilities cameraCapabilities) {
        super(context, cameraCapabilities);
        this.self = this;
    }

    public static void showExposurePanel(Context context, CameraCapabilities camera, ActionCallback action) {
        // Cameras without mode 5 get the plain ExposureSettings panel and others get
        // ManualExposureSettings; both wrap action, so action must be non-null when they fire.
        if (!camera.isExposureModeSupported(5)) {
            new ExposureSettings(context, camera)
                    .setSettings(new BasicDialogCallback(action))
                    .align(Alignments.forPanel())
                    .setAnchorView(null)
                    .populate();
            return;
        }

        new ManualExposureSettings(context, camera)
                .setSettings(new ProgramDialogCallback(action))
                .align(Alignments.forPanel())
                .setAnchorView(null)
                .populate();
    }

    public final ProgramModeDialog setCallback(ActionCallback actionCallback) {
        this.callback = actionCallback;
        return this;
    }

    @Override
    public final void populate() {
        super.show(R.layout.settings_program, new ProgramModeViewBinder(this), R.style.Animations_GrowRight, Gravity.LEFT);
    }

    @Override
    public final void onClick(View v) {
        // Hidden before the branch, so even a click matching no id closes the panel.
        this.hide();
        int id = v.getId();
        if (id == R.id.cProgramAuto) {
            this.cameraController.setExposureMode(0);
        } else if (id == R.id.cProgramShutterPriority) {
            // The current callback is passed itself rather than through this dialog, so later
            // setCallback changes do not reach that panel.
            showExposurePanel(this.context, this.cameraController, this.callback);
        } else if (id == R.id.cProgramAperturePriority) {
            (new ApertureSettings(this.context, this.cameraController))
                    .setSettings(new ApertureDoneCallback(this))
                    .align(Alignments.forPanel())
                    .populate();
        } else if (id == R.id.cProgramManual) {
            (new ManualModeDialog(this.context, this.cameraController))
                    .setCallback(new ManualDoneCallback(this))
                    .align(Alignments.forPanel())
                    .populate();
        }

        // This runs as soon as the follow-up panel opens, before it completes; completion calls
        // the callback again through its wrapper. callback must be set before any click.
        this.callback.onAction();
    }
}
