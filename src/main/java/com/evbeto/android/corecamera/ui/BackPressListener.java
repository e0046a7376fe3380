package com.evbeto.android.corecamera.ui;

/**
 * Asked before a PopupWindowEx closes. Returns true when the window may be dismissed now, false when
 * the listener dismisses it later, for example after a closing animation.
 */
public interface BackPressListener {
    boolean dismissIfShowing();
}
