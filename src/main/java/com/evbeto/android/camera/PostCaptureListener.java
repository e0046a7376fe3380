package com.evbeto.android.camera;

import com.evbeto.android.corecamera.ActionCallback;

final class PostCaptureListener implements ActionCallback
{
	final Main main;

	PostCaptureListener(final Main main) {
		super();
		this.main = main;
	}

	@Override
	public final void onAction() {
		// Capture state is reset first, then a quick save is attempted; nothing is returned.
		main.resetCaptureState();
		main.tryQuickSave();
	}
}
