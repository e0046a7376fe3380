/*
 * Category-based settings screen built on NewBaseCameraPreferences: it names the XML resource, the
 * four categories with their icons and the click keys. It prepares each category when
 * setupCategory is called with that category's key. Three camera-dependent keys are renamed to
 * namespaced keys, so later lookups of those entries must use the namespaced form. The storage
 * folder picker result returns to onActivityResult, which turns a plain path or a document tree
 * URI into a FileHandle, checks it, and then saves it or resets storage_location to "1".
 */
package com.evbeto.android.camera.preferences;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;
import android.support.v4.provider.DocumentFile;

import com.evbeto.android.camera.compat.DeviceUtils;
import com.evbeto.android.rawcapture.RawCaptureController;
import com.evbeto.android.camera.R;
import com.evbeto.android.camera.CameraUtils;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.LicenseUtils;
import com.evbeto.android.corecamera.storage.FileHandle;
import com.evbeto.android.corecamera.preferences.NewBaseCameraPreferences;
import com.evbeto.android.corecamera.preferences.PathPreference;
import com.evbeto.android.corecamera.preferences.RefreshablePreference;
import com.evbeto.android.corecamera.preferences.SettingsCategory;

import java.io.File;

public class NewCameraPreferences extends NewBaseCameraPreferences {

	/**
	 * Category keys double as preference keys: setupCategory compares against them and also passes
	 * some of them to findPreference.
	 */
	public static final CharSequence generalCategoryKey = "general_camera_settings";
	public static final CharSequence viewfinderCategoryKey = "viewfinder";
	public static final CharSequence photoEncodingCategoryKey = "photo_encoding_settings";
	public static final CharSequence aboutCategoryKey = "about";

	/**
	 * Renames the preference found under the plain key to its namespaced key, and refreshes it if
	 * it is a RefreshablePreference. A second call with the same key finds nothing, because the
	 * entry now answers only to the new key, so the rename happens once per entry. A key with no
	 * preference is skipped.
	 */
	private void refreshPreferenceKey(String key) {

		Preference preference = findPreference(key);
		if (preference != null) {
			preference.setKey(CameraCapabilities.getNamespacedKey(key));
			if (preference instanceof RefreshablePreference) ((RefreshablePreference)preference).refresh();
		}

	}

	/**
	 * Besides returning the categories, this registers six keys as click preferences each time it
	 * is called. The array order is the order handed to the base class.
	 */
	@Override
	protected final SettingsCategory[] getCategories() {

		// Handle specific generic preferences
		addClickPreference("set_image_parameters");
		addClickPreference("show_help");
		addClickPreference("show_usermanual");
		addClickPreference("show_about_dialog");
		addClickPreference("show_camera_information");
		addClickPreference("self_test");

		return new SettingsCategory[] {
				new SettingsCategory(R.drawable.settings_general, generalCategoryKey),
				new SettingsCategory(R.drawable.settings_encoding, photoEncodingCategoryKey),
				new SettingsCategory(R.drawable.settings_viewfinder, viewfinderCategoryKey),
				new SettingsCategory(R.drawable.settings_about, aboutCategoryKey)
		};

	}

	@Override
	protected final void refreshPreferenceKeys() {

		refreshPreferenceKey("image_resolution");
		refreshPreferenceKey("liveview_resolution");
		refreshPreferenceKey("rotation_correction");

	}

