/*
 * Shows the test-finished alert with a single OK button that just dismisses it; test threads post
 * it via runOnUiThread.
 */
package com.evbeto.android.camera;

import android.app.AlertDialog;

final class TestFinishedNotifier implements Runnable {
final TestRunner runner;

TestFinishedNotifier(TestRunner runner) {
    this.runner = runner;
}

@Override
public final void run() {
    AlertDialog dialog = new AlertDialog.Builder(runner.activity)
            .setMessage(R.string.the_test_has_finished)
            .setPositiveButton(android.R.string.ok, null).create();
    dialog.show();
}
}
