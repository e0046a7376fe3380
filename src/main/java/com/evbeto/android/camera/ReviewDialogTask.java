/*
 * Runnable that opens the review dialog for the saved path with the saver's context, turning
 * seconds into milliseconds, so 3 becomes 3000.
 */
package com.evbeto.android.camera;

final class ReviewDialogTask implements Runnable {
    final ImageSaver owner;
    final String path;
    final int seconds;

    ReviewDialogTask(ImageSaver saver, String path, int seconds) {
        owner = saver;
        this.path = path;
        this.seconds = seconds;
    }

    @Override
    public final void run() {
        ReviewDialog.start(owner.context, this.path, seconds * 1000);
    }
}
