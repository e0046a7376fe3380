/*
 * Centred popup for setting an intervalometer's interval, total shot count and repeat flag, and
 * for starting it. The two set buttons open a NumberPickerDialog seeded with the current value,
 * whose result goes to SecondsListener or TotalShotsListener. The checkbox calls setRepeating
 * directly. Start hides the panel and notifies the ActionCallback, while cancel only hides it.
 */
package com.evbeto.android.camera.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.ActionCallback;
import com.evbeto.android.corecamera.RepeatCounter;
import com.evbeto.android.corecamera.panel.PopupPanel;

public final class IntervalometerSettings extends PopupPanel implements View.OnClickListener, OnCheckedChangeListener {
	TextView secondsLabel;
	TextView totalShotsLabel;
	private ActionCallback settings;
	IntervalometerSettings self = this;

	public IntervalometerSettings(Context context, RepeatCounter intervalometer) {
		super(context, intervalometer);
	}

	// Shows the current interval and total shot count
	static void refreshLabels(IntervalometerSettings panel) {
		// Both values are zero padded to four digits, e.g. 5 shows as 0005, and values above 9999
		// print in full. The two label fields must be set before this runs.
		panel.secondsLabel.setText(String.format("%04d", panel.intervalometer.getIntervalSeconds()));
		panel.totalShotsLabel.setText(String.format("%04d", panel.intervalometer.getMaxCount()));
	}

	public final IntervalometerSettings setSettings(ActionCallback settings) {
		this.settings = settings;
		return this;
	}
	
	@Override
	public final void populate() {
		disableAnimation();
		
		show(R.layout.settings_intervalometer, new IntervalometerViewBinder(this), R.style.Animations_GrowFromCenter2, Gravity.CENTER);
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(buttonView.getId() == R.id.cIntervalometerRefocusBetweenShots) {
			// Only the refocus checkbox is handled; changes from any other compound button are
			// ignored.
			intervalometer.setRepeating(isChecked);
		}
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		
		if(id == R.id.cSetSecondsBetweenShots) {
			// The picker ignores a start value outside 0 to 9999 and then opens at 0000.
			NumberPickerDialog d = new NumberPickerDialog(context, intervalometer.getIntervalSeconds());
			d.setCallback(new SecondsListener(this));
			d.setTitle(context.getString(R.string.set_intervalometer_seconds_between_shots));
			d.show();			
		} else
		if(id == R.id.cSetTotalShots) {
			NumberPickerDialog d = new NumberPickerDialog(context, intervalometer.getMaxCount());
			d.setCallback(new TotalShotsListener(this));
			d.setTitle(context.getString(R.string.set_intervalometer_total_shots));
			d.show();
		} else			
		if(id == R.id.cIntervalometerStartNow) {			
			hide();
			settings.onAction();
		} else
		if(id == R.id.cIntervalometerCancel) {
			hide();
		}
	}
}
