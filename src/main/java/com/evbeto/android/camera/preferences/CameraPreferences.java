/*
 * Preference screen that fills the settings loaded from XML with choices that depend on the
 * device, removes or disables entries that the camera or the lite license cannot use, and wires up
 * click and change listeners. All keys in clickKeys share one handler, which stores a random float
 * under the clicked key and closes the activity. The storage folder entry starts a file dialog
 * whose result comes back to onActivityResult. That method checks the folder and either saves it
 * or sets storage_location back to "1", which its messages call the default folder.
 */
package com.evbeto.android.camera.preferences;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.evbeto.android.camera.R;
import com.evbeto.android.camera.CameraUtils;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.LicenseUtils;
import com.evbeto.android.corecamera.preferences.PathPreference;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CameraPreferences extends PreferenceActivity implements OnPreferenceClickListener {

    
    /**
     * Set to this activity in onCreate. The separate listener classes read it to build dialogs and
     * open pages.
     */
    Context context;
    
    // This array should contain the keys of all preferences that do something in the code
    // When one such preference is clicked, we finish the CameraPreferences activity so 
    // that the changes can be immediately acted upon
    String[] clickKeys = new String[] {       
    		"set_image_parameters",
    		"show_help",
    		"show_about_dialog",
    		"show_camera_information",
    		"self_test"
    	};
    /**
     * List view of clickKeys, built in onCreate and searched by onPreferenceClick.
     */
    List clickKeyList;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		    
			context = this;
			
	        // The preferences must be inflated before any findPreference call below.
	        // setDefaultValues then runs with false, so XML defaults are applied only if they were
	        // not applied before.
	        addPreferencesFromResource(R.xml.preferences);
	        
	        // Set default preferences on first call
	        PreferenceManager.setDefaultValues(context, R.xml.preferences, false);
	        
	        // Picture size
	        ListPreference lps = (ListPreference) findPreference("image_resolution");
	        // Entry labels and stored values come from the camera as two arrays, so each
	        // description must line up with the value at the same index.
	        String[] resDescriptions = CameraCapabilities.getPictureSizeDescriptions();
	        String[] resValues = CameraCapabilities.getPictureSizeValues();
	    	lps.setEntries(resDescriptions);
	    	lps.setEntryValues(resValues);
	    	
	    	// Liveview preview size
	    	lps = (ListPreference) findPreference("liveview_resolution");
	        resDescriptions = CameraCapabilities.getPreviewSizeDescriptions(false);
	        resValues = CameraCapabilities.getPreviewSizeValues(false);
	    	lps.setEntries(resDescriptions);
	    	lps.setEntryValues(resValues);
	    
	    	// Languages
	    	lps = (ListPreference) findPreference("language");
	    	lps.setEntries(CameraUtils.getLanguageNames());
	    	lps.setEntryValues(CameraUtils.getLanguageCodes());

	        // Buy PRO button
	        Preference p = findPreference("buy_pro");
	        // Full versions drop the Buy PRO entry. Lite versions keep it and open the market page
	        // on click.
	        if(!LicenseUtils.isLiteVersion(context)) {
		        ((PreferenceScreen)findPreference("general_camera_settings")).removePreference(p);
	        } else {
	        	p.setOnPreferenceClickListener(new CameraBuyProClickListener(this));
	        }
	        
	        // Camera sound
	        ((PreferenceScreen)findPreference("general_camera_settings")).findPreference("camera_sound").setOnPreferenceChangeListener(new CameraShutterSoundChangeListener(this));
	        
	        // Handle image parameters (disable if camera does not report them)
	        CheckBoxPreference cpi = (CheckBoxPreference) findPreference("request_image_parameters");
	        // removePreference only acts on direct children, so the checkbox is removed through
	        // the viewfinder_overlays category nested inside the viewfinder screen.
	        if (!CameraCapabilities.supportsImageParameterRequest()) {
	        	PreferenceCategory category1 = (PreferenceCategory) ((PreferenceScreen)findPreference("viewfinder")).findPreference("viewfinder_overlays");
	        	category1.removePreference(cpi);
	        }
	        
	        // Handle widescreen viewfinder
	        cpi = (CheckBoxPreference) findPreference("widescreen_viewfinder");
	        // The box stays visible but is locked and unchecked, and unchecking also clears a
	        // stored true.
	        if (CameraCapabilities.isWidescreenViewfinderDisabled()) {
	        	cpi.setEnabled(false);
	        	cpi.setChecked(false);
	        }
	        
	        // Handle raw capturing
	        cpi = (CheckBoxPreference) findPreference("raw_capture");
	        if (!CameraCapabilities.isRawSupported()) {
	        	PreferenceScreen screen = (PreferenceScreen)findPreference("photo_encoding_settings");
	        	screen.removePreference(cpi);
	        }
	        // The RAW purchase entry follows the lite check as in NewCameraPreferences: only the
	        // lite version on a device with RAW keeps it, with RAW capture disabled.
	        p = findPreference("buy_pro_raw");
	        // In the else branch cpi still refers to raw_capture, which was not removed because
	        // RAW is supported there.
	        if (!CameraCapabilities.isRawSupported() || !LicenseUtils.isLiteVersion(context)) {
	        	((PreferenceScreen)findPreference("photo_encoding_settings")).removePreference(p);
	        } else {
	        	cpi.setEnabled(false);
	        	cpi.setSummary(R.string.this_device_supports_raw_capture_but_it_is_not_available_on_the_lite_version);
	        	p.setOnPreferenceClickListener(new CameraBuyProClickListener(this));
	        }

	    	// Custom storage folder
	    	PathPreference pathPreference = (PathPreference)findPreference("storage_custom_folder");
	    	// Shows the stored string as it is, or an empty string if none was saved.
	    	// onActivityResult writes this value as a file URI string.
	    	pathPreference.setDisplayedPath(pathPreference.getSharedPreferences().getString("storage_custom_folder", ""));

	    	// Handle generic click preferences
	    	clickKeyList = Arrays.asList(clickKeys);
	    	Iterator it = clickKeyList.iterator();
	    	while(it.hasNext()) {
	    		findPreference((String)it.next()).setOnPreferenceClickListener(this);
	    	}

	    	findPreference("storage_custom_folder").setOnPreferenceClickListener(new CameraStorageFolderClickListener(this));
			findPreference("custom_filename_patterns").setOnPreferenceChangeListener(new CameraCustomFileNameChangeListener(this));
			findPreference("counter_options").setOnPreferenceClickListener(new CameraCounterOptionsClickListener(this));

	    	// Open focus preferences directly anytime the intent of the activity says so
			Intent myIntent = getIntent();
			boolean open = myIntent.getBooleanExtra("openFocusPreferences", false);
			if (open) {
				// Opens the entry at list position 1 of the root screen as if it were tapped. This
				// relies on the XML order placing the focus settings at that position.
				getPreferenceScreen().onItemClick(null, null, 1, 0);
			}

	}

	/**
	 * Handles only a RESULT_OK reply to the storage folder request. A folder that exists but
	 * cannot be written shows the not-writable message and sets storage_location to "1". A missing
	 * folder shows the other message and makes the same change. An existing, writable folder is
	 * saved as a file URI string, while the plain path is what gets displayed.
	 */
	@Override
	public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {

			// Get back the selected directory
			case CameraStorageFolderClickListener.FILE_DIALOG_REQUEST_CODE:
			{
				
				final String selection = data.getStringExtra("RESULT_PATH");
				File directory = new File(selection);
				
				// Test selected directory writability
				if (directory.exists() && !directory.canWrite()) {
					final AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
					dlgAlert.setMessage(R.string.the_selected_storage_folder_is_not_writable_reverting_to_default_storage_folder);
					dlgAlert.setPositiveButton(android.R.string.ok, null);		
					Dialog dialog = dlgAlert.create();
					dialog.show();
					getPreferenceManager().getSharedPreferences().edit().putString("storage_location", "1").commit();
				} else {
					if (!directory.exists()) {
						final AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
						dlgAlert.setMessage(R.string.the_selected_storage_folder_is_not_available_or_does_not_exist_reverting_to_default_storage_folder);
						dlgAlert.setPositiveButton(android.R.string.ok, null);		
						Dialog dialog = dlgAlert.create();
						dialog.show();
						getPreferenceManager().getSharedPreferences().edit().putString("storage_location", "1").commit();
					} else {
						// Save preference and show it
						getPreferenceManager().getSharedPreferences().edit().putString("storage_custom_folder", Uri.fromFile(directory).toString()).commit();
						((PathPreference)findPreference("storage_custom_folder")).setDisplayedPath(selection);
					}
				}
				
			}
				break;
			
			}

		}

	}

	@Override
	public void onPause() {
	    super.onPause();

	    // Calling overridePendingTransition here again applies the fade to the exit animation as
	    // the activity leaves.
	    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);	
	}
	
	/**
	 * For keys in clickKeyList, writes a random float under the clicked key so the stored value
	 * changes on each click, then finishes the activity. Any other preference returns false, so
	 * its normal click handling continues.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		boolean handled = false;
		if(clickKeyList.contains(preference.getKey())) {
			Editor editor=preference.getEditor();
            editor.putFloat(preference.getKey(), (float)Math.random());
            editor.commit();
            CameraPreferences.this.finish();
            handled = true;
		}
		return handled;
	}

}
