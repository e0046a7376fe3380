package com.evbeto.android.corecamera;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Tells whether the back key must be pressed twice to leave the camera.
 */
public final class BackKeyHandler {

    private final Context context;

    public BackKeyHandler(Context context) {
        this.context = context;
    }

    /**
     * Reads the preference on every call, so a change applies at the next back press.
     */
    public final boolean isDoubleBackEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("double_back_key_exit", false);
    }
}
