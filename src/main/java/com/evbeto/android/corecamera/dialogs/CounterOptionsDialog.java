/*
 * Prefills a number field with the stored file_counter, using 1 when none is stored. OK parses,
 * clamps and stores the typed value, the neutral button stores 1, and Cancel changes nothing.
 */
package com.evbeto.android.corecamera.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.EditText;

import com.evbeto.android.corecamera.R;

/**
 * The file counter that numbered file names carry (file_counter, 1 to 9999): set it to a number,
 * or start it again at 1.
 */
public final class CounterOptionsDialog {

    public static void show(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setText(String.valueOf(prefs.getInt("file_counter", 1)));

        new AlertDialog.Builder(context)
                .setTitle(R.string.counter_options)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int counter;
                    try {
                        // If the text is empty or too large for an int, it fails to parse and the
                        // dialog closes with the counter unchanged.
                        counter = Integer.parseInt(input.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The value is clamped to 1..9999, so 0 is stored as 1 and 12000 as 9999.
                    // commit writes synchronously, so the new value is saved before the click
                    // handler returns.
                    prefs.edit().putInt("file_counter", Math.max(1, Math.min(counter, 9999))).commit();
                })
                .setNeutralButton(R.string.reset_counter,
                        (dialog, which) -> prefs.edit().putInt("file_counter", 1).commit())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
