/*
 * State listener that holds a Main reference but ignores every reported value.
 */
package com.evbeto.android.camera;

import com.evbeto.android.corecamera.StateListener;

final class IgnoringIntListener implements StateListener {
    final Main activity;

    IgnoringIntListener(Main main) {
        this.activity = main;
    }

    @Override
    public final void onState(int value) {
        // Nothing on purpose
    }
}
