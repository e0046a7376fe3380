package com.evbeto.android.corecamera.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * A focusable popup, so that the back key reaches it, which asks its BackPressListener before it
 * closes. While the listener answers false (a closing animation runs), the window stays open; the
 * listener dismisses it again when it is done.
 */
public class PopupWindowEx extends PopupWindow {
    private BackPressListener backPressListener;

    public PopupWindowEx(View contentView, int width, int height) {
        super(contentView, width, height, true);
    }

    public void setBackPressListener(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    @Override
    public void dismiss() {
        if (backPressListener == null || backPressListener.dismissIfShowing()) {
            super.dismiss();
        }
    }
}
