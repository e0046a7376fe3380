package com.evbeto.android.camera;

/**
 * Starts the review dialog on whatever thread runs it, turning seconds into milliseconds.
 */
final class ReviewDialogTask implements Runnable {
    final ImageSaver owner;
    final String path;
    final int seconds;

    ReviewDialogTask(ImageSaver saver, String s, int i) {
        owner = saver;
        path = s;
        seconds = i;
    }

    @Override
    public final void run() {
        ReviewDialog.start(owner.context, this.path, seconds * 1000);
    }
}
