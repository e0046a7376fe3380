/*
 * Builds the ordered list of help page layouts once in the constructor and serves each position as
 * a new HelpPageFragment for that layout. The list order is the page order.
 */
package com.evbeto.android.camera.help;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.CameraCapabilities;

import java.util.ArrayList;
import java.util.List;

public final class HelpPagerAdapter extends FragmentPagerAdapter {
	
	private List layouts = new ArrayList();

	public HelpPagerAdapter(FragmentManager p) {
		
		super(p);
		
		layouts.add(R.layout.help_welcome);
		layouts.add(R.layout.help_capturing);
		layouts.add(R.layout.help_main);
		layouts.add(R.layout.help_menu);
		layouts.add(R.layout.help_parameters);
		layouts.add(R.layout.help_zoom);
		
		// The RAW page is added just before the last page, and only on devices with RAW support,
		// which gives seven or eight pages.
		if (CameraCapabilities.isRawSupported()) layouts.add(R.layout.help_raw);
		
		layouts.add(R.layout.help_config);

	}

	@Override
	public final int getCount() {
		return layouts.size();
	}

	@Override
	public final Fragment getItem(int page) {

		return HelpPageFragment.newInstance((Integer)layouts.get(page));

	}

}
