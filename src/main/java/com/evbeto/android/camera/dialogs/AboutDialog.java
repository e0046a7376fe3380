/*
 * Shows the about layout as a centred popup panel with a grow animation. Its view binder sets this
 * panel as the OK button's click listener, and a click on that button hides the panel.
 */
package com.evbeto.android.camera.dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.panel.PopupPanel;

public final class AboutDialog extends PopupPanel implements View.OnClickListener {
    public AboutDialog(final Context context) {
        super(context);
    }

    @Override
    public final void populate() {
        this.show(R.layout.about, new AboutViewBinder(this), R.style.Animations_GrowFromCenter2, Gravity.CENTER);
    }

    @Override
    public final void onClick(final View view) {
        if (view.getId() == R.id.cAboutOk) {
            this.hide();
            return;
        }
    }
}
