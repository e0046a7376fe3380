/*
 * Popup listing ISO values as buttons. A click looks up the button's view id in isoButtons, sets
 * the matching ISO on the controller, then notifies the updater and closes the panel. An optional
 * onShownCallback runs when the panel reports it is shown.
 */
package com.evbeto.android.corecamera.panel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.evbeto.android.corecamera.ActionCallback;
import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.corecamera.R;
import com.evbeto.android.corecamera.ui.HighlightImageButton;

import java.util.Iterator;
import java.util.Map;

/**
 * ISO picker. isoButtons must be filled with Integer ISO keys mapped to their buttons before any
 * click arrives.
 */
public final class IsoPanel extends PopupPanel implements OnClickListener {

	private ActionCallback updater;
	IsoPanel self = this;
	/**
	 * Runs from onShown, which the base class calls only when a listener is set. Null means
	 * nothing extra runs.
	 */
	Runnable onShownCallback = null;
	
	public IsoPanel(Context context, CameraCapabilities cameraController) {
		super(context, cameraController);
	}

	@Override
	public final void populate() {
		show(R.layout.settings_iso, new IsoViewBinder(this), R.style.Animations_GrowUp, Gravity.BOTTOM);
	}
	
	@Override
	protected final void onShown() {
		// The callback runs before the base onShown hook.
		if (onShownCallback != null)
			onShownCallback.run();
		super.onShown();
	}
	
	/**
	 * Raw map: onClick casts keys to Integer and values to HighlightImageButton.
	 */
	Map isoButtons;
	
	public final IsoPanel setUpdater(ActionCallback updater) {
		this.updater = updater;
		return this;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		
		// Every entry is checked, not just the first match. An id that matches no button changes
		// nothing, but the panel still closes.
		Iterator<?> it = isoButtons.entrySet().iterator();
        while(it.hasNext()) {

            Map.Entry pairs = (Map.Entry)it.next();
            if (id == ((HighlightImageButton) pairs.getValue()).getId()) {
            		cameraController.setIso((Integer) pairs.getKey());
            }
        }

		updater.onAction();
		hide();
	}

}
