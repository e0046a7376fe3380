/*
 * Shows the metering layout as a popup, and MeteringViewBinder wires its buttons to this panel's
 * onClick. setUpdater has to be called before any button is clicked, because onClick calls the
 * updater unconditionally.
 */
package com.evbeto.android.corecamera.panels;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.evbeto.android.corecamera.ActionCallback;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.R;
import com.evbeto.android.corecamera.panel.PopupPanel;

/**
 * Metering mode picker: 0 matrix, 1 centre-weighted, 2 spot, 3 touch. Each button sets its mode,
 * then the panel notifies the updater and closes.
 */
public final class MeteringPanel extends PopupPanel implements OnClickListener {

	private ActionCallback updater;
	/**
	 * MeteringViewBinder registers this reference as the click listener of every metering button.
	 */
	MeteringPanel self = this;

	public MeteringPanel(Context context, CameraCapabilities cameraController) {
		super(context, cameraController);
	}

	@Override
	public final void populate() {
		// Passing this panel gives the binder both the click listener and the camera controller it
		// reads.
		show(R.layout.settings_metering_mode, new MeteringViewBinder(this), R.style.Animations_GrowRight, Gravity.LEFT);
	}

	/**
	 * Returns the panel so the call can be chained onto the constructor.
	 */
	public final MeteringPanel setUpdater(ActionCallback updater) {
		this.updater = updater;
		return this;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();

		// Mode numbers must match MeteringViewBinder's highlight switch.
		if (id == R.id.cMeteringModeMatrix) {
			cameraController.setMeteringMode(0);
		} else if (id == R.id.cMeteringModeCenter) {
			cameraController.setMeteringMode(1);
		} else if (id == R.id.cMeteringModeSpot) {
			cameraController.setMeteringMode(2);
		} else if (id == R.id.cMeteringModeTouch) {
			cameraController.setMeteringMode(3);
		}
		// Reached for every id, even one that matched no branch.
		updater.onAction();
		hide();
	}
}
