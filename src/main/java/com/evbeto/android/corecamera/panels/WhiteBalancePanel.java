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
 * White balance picker. Each button sets its camera white balance value, then the panel notifies
 * the updater and closes.
 */
public final class WhiteBalancePanel extends PopupPanel implements OnClickListener {

	private ActionCallback updater;
	WhiteBalancePanel self = this;

	public WhiteBalancePanel(Context context, CameraCapabilities cameraController) {
		super(context, cameraController);
	}

	@Override
	public final void populate() {
		show(R.layout.settings_white_balance, new WhiteBalanceViewBinder(this), R.style.Animations_GrowRight, Gravity.LEFT);
	}

	public final WhiteBalancePanel setUpdater(ActionCallback updater) {
		this.updater = updater;
		return this;
	}

	@Override
	public final void onClick(View v) {
		String value = WhiteBalanceViewBinder.valueOf(v.getId());
		// An unknown id changes nothing, but the panel still notifies and closes.
		if (value != null) {
			cameraController.setWhiteBalance(value);
		}
		updater.onAction();
		hide();
	}
}
