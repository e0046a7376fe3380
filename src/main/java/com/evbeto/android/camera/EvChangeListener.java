package com.evbeto.android.camera;

import com.evbeto.android.corecamera.ActionCallback;

final class EvChangeListener implements ActionCallback
{
	final Main main;

	EvChangeListener(final Main main) {
		super();
		this.main = main;
	}

	@Override
	public final void onAction() {
		// The stops display is updated first, then the image parameters are refreshed.
		main.updateStopsAndBracketing();
		main.refreshImageParameters();
	}
}
