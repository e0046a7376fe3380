package com.evbeto.android.corecamera.preferences;

/**
 * One tab of the settings screen: its icon and the key of the PreferenceScreen it shows.
 */
public final class SettingsCategory {
    final int icon;
    final CharSequence key;

    public SettingsCategory(int icon, CharSequence key) {
        this.icon = icon;
        this.key = key;
    }
}
