/*
 * Popup for entering a number from 0 to 9999 one decimal digit at a time. The constructor splits
 * the start value into the digits array. show() inflates the picker, hooks eight up and down
 * buttons plus OK and cancel to onClick, and binds four sliders. Each click changes one digit with
 * wraparound and redraws all four. OK rebuilds the number and hands it to the NumberCallback.
 * setTitle must precede show(), which reads the title once, and setCallback must precede OK, which
 * calls it unchecked.
 */
package com.evbeto.android.camera.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.ui.HighlightState;
import com.evbeto.android.corecamera.ui.HighlightTouchListener;
import com.evbeto.android.corecamera.ui.TextSlider;

import java.util.Arrays;
import java.util.Locale;

public final class NumberPickerDialog implements OnClickListener {
	/**
	 * Index into digits whose text gets a trailing comma; -1 matches no index, so no comma is
	 * drawn.
	 */
	private int commaDigit = -1;
	private PopupWindow popup;
	private TextSlider digitSlider1;
	private TextSlider digitSlider2;
	private TextSlider digitSlider3;
	private TextSlider digitSlider4;
	/**
	 * One decimal digit per element, least significant at index 0, each kept within 0 to 9 by the
	 * step methods.
	 */
	private int digits[] = new int[4]; 
	private Context context;
	private NumberCallback callback;
	private String title;
	
	public NumberPickerDialog(Context context, int value) {
		this(context, value, -1);
	}
	
	/**
	 * commaDigit is the index of the digit drawn with a trailing comma, or -1 for none.
	 */
	public NumberPickerDialog(Context context, int value, int commaDigit) {
		// Combine 'value' into 4 digits
		Arrays.fill(digits, 0);
		this.context = context;
		setValue(value);
		this.commaDigit = commaDigit;
		
		// digits[0] is the most right one..
	}
	
	private void setValue(int value) {
		// Out-of-range values are ignored silently, so -5 or 12000 opens the picker at 0000.
		if (value < 0 || value > 9999) {
			return;
		}
		
		// Zero padding fixes the string at four characters, and the US locale keeps them ASCII so
		// subtracting '0' works. For example, 42 gives 0042 and digits {2,4,0,0}.
		String display = String.format(Locale.US, "%04d", value);
		
		for (int i = 0; i < 4; i++) {
			digits[3-i] = display.charAt(i) - '0';  
		}
	}
	
	private void refreshDigits() {
		String buff[] = new String[4];
		// Slider n shows digits[n-1], so the first slider holds the least significant digit.
		for (int i = 0; i < 4; i++) {
			buff[i] = (commaDigit == i) ? (String.valueOf(digits[i]) + ",") : String.valueOf(digits[i]);
		}
		
		digitSlider1.setText(buff[0]);
		digitSlider2.setText(buff[1]);
		digitSlider3.setText(buff[2]);
		digitSlider4.setText(buff[3]);
	}
	
	/**
	 * Stepping wraps within one digit without carrying: 9 stepped up gives 0 and leaves the next
	 * digit unchanged.
	 */
	private void incrementDigit(int index) {
		digits[index]++;
		if (digits[index] > 9) {
			digits[index] = 0;
		}
		getSlider(index).slide(HighlightState.UP);
	}

	private void decrementDigit(int index) {
		digits[index]--;
		if (digits[index] < 0) {
			digits[index] = 9;
		}
		getSlider(index).slide(HighlightState.DOWN);
	}
	
	private TextSlider getSlider(int index) {
		TextSlider slider;
		
		switch (index) {
		case 0: slider = digitSlider1; break;
		case 1: slider = digitSlider2; break;
		case 2: slider = digitSlider3; break;
		case 3: slider = digitSlider4; break;
		// Any other index falls back to the first slider; the callers here only pass 0 to 3.
		default:
			slider = digitSlider1;
		}
		
		return slider;
	}
	
