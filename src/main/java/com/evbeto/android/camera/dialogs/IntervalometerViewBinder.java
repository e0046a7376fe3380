/*
 * Wires the intervalometer panel's views to its IntervalometerSettings once the panel view is
 * available. Every button and the refocus checkbox report to the settings object, and the two
 * value labels are stored on it for later updates.
 */
package com.evbeto.android.camera.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.panel.PanelInitializer;

final class IntervalometerViewBinder implements PanelInitializer {

	final IntervalometerSettings owner;

	IntervalometerViewBinder(IntervalometerSettings intervalometerSettings) {
		this.owner = intervalometerSettings;
	}

	@Override
	public final void initialize(View view) {
        view.findViewById(R.id.cSetSecondsBetweenShots).setOnClickListener(owner.self);
        view.findViewById(R.id.cSetTotalShots).setOnClickListener(owner.self);
        ((Button) view.findViewById(R.id.cIntervalometerStartNow)).setOnClickListener(owner.self);
        ((Button) view.findViewById(R.id.cIntervalometerCancel)).setOnClickListener(owner.self);
        ((CheckBox) view.findViewById(R.id.cIntervalometerRefocusBetweenShots)).setOnCheckedChangeListener(owner.self);
        // Both labels must be assigned to the owner before the refresh below, since refreshLabels
        // works from the owner's fields and would otherwise see stale or null views.
        owner.secondsLabel = (TextView) view.findViewById(R.id.tSecondsBetweenShots);
        owner.totalShotsLabel = (TextView) view.findViewById(R.id.tTotalShots);
        IntervalometerSettings.refreshLabels(owner);
	}
}
