package com.evbeto.android.corecamera.panel;

import android.view.View;

/**
 * Binds a panel's freshly inflated views before the panel is measured and shown.
 */
public interface PanelInitializer {
    void initialize(View panelView);
}
