/*
 * Callbacks through which PopupPanel reports that its popup has opened and closed.
 */
package com.evbeto.android.corecamera.panel;

public interface PanelListener {
	
	public void onPanelShown();
	
	public void onPanelHidden();

}
