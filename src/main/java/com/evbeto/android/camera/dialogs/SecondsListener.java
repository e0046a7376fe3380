/*
 * Stores a selected number on the owner's intervalometer as the interval in seconds, then
 * refreshes the owner's labels.
 */
package com.evbeto.android.camera.dialogs;

final class SecondsListener implements NumberCallback {

    final IntervalometerSettings owner;

    SecondsListener(IntervalometerSettings intervalometerSettings) {
        this.owner = intervalometerSettings;
    }

    @Override
    public final void onNumberSelected(int number) {
        owner.intervalometer.setIntervalSeconds(number);
        IntervalometerSettings.refreshLabels(owner);
    }
}
