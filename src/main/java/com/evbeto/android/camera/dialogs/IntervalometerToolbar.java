/*
 * Bottom-anchored toolbar shown with an intervalometer's progress and its stop and pause controls.
 * showToolbar() inflates and measures the layout, opens a focusable PopupWindow at that size and
 * hooks up both buttons. updateStatus() redraws the shot count and remaining time from the
 * RepeatCounter. Presses are reported to the StateListener as state 0 for stop and 1 for pause.
 * showToolbar must run before hide or updateStatus, which use its popup and view.
 */
package com.evbeto.android.camera.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.RepeatCounter;
import com.evbeto.android.corecamera.StateListener;

public final class IntervalometerToolbar implements OnClickListener {
    private Context context;
    private StateListener listener;
    private RepeatCounter intervalometer;
    private View toolbarView;
    private PopupWindow popup;

    public IntervalometerToolbar(Context context, RepeatCounter intervalometer) {
        this.context = context;
        this.intervalometer = intervalometer;
    }

    public final void showToolbar() {
    	
		try {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			toolbarView = inflater.inflate(R.layout.intervalometer_toolbar, null);
			// Measuring with UNSPECIFIED specs gives the layout its natural size, which becomes
			// the popup's width and height.
			toolbarView.measure(MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED));

			
			popup = new PopupWindow(toolbarView, toolbarView.getMeasuredWidth(),
					toolbarView.getMeasuredHeight(), true);
			popup.setAnimationStyle(R.style.Animations_GrowFromBottom);
			
			
			popup.showAtLocation(toolbarView, Gravity.BOTTOM, 0, 0);
			
			Button stop = (Button) toolbarView.findViewById(R.id.cIntervalometerStop);
			Button pause = (Button) toolbarView.findViewById(R.id.cIntervalometerPause);
			
			// Set listeners
			stop.setOnClickListener(this);
			pause.setOnClickListener(this);
			
		} catch (Exception e) {
			// A failure is only printed, so popup and toolbarView may stay unset.
			e.printStackTrace();
		}    	
    }
    
    public final void setListener(StateListener listener) {
    	this.listener = listener;
    }
    
    public final void hide() {
    	popup.dismiss();
    }
    
    public final void updateStatus() {
    	// Update shot count
    	int currentCount = intervalometer.getCount();
    	int maxCount = intervalometer.getMaxCount();
    	
    	// Set status text
    	TextView status = (TextView) toolbarView.findViewById(R.id.tIntervalometerStatus);   	
    	status.setText( String.valueOf(currentCount) + "/" + String.valueOf(maxCount) );    	
    	
    	// Set remaining seconds
    	int pending = maxCount - currentCount;
    	int seconds = pending * intervalometer.getIntervalSeconds();
    	TextView remainingTime = (TextView) toolbarView.findViewById(R.id.tIntervalometerRemainingTime);    	
    	remainingTime.setText(String.format("%d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, (seconds % 60)));
    }

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		
		if(id == R.id.cIntervalometerStop) {
			// Stop also dismisses the popup, while pause leaves it open; a listener must be set
			// before either is pressed.
			listener.onState(0);
			popup.dismiss();
		} else
		if(id == R.id.cIntervalometerPause) {
			listener.onState(1); // pause			
		}
	}
}
