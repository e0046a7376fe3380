/*
 * Do-nothing StepListener that VolumeKeyController uses until a real step listener is set.
 */
package com.evbeto.android.corecamera;

final class NullStepListener implements StepListener {

    final VolumeKeyController owner;

    NullStepListener(VolumeKeyController c) {
        this.owner = c;
    }

    @Override
    public final void onStep(int type) { }
}
