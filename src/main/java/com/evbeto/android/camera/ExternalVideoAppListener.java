/*
 * On a dialog click, opens a second dialog asking whether to always use the external video app.
 */
package com.evbeto.android.camera;

import android.content.DialogInterface;

import com.evbeto.android.corecamera.utils.InfoDialogBuilder;

final class ExternalVideoAppListener implements DialogInterface.OnClickListener {
    final Main main;

    ExternalVideoAppListener(final Main main) {
        super();
        this.main = main;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // If show returns false, the video intent is launched here at once. Otherwise launching is
        // left to the Yes or No button listener.
        if (!new InfoDialogBuilder(main.context, "dnsa-always-use-external").setMessage(R.string.do_you_want_to_do_this_always)
                .setPositiveButton(android.R.string.yes, new YesButtonListener(this))
                .setNegativeButton(android.R.string.no, new NoButtonListener(this)).show()) {
            main.launchVideoIntent();
        }
    }
}
