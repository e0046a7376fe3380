/*
 * Popup offering focus modes and a focus lock toggle. Each mode button sets one controller focus
 * mode number, and every click then notifies the updater and closes the panel.
 */
package com.evbeto.android.corecamera.panel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.evbeto.android.corecamera.ActionCallback;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.R;
import com.evbeto.android.corecamera.utils.InfoDialogBuilder;

public final class FocusPanel extends PopupPanel implements OnClickListener {

	private ActionCallback updater;
	
	FocusPanel self = this;
	
	public FocusPanel(Context context, CameraCapabilities cameraController) {
		super(context, cameraController);
	}

	@Override
	public final void populate() {
		show(R.layout.settings_focus, new FocusViewBinder(this), R.style.Animations_GrowUp, Gravity.BOTTOM);
	}

	public final FocusPanel setUpdater(ActionCallback updater) {
		this.updater = updater;
		return this;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		
		if (id == R.id.cFocusModeAuto) {
			cameraController.setFocusMode(0);
		} else if (id == R.id.cFocusModeManual) {
			cameraController.setFocusMode(6);
			// Choosing manual focus also opens an information dialog that offers a
			// do-not-show-again option.
			new InfoDialogBuilder(context, "dnsa-manual-focus-information")
					.setMessage(R.string.manual_focus_information)
					.enableDoNotShowAgain().setPositiveButton(android.R.string.ok, null).show();
		} else if (id == R.id.cFocusModeMacro) {
			cameraController.setFocusMode(1);
		} else if (id == R.id.cFocusModeFaces) {
			cameraController.setFocusMode(2);
			// Face mode starts again from focus area index 0 each time it is chosen here.
			cameraController.setFocusAreaIndex(0);
		} else if (id == R.id.cFocusModeContinuous) {
			cameraController.setFocusMode(5);
		} else if (id == R.id.cFocusModeInfinity) {
			cameraController.setFocusMode(4);
		} else if (id == R.id.cFocusModeTap) {
			cameraController.setFocusMode(3);
		} else if (id == R.id.cFocusLock) {
			// Toggles the lock without setting a mode. FocusViewBinder highlights the lock button
			// while it is on.
			cameraController.setFocusLocked(!cameraController.isFocusLocked());
		}
		// Runs even for an unmatched id, so the panel closes on any click.
		updater.onAction();
		hide();		
	}
}