	@Override
	protected final void setupCategory(CharSequence category) {
		
		if (category.equals(generalCategoryKey)) {
			// General Camera Settings
			// Picture size
			ListPreference lps = (ListPreference) findPreference(CameraCapabilities.getNamespacedKey("image_resolution"));
			String[] resDescriptions = CameraCapabilities.getPictureSizeDescriptions();
			String[] resValues = CameraCapabilities.getPictureSizeValues();
			lps.setEntries(resDescriptions);
			lps.setEntryValues(resValues);

			// Liveview preview size
			lps = (ListPreference) findPreference(CameraCapabilities.getNamespacedKey("liveview_resolution"));
			// The preview size list is removed when the device lacks viewfinder settings or the
			// active camera is a RawCaptureController. Otherwise it is filled with the camera's
			// preview sizes.
			if(!CameraCapabilities.supportsViewfinderSettings(this) || CameraCapabilities.getCamera() instanceof RawCaptureController) {
				
				   ((PreferenceScreen)findPreference("general_camera_settings")).removePreference(lps);
				
			} else {

				resDescriptions = CameraCapabilities.getPreviewSizeDescriptions(false);
				resValues = CameraCapabilities.getPreviewSizeValues(false);
				lps.setEntries(resDescriptions);
				lps.setEntryValues(resValues);

			}

			// Buy PRO button
			Preference p = findPreference("buy_pro");
			// Full versions lose the Buy PRO entry. Lite versions open the market page on click.
			if(!LicenseUtils.isLiteVersion(this)) {
				((PreferenceScreen)findPreference(generalCategoryKey)).removePreference(p);
			} else {
				p.setOnPreferenceClickListener(new NewCameraBuyProClickListener(this));
			}

			// Camera sound
			PreferenceScreen screen = ((PreferenceScreen)findPreference(generalCategoryKey));
			Preference preference = screen.findPreference("camera_sound");
			preference.setOnPreferenceChangeListener(new NewCameraShutterSoundChangeListener(this));			
		} else if (category.equals(photoEncodingCategoryKey)) {
			// Photo Encoding Settings
			
			// Custom storage folder
			PathPreference pathPreference = (PathPreference)findPreference("storage_custom_folder");
			// The stored string is a URI, either a file URI or a document tree URI as written by
			// onActivityResult, so it is parsed rather than shown as a path.
			pathPreference.setDisplayedUri(Uri.parse(pathPreference.getSharedPreferences().getString("storage_custom_folder", "")));
			findPreference("storage_custom_folder").setOnPreferenceClickListener(new NewCameraStorageFolderClickListener(this));

			// Handle raw capturing
			Preference rawPreference = findPreference("raw_capture");
			// There are three cases. RAW supported with a full license keeps raw_capture enabled
			// and drops the purchase entry. RAW supported on lite disables raw_capture but keeps
			// the purchase entry with its listener. No RAW disables raw_capture, explains why
			// based on the API level, and drops the purchase entry.
			if (CameraCapabilities.isRawSupported() && !LicenseUtils.isLiteVersion(this)) {
				removePreferenceByKey("buy_pro_raw");
			} else {
				rawPreference.setEnabled(false);
				if (!CameraCapabilities.isRawSupported()) {
					// On API 21 and later the device itself lacks RAW support; below that level
					// the summary points to the Android version instead.
					if (DeviceUtils.isAtLeastApi21()) {
						rawPreference.setSummary(R.string.this_device_does_not_support_raw_capture);	
					} else {
						rawPreference.setSummary(R.string.raw_requires_android_5);
					}
					removePreferenceByKey("buy_pro_raw");
				} else {
					
						rawPreference.setSummary(R.string.this_device_supports_raw_capture_but_it_is_not_available_on_the_lite_version);
						findPreference("buy_pro_raw").setOnPreferenceClickListener(new NewCameraRawBuyClickListener(this));
				}
			} 


			findPreference("custom_filename_patterns").setOnPreferenceChangeListener(new CustomFileNameChangeListener(this));
			findPreference("counter_options").setOnPreferenceClickListener(new NewCameraCounterOptionsClickListener(this));
		} else if (category.equals(viewfinderCategoryKey)) {
			// Handle image parameters (disable if camera does not report them)
			CheckBoxPreference cpi = (CheckBoxPreference) findPreference("request_image_parameters");
			if (!CameraCapabilities.supportsImageParameterRequest()) {
				// removePreference acts only on direct children, so the checkbox is removed
				// through its viewfinder_overlays category.
				PreferenceCategory category1 = (PreferenceCategory) ((PreferenceScreen)findPreference("viewfinder")).findPreference("viewfinder_overlays");
				category1.removePreference(cpi);
			}

			// Handle widescreen viewfinder
			cpi = (CheckBoxPreference) findPreference("widescreen_viewfinder");
			// Locking and unchecking the box also clears a stored true.
			if (CameraCapabilities.isWidescreenViewfinderDisabled() || !CameraCapabilities.supportsViewfinderSettings(this)) {
				cpi.setEnabled(false);
				cpi.setChecked(false);
			}
		} else if (category.equals(aboutCategoryKey)) {
	
			// Language
			ListPreference lps = (ListPreference) findPreference("language");
			lps.setEntries(CameraUtils.getLanguageNames());
			lps.setEntryValues(CameraUtils.getLanguageCodes());
			
		}

	}

