/*
 * Shows a full-screen help screen with no title bar, made of swipeable pages supplied by
 * HelpPagerAdapter, with a line indicator bound to the pager. Page changes reach onPageSelected
 * through the indicator, which hides the Next button on the last page. Next moves the pager
 * forward one page and Close finishes the activity.
 */
package com.evbeto.android.camera.help;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;

import com.evbeto.android.camera.R;
import com.viewpagerindicator.LinePageIndicator;
import com.viewpagerindicator.PageIndicator;

public class HelpDialog extends FragmentActivity implements OnPageChangeListener, OnClickListener {

	private HelpPagerAdapter pagerAdapter;
	private ViewPager pager;
	private Button nextButton;
	private PageIndicator indicator;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Initialize
		getWindow().setFormat(PixelFormat.TRANSLUCENT);		
		// Window features must be requested before setContentView adds content, so this call has
		// to stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.help_dialog);
		
		// Initialize Adapter
		pagerAdapter = new HelpPagerAdapter(getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		indicator = (LinePageIndicator)findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		// The listener is registered on the indicator after the indicator is bound to the pager,
		// so page selections reach onPageSelected through it.
		indicator.setOnPageChangeListener(this);
		
		nextButton = (Button)findViewById(R.id.cNextIntro);
		nextButton.setOnClickListener(this);
		
		((Button)findViewById(R.id.cCloseIntro)).setOnClickListener(this);
				
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * With eight pages the last index is 7: positions 0 to 6 show Next and position 7 hides it.
	 */
	@Override
	public void onPageSelected(int position) {		
		
		// Hides the "Next" button on the last page
		nextButton.setVisibility( position<pagerAdapter.getCount()-1 ? View.VISIBLE : View.GONE);
	}	
	
	@Override
	public void onClick(View v) {
		
		int i = v.getId();
		if (i == R.id.cNextIntro) {
			// Stops Next from moving past the last page. The smooth scroll then fires
			// onPageSelected, which hides Next when the last page is reached.
			if (pager.getCurrentItem()<pagerAdapter.getCount()-1)
				pager.setCurrentItem(pager.getCurrentItem()+1, true);
		} else if (i == R.id.cCloseIntro) {
			finish();
		}

	}
	
	@Override
	public void onPause() {
		
		super.onPause();
		
	}

}
