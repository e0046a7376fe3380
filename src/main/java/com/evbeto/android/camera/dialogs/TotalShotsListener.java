/*
 * Stores a selected number as the owner's intervalometer maximum shot count, then refreshes the
 * owner's labels.
 */
package com.evbeto.android.camera.dialogs;

final class TotalShotsListener implements NumberCallback {

    final IntervalometerSettings owner;

    TotalShotsListener(IntervalometerSettings intervalometerSettings) {
        this.owner = intervalometerSettings;
    }

    @Override
    public final void onNumberSelected(int number) {
        owner.intervalometer.setMaxCount(number);
        IntervalometerSettings.refreshLabels(owner);
    }
}
