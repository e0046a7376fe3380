/*
 * Popup offering the flash modes. Each button maps to one controller flash mode number, and any
 * click sets that mode, notifies the updater and closes the panel.
 */
package com.evbeto.android.corecamera.panel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.evbeto.android.corecamera.ActionCallback;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.R;

public final class FlashPanel extends PopupPanel implements OnClickListener {

	private ActionCallback updater;
	FlashPanel self = this;
	
	public FlashPanel(Context context, CameraCapabilities cameraController) {
		super(context, cameraController);
	}

	@Override
	public final void populate() {
		show(R.layout.settings_flash, new FlashViewBinder(this), R.style.Animations_GrowRight, Gravity.LEFT);
	}

	public final FlashPanel setUpdater(ActionCallback updater) {
		this.updater = updater;
		return this;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		
		if (id == R.id.cFlashAuto) {
			// These numbers must match the switch and support checks in FlashViewBinder, which use
			// the same mapping; for example, on is 2 and slow sync is 1.
			cameraController.setFlashMode(0);
		} else if (id == R.id.cFlashOn) {
			cameraController.setFlashMode(2);
		} else if (id == R.id.cFlashOff) {
			cameraController.setFlashMode(3);
		} else if (id == R.id.cFlashSlowSync) {
			cameraController.setFlashMode(1);
		} else if (id == R.id.cFlashContinuous) {
			cameraController.setFlashMode(4);
		} else if (id == R.id.cFlashRedEye) {
			cameraController.setFlashMode(5);
		} else if (id == R.id.cFlashRedEyeFix) {
			cameraController.setFlashMode(6);
		}
		// Runs even for an unmatched id, so the panel closes on any click.
		updater.onAction();
		hide();
	}
}
