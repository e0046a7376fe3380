/*
 * On a dialog click, makes the camera capabilities ignore focus failures and sets the
 * focus-failure info dialog to not show again. It then shows an OK-only dialog saying photos will
 * now be taken without focus confirmation.
 */
package com.evbeto.android.camera;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evbeto.android.corecamera.utils.InfoDialogBuilder;

final class FocusFailureListener implements DialogInterface.OnClickListener {
    final Main main;

    FocusFailureListener(final Main main) {
        super();
        this.main = main;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        main.capabilities.ignoreFocusFailures();
        InfoDialogBuilder.setDoNotShowAgain(main.context, "focus-failure", true);
        new AlertDialog.Builder(main.context).setMessage(R.string.photos_will_now_be_taken_even_without_focus_confirmation)
                .setPositiveButton(android.R.string.ok, null).create().show();
    }
}
