/*
 * Finishes the review dialog unless it is already finishing or its keepOpen flag is set.
 */
package com.evbeto.android.camera;

final class ReviewDialogFinisher implements Runnable {
final ReviewDialog dialog;

ReviewDialogFinisher(ReviewDialog dialog) {
    this.dialog = dialog;
}

@Override
public final void run() {
    if (!dialog.isFinishing() && !dialog.keepOpen) {
        dialog.finish();
    }
}
}