	@Override
	protected final int getPreferencesResource() {

		return R.xml.preferences;

	}

	/**
	 * Request code 1301 returns a plain path in RESULT_PATH, which is turned into a file URI
	 * string. Request code 1302 returns a document tree URI, and its read and write grant is made
	 * persistable so it lasts across restarts. Any other code leaves selection null, so nothing
	 * changes.
	 */
	@Override
	public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == Activity.RESULT_OK) {

			final String selection;
			switch (requestCode) {
			
			// Get back the selected directory
			case 1301:
				selection = Uri.fromFile(new File(data.getStringExtra("RESULT_PATH"))).toString();				
				break;
			case 1302:
				Uri uri = data.getData();
				getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				selection = DocumentFile.fromTreeUri(this, uri).getUri().toString();
				break;
			default:
				selection = null;
				break;
			
			}
			
			// Get path from selected directory
			final FileHandle handle = (selection==null) ? null : new FileHandle(this, selection);
			
			// A folder that exists but cannot be written, or a missing one, shows its message, sets
			// storage_location to "1" and keeps the previous custom folder.
			if (handle!=null) {

				// Test selected directory writability
				if (handle.exists() && (!handle.isRawFile() ? !handle.getDocumentFile().canWrite() : !handle.getFile().canWrite())) {
					// Reached when the folder exists but is not writable. Writability is checked
					// on the java.io File for raw files and on the DocumentFile otherwise.
					final AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
					dlgAlert.setMessage(R.string.the_selected_storage_folder_is_not_writable_reverting_to_default_storage_folder);
					dlgAlert.setPositiveButton(android.R.string.ok, null);		
					Dialog dialog = dlgAlert.create();
					dialog.show();
					getPreferenceManager().getSharedPreferences().edit().putString("storage_location", "1").commit();
				} else {
					// An existing, writable folder reaches the inner else branch, which saves its
					// URI string and shows it on the entry.
					if (!handle.exists()) {
						final AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
						dlgAlert.setMessage(R.string.the_selected_storage_folder_is_not_available_or_does_not_exist_reverting_to_default_storage_folder);
						dlgAlert.setPositiveButton(android.R.string.ok, null);		
						Dialog dialog = dlgAlert.create();
						dialog.show();
						getPreferenceManager().getSharedPreferences().edit().putString("storage_location", "1").commit();
					} else {
						// Save preference and show it
						getPreferenceManager().getSharedPreferences().edit().putString("storage_custom_folder", handle.getUri().toString()).commit();
						((PathPreference)findPreference("storage_custom_folder")).setDisplayedUri(handle.getUri());
					}
				}

			}
			
		}

	}
	
	/**
	 * setTheme has to run before super.onCreate builds the views. API 21 and later get AppTheme,
	 * and older versions get OrangeDialog.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		if(DeviceUtils.isAtLeastApi21()) {
			setTheme(R.style.AppTheme);
		} else {
			setTheme(R.style.OrangeDialog);		
		}
		
		super.onCreate(savedInstanceState);
		
		// Open focus preferences directly anytime the intent of the activity says so
		Intent myIntent = getIntent();
		boolean open = myIntent.getBooleanExtra("openFocusPreferences", false);
		if (open) {
			showFocusPreferences();
		}

	}

}
