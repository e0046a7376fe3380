/*
 * Dialog button listener whose click does nothing; it keeps the long exposure capture it gets and
 * ignores the Main argument.
 */
package com.evbeto.android.camera;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final LongExposureCapture exposure;

    DialogDismissListener(LongExposureCapture exposureCapture, Main main) {
        exposure = exposureCapture;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing on purpose
    }
}
