/*
 * Reads the UI orientation and metadata mode from the default shared preferences, with fallbacks
 * for missing or unparsable values.
 */
package com.evbeto.android.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evbeto.android.corecamera.CameraCapabilities;

public final class CameraPreferences {
	
	private SharedPreferences prefs;

	public CameraPreferences(Context ctx) {
		prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
	}
	
    public final int getUiOrientation()	{
        String orientCode = prefs.getString("ui_orientation", "0");
        // "0" and any unknown code map to PORTRAIT; only "1" gives LANDSCAPE.
        return orientCode.equals("0") ? Orientation.PORTRAIT : (orientCode.equals("1") ? Orientation.LANDSCAPE : Orientation.PORTRAIT);
    }
    
    public final int getMetadataMode() {
    	boolean isNexus = CameraCapabilities.isNexusDevice() || CameraCapabilities.isModel("nexus 6"); 
    	int mode = 0;
    	// The default is "1" on Nexus devices and "0" elsewhere; a stored value that fails to
    	// parse yields 0.
    	String value = prefs.getString("metadata_mode", isNexus ? "1" : "0");
    	try	{
    		mode = Integer.parseInt(value);
    	} catch (NumberFormatException e)	{
    	}
    	return mode;
    }
    
    public final void saveMetadataMode()	{
    	int mode = getMetadataMode();
    	// Writes back the effective mode, so a default becomes a stored value; commit writes
    	// synchronously.
    	prefs.edit().putString("metadata_mode", String.valueOf(mode)).commit();
    }
}
