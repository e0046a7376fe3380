/*
 * Makes the main activity's shutter button bounce on any click of the dialog, whichever button was
 * pressed.
 */
package com.evbeto.android.camera;

import android.content.DialogInterface;

final class BounceClickListener implements DialogInterface.OnClickListener {
    final Main main;

    BounceClickListener(final Main main) {
        super();
        this.main = main;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        main.getShutterButton().bounce();
    }
}
