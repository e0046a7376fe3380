/*
 * Parses a semicolon-separated list of name=value pairs and applies them in order as camera
 * parameters. A value written as [?key] is a placeholder that is resolved from a caller-supplied
 * map each time execute runs.
 */
package com.evbeto.android.corecamera.pipeline;

import android.util.Log;

import com.evbeto.android.camera.compat.CameraParameters;

import java.util.ArrayList;
import java.util.Map;

public final class CommandSequence extends ArrayList<CommandEntry> {


    public CommandSequence(String command) {
        super();
        String[] commandTokens = command.split(";");
        for (String commandToken : commandTokens) {
            String[] nameValueToken = commandToken.split("=");
            // Tokens without exactly one '=' are dropped: "a=1=2" splits into three parts and
            // "flag" into one.
            if (nameValueToken.length == 2) {
                CommandEntry entry = new CommandEntry();
                entry.name = nameValueToken[0];
                entry.value = nameValueToken[1];
                add(entry);
            }
        }
    }

    public CommandSequence() {
    }

    public final void execute(CameraParameters parameters, Map<String, String> values) {
        for (CommandEntry entry : this) {
            // "[?iso]" looks up key "iso". A null map or a missing key skips the entry without
            // setting anything.
            if (entry.value.startsWith("[?") && entry.value.endsWith("]")) {
                String ref = entry.value.substring(2, entry.value.length() - 1);
                if (values != null && values.containsKey(ref)) {
                    parameters.setParameter(entry.name, values.get(ref));
                    Log.d("CommandSequence", entry.name + "=" + values.get(ref));
                }
            } else {
                // Only literal values are guarded here; a failure is printed and the loop goes on
                // to the next entry.
                try {
                    parameters.setParameter(entry.name, entry.value);
                    Log.d("CommandSequence", entry.name + "=" + entry.value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
