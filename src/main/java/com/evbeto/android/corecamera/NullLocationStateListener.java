/*
 * Do-nothing LocationStateListener that LocationTracker uses until setListener installs a real
 * one.
 */
package com.evbeto.android.corecamera;

final class NullLocationStateListener implements LocationStateListener {

    final LocationTracker owner;

    NullLocationStateListener(LocationTracker t) {
        this.owner = t;
    }

    @Override
    public final void onStateChanged(int stage) { }
}
