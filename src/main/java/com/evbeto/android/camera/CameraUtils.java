/*
 * Decodes images at a reduced sample size, builds the language picker lists, reads the running
 * version's changelog section, and opens the help, about and store screens. Both decoders read
 * bounds first, get a sample factor from calculateInSampleSize, then decode pixels; both language
 * lists come from one sorted locale order, so their indexes line up.
 */
package com.evbeto.android.camera;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.Toast;

import com.evbeto.android.camera.dialogs.AboutDialog;
import com.evbeto.android.camera.help.HelpDialog;
import com.evbeto.android.corecamera.stats.Thumbnail;
import com.evbeto.android.corecamera.storage.FileHandle;
import com.evbeto.android.corecamera.ui.CameraToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class CameraUtils	{
	
	private static final String[] languageCodes = new String[]{
		"be", "bg", "ca", "cs", "da", "de", "el_GR", "es", "et_EE", "en",
		"fi", "fr", "gl", "hu", "id", "it", "ja", "he", "ko", "nl",
		"nl_BE", "pl", "pt_BR", "pt_PT", "ro", "ru", "sk_SK", "sl", "sr", "sr_SP",
		"sv", "tr", "uk", "zh_CN", "zh_HK", "zh_TW"
	};
	
	/**
	 * Picks the sample factor: maxPixels gives the least factor that fits the pixel cap, minSize
	 * the largest that keeps both sides at least minSize, and a negative value disables either.
	 * maxMultiples is used unless minMultiples is at least as large and minSize is set. Example:
	 * 4000x3000 with minSize 1080 and maxPixels 2073600 gives max 3 and min 2, so 3, then rounded
	 * up to 4.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int minSize, int maxPixels) {
		final double height = options.outHeight;
		final double width = options.outWidth;

		int maxMultiples = maxPixels < 0 ? 1 : (int)Math.ceil(Math.sqrt(height * width / maxPixels));
		int minMultiples = minSize < 0 ? 128 : (int)Math.min(Math.floor(width/minSize), Math.floor(height/minSize));
		int inSampleSize;

		if (minMultiples >= maxMultiples)
		{
			// With both limits negative, maxMultiples is 1 and minMultiples 128, so the factor is
			// 1.
			if (maxPixels >= 0 || minSize >= 0) {
				inSampleSize = minSize >= 0 ? minMultiples : maxMultiples;
			} else	{
				inSampleSize = 1;
			}
		}
		else
		{
			inSampleSize = maxMultiples;
		}

		// Above 8 the factor rounds up to a multiple of 8 (9 to 16, 17 to 24); at 8 or less it
		// rounds up to a power of two (3 to 4, 5 to 8).
		if (inSampleSize > 8) {
			inSampleSize = ((inSampleSize + 7) / 8) * 8;
		} else {
			int i = 1;
			while (i < inSampleSize)	{
				i <<= 1;
			}
			inSampleSize = i;
		}

		return inSampleSize;
	}

	public static Bitmap loadBitmap(String path)	{
		return decodeFile(path);
	}
	
	/**
	 * Returns the original width and height with a subsampled bitmap, or null after an unreadable
	 * bounds pass, an IOException or running out of memory; the bitmap may still be null if the
	 * pixel decode fails.
	 */
	public static Thumbnail decodeScaled(FileHandle fileHandle, Context context, int minSize, int maxPx) {
		Thumbnail thumbnail = null;
		try {
			InputStream is = fileHandle.openInputStream(context);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// The bounds-only pass fills outWidth and outHeight without allocating pixels; -1
			// means the stream could not be decoded.
			BitmapFactory.decodeStream(is, null, opts);
			is.close();
			if (!opts.mCancel && opts.outWidth != -1 && opts.outHeight != -1)
			{
				thumbnail = new Thumbnail();
				thumbnail.width = opts.outWidth;
				thumbnail.height = opts.outHeight;
				opts.inSampleSize = calculateInSampleSize(opts, minSize, maxPx);
				opts.inJustDecodeBounds = false;
				opts.inDither = false;
				opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
				is = fileHandle.openInputStream(context);
				// Uses a stream reopened after the bounds pass, which consumed the first one.
				thumbnail.thumbnail = BitmapFactory.decodeStream(is, null, opts);
				is.close();
			}
		} catch (OutOfMemoryError e) {
			thumbnail = null;
		} catch (IOException e) {
			e.printStackTrace();
			thumbnail = null;
		}
		
		return thumbnail;
	}
	
	public static void showStorageNotPresentError(Context context) {
		CameraToast.makeText(context, context.getString(R.string.error_storage_media_not_present), Toast.LENGTH_SHORT).show();
	}
	
    public static String[] getLanguageNames()	{
    	List<Locale> locales = getSortedLocales();
    	// Slot 0 holds the automatic entry and locale i goes to slot i + 1, matching
    	// getLanguageCodes index for index.
    	String[] languageNames = new String[locales.size() + 1];
    	for (int i = 0; i < locales.size(); i++)	{
    		languageNames[i + 1] = locales.get(i).getDisplayLanguage(locales.get(i));
        	languageNames[i + 1] = languageNames[i + 1].substring(0, 1).toUpperCase() + languageNames[i + 1].substring(1);
    	}
    	languageNames[0] = "(Automatic)";
    	return languageNames;
    }
    
    public static String[] getLanguageCodes()	{
    	List<Locale> locales = getSortedLocales();
    	String[] languageCodes = new String[locales.size() + 1];
    	for (int i = 0; i < locales.size(); i++) {
    		languageCodes[i + 1] = locales.get(i).getLanguage();
    	}
    	languageCodes[0] = "";
    	return languageCodes;
    }

    private static List<Locale> getSortedLocales() {
        List<Locale> locales = new ArrayList<Locale>();
        for (int i = 0; i < languageCodes.length; i++) {
        	locales.add(new Locale(languageCodes[i]));
        }
        // Sorted by each language's name in that language, so both public lists share one order.
        Collections.sort(locales, new LocaleNameComparator());
        return locales;
     }
    
	private static Bitmap decodeFile(String path)	{
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			if (!opts.mCancel && opts.outWidth != -1 && opts.outHeight != -1)
			{
				// No minimum and a 51200-pixel cap: for 4000x3000, ceil(sqrt(12000000 / 51200)) =
				// 16, already a multiple of 8.
				opts.inSampleSize = calculateInSampleSize(opts, -1, 51200);
				opts.inJustDecodeBounds = false;
				opts.inDither = false;
				opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
				bitmap = BitmapFactory.decodeFile(path, opts);
			}
		} catch (OutOfMemoryError e1) {
		}
		return bitmap;
	}
	
	public static void showHelp(Context context)	{
		context.startActivity(new Intent(context, HelpDialog.class));
	}
	
    public static void showAbout(Context context)	{
        new AboutDialog(context).populate();
    }
    
    public static String readChangelog(Context context) {
    	String result = "";
        InputStreamReader isr;
        String versionString = String.format("%s:", com.evbeto.android.corecamera.CameraUtils.getVersionName(context));
	    try {
	        // Spanish file for any default language starting with es, English otherwise; if it
	        // cannot be opened the result is empty.
	        String language = Locale.getDefault().getLanguage().startsWith("es") ? "es" : "en"; 
	    	isr = new InputStreamReader(context.getAssets().open(String.format("changelog_%s.txt", language)), "UTF-8");
	    } catch (UnsupportedEncodingException e) {
	    	e.printStackTrace();
	    	return result;
	    } catch (IOException e) {
	    	e.printStackTrace();
	    	return result;
	    }
        boolean started = false;
        try (BufferedReader br = new BufferedReader(isr)) {
        	String line = br.readLine();
            while (line != null) {
            	// Lines are kept from the one equal to the version name plus a colon to the end of
            	// file, that heading included; with no such line the result stays empty.
            	if (line.equals(versionString)) {
            		started = true;
            	} if (started) {
            		result += line.concat("\n");
            	}
               line = br.readLine();
            }
        } catch (IOException e) {
        	e.printStackTrace();
        }
        return result;
    }
    
	/**
	 * Without a store app to open the page, nothing happens.
	 */
	public static void openMarketPage(Context ctx) {
		try {
			ctx.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(String.format("market://details?id=%s", "com.evbeto.android.camera.prp"))));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