    public final void show() {
		try {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			View rootView = inflater.inflate(R.layout.number_picker, null);
			rootView.measure(MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED));

			
			// Sized to the layout's measured natural size.
			popup = new PopupWindow(rootView, rootView.getMeasuredWidth(),
					rootView.getMeasuredHeight(), true);
			popup.setAnimationStyle(R.style.Animations_GrowFromCenter2);
			popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			
			popup.showAtLocation(rootView, Gravity.CENTER, 0, 0);

			// Set listeners
			View cUp1 = rootView.findViewById(R.id.cUp1);
			cUp1.setOnClickListener(this);
			cUp1.setOnTouchListener(new HighlightTouchListener(this));

			View cUp2 = rootView.findViewById(R.id.cUp2);
			cUp2.setOnClickListener(this);
			cUp2.setOnTouchListener(new HighlightTouchListener(this));
			
			View cUp3 = rootView.findViewById(R.id.cUp3);
			cUp3.setOnClickListener(this);
			cUp3.setOnTouchListener(new HighlightTouchListener(this));
			
			View cUp4 = rootView.findViewById(R.id.cUp4);
			cUp4.setOnClickListener(this);
			cUp4.setOnTouchListener(new HighlightTouchListener(this));
			
			
			View cDown1 = rootView.findViewById(R.id.cDown1);
			cDown1.setOnClickListener(this);
			cDown1.setOnTouchListener(new HighlightTouchListener(this));

			View cDown2 = rootView.findViewById(R.id.cDown2);
			cDown2.setOnClickListener(this);
			cDown2.setOnTouchListener(new HighlightTouchListener(this));

			View cDown3 = rootView.findViewById(R.id.cDown3);
			cDown3.setOnClickListener(this);
			cDown3.setOnTouchListener(new HighlightTouchListener(this));

			View cDown4 = rootView.findViewById(R.id.cDown4);
			cDown4.setOnClickListener(this);
			cDown4.setOnTouchListener(new HighlightTouchListener(this));			

			Button okButton = (Button) rootView.findViewById(R.id.cNumberPickerOK);
			okButton.setOnClickListener(this);
			
			Button cancelButton = (Button) rootView.findViewById(R.id.cNumberPickerCancel); 
			cancelButton.setOnClickListener(this);

			// Sliders are bound after the popup is shown but before refreshDigits, which needs
			// them.
			digitSlider1 = (TextSlider) rootView.findViewById(R.id.tNumber1);
			digitSlider2 = (TextSlider) rootView.findViewById(R.id.tNumber2); 
			digitSlider3 = (TextSlider) rootView.findViewById(R.id.tNumber3);
			digitSlider4 = (TextSlider) rootView.findViewById(R.id.tNumber4);
			
			TextView title = (TextView) rootView.findViewById(R.id.tNumberPickerTitle);
			title.setText(this.title);
			
			refreshDigits();
			
		} catch (Exception e) {
			// A failure is only printed, so the caller gets no signal.
			e.printStackTrace();
		}    	
    }
    
    public final void setCallback(NumberCallback c) {
    	this.callback = c;
    }

    public final void setTitle(String title) {
    	this.title = title;
    }
    
	@Override
	public final void onClick(View view) {
		int id = view.getId();
		
		if (id == R.id.cUp1) {
			incrementDigit(0);
		} else
		if (id == R.id.cUp2) {
			incrementDigit(1);
		} else
		if (id == R.id.cUp3) {
			incrementDigit(2);
		} else
		if (id == R.id.cUp4) {
			incrementDigit(3);
		} else
		if (id == R.id.cDown1) {
			decrementDigit(0);
		} else
		if (id == R.id.cDown2) {
			decrementDigit(1);
		} else
		if (id == R.id.cDown3) {
			decrementDigit(2);
		} else
		if (id == R.id.cDown4) {
			decrementDigit(3);
		} else		
		if(id == R.id.cNumberPickerCancel) {
			popup.dismiss();
		} else
		if(id == R.id.cNumberPickerOK) {
			// digits[3] is the thousands place, so digits {5,2,0,1} give 1025.
			int output = digits[3]*1000 + digits[2]*100 + digits[1]*10 + digits[0];
			callback.onNumberSelected(output);
			popup.dismiss();
		}
		
		// Runs after every click, including cancel and OK once the popup is dismissed, redrawing
		// the sliders from digits.
		refreshDigits();
	}
}
