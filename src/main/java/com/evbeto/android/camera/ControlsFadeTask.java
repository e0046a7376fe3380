/*
 * Animates the alpha of the main camera control views to hide, dim or show them, depending on the
 * mode given at construction.
 */
package com.evbeto.android.camera;

import android.view.View;
import android.widget.LinearLayout;

import com.nineoldandroids.view.ViewPropertyAnimator;

final class ControlsFadeTask implements java.lang.Runnable {
	final Main main;
	/**
	 * Mode 1 hides fully, 2 hides everything except the stops display, 3 dims to 0.2, and any
	 * other value shows everything.
	 */
	final int mode;
	
	ControlsFadeTask(Main main, int mode) {
		this.main = main;
		this.mode = mode;
	}
	
	public void run() {
		boolean hidden = false;
		boolean keepStopsDisplay = false;
		switch(mode) {
		case 1:
		case 3:
			hidden = true;
			keepStopsDisplay = false;
			break;
		case 2:
			hidden = true;
			keepStopsDisplay = true;
			break;
		default:
			hidden = false;
			keepStopsDisplay = false;
		}
		// Worked values: mode 3 gives 0.2, modes 1 and 2 give 0.0, and anything else, such as 0,
		// gives 1.0.
		float value = hidden ? (mode == 3 ? 0.2f : 0.0f) : 1.0f;
		View cCapture = main.findViewById(R.id.cCapture);
		View cPreferences = main.findViewById(R.id.cPreferences);
		View cWhiteBalance = main.findViewById(R.id.cWhiteBalance);
		LinearLayout layoutSecondary = (LinearLayout) main.findViewById(R.id.layoutSecondaryControls);
		View sdDisplay = main.findViewById(R.id.sdStopsDisplay);
		View tBottom = main.findViewById(R.id.tBottomBar);
		LinearLayout layoutPrimary = (LinearLayout) main.findViewById(R.id.layoutMainControls);
		View cSwitch = main.findViewById(R.id.cSwitchToVideo);
		
		// Each animation starts from the view's current alpha, so running the same mode twice
		// leaves the views where they are.
		ViewPropertyAnimator.animate(cCapture).alpha(value);
		ViewPropertyAnimator.animate(cPreferences).alpha(value);
		ViewPropertyAnimator.animate(layoutSecondary).alpha(value);
		// In mode 2 the stops display keeps whatever alpha it already has.
		if(!keepStopsDisplay) ViewPropertyAnimator.animate(sdDisplay).alpha(value);
		ViewPropertyAnimator.animate(tBottom).alpha(value);
		ViewPropertyAnimator.animate(layoutPrimary).alpha(value);
		ViewPropertyAnimator.animate(cWhiteBalance).alpha(value);
		ViewPropertyAnimator.animate(cSwitch).alpha(value);
	}
}
