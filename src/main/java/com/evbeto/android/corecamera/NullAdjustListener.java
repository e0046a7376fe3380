/*
 * Do-nothing AdjustListener that VolumeKeyController uses until a real volume listener is set.
 */
package com.evbeto.android.corecamera;

final class NullAdjustListener implements AdjustListener {

    final VolumeKeyController owner;

    NullAdjustListener(VolumeKeyController c) {
        this.owner = c;
    }

    @Override
    public final void onAdjust(int code) { }
}
