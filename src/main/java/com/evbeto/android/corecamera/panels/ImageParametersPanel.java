/*
 * populate inflates the layout with ImageParametersViewBinder, which fills the bar and text fields
 * and registers self as their listener. onClick then applies or resets the bars, and
 * onProgressChanged mirrors each bar into its number.
 */
package com.evbeto.android.corecamera.panels;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.R;
import com.evbeto.android.corecamera.panel.PopupPanel;

/**
 * Contrast, saturation and sharpness, each a level from 0 to MAX_LEVEL with the camera's default
 * at DEFAULT_LEVEL. Set applies the three bars to the camera and closes; Reset moves the bars back
 * to the default.
 */
public final class ImageParametersPanel extends PopupPanel implements OnClickListener,
		SeekBar.OnSeekBarChangeListener {
	/**
	 * The binder uses this as every bar's maximum, so progress runs from 0 to 10.
	 */
	static final int MAX_LEVEL = 10;
	static final int DEFAULT_LEVEL = 5;

	SeekBar contrast;
	SeekBar saturation;
	SeekBar sharpness;
	TextView contrastText;
	TextView saturationText;
	TextView sharpnessText;
	/**
	 * This is the same object as this, and the binder registers it as the click and seek-bar
	 * listener.
	 */
	ImageParametersPanel self = this;

	public ImageParametersPanel(Context context, CameraCapabilities cameraController) {
		super(context, cameraController);
	}

	@Override
	public final void populate() {
		// Only the binder sets the bar and text fields, so they stay null until this has run.
		show(R.layout.settings_image_parameters, new ImageParametersViewBinder(this), R.style.Animations_GrowFromCenter2, Gravity.CENTER);
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();

		if (id == R.id.cSetImageParameters) {
			// Levels reach the camera only here, because moving a bar changes just its number.
			cameraController.setContrast(contrast.getProgress());
			cameraController.setSaturation(saturation.getProgress());
			cameraController.setSharpness(sharpness.getProgress());
			hide();
		} else if (id == R.id.cResetImageParameters) {
			// setProgress reports a changed level through onProgressChanged, so the numbers follow
			// the reset, while the camera keeps its levels until Set.
			contrast.setProgress(DEFAULT_LEVEL);
			saturation.setProgress(DEFAULT_LEVEL);
			sharpness.setProgress(DEFAULT_LEVEL);
		}
	}

	/**
	 * Keeps each bar's number next to it.
	 */
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Bars are matched by identity against the three bound bars, and any other bar updates no
		// text.
		if (seekBar == contrast) {
			contrastText.setText(String.valueOf(progress));
		} else if (seekBar == saturation) {
			saturationText.setText(String.valueOf(progress));
		} else if (seekBar == sharpness) {
			sharpnessText.setText(String.valueOf(progress));
		}
	}

	/**
	 * Only progress is used, so touch tracking needs no action.
	 */
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}
}
