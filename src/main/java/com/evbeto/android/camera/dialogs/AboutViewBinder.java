/*
 * Fills the about layout when the panel is shown. It puts the app's version name in one text view,
 * turns web and email addresses in the about text into links, and makes the dialog the OK button's
 * click listener.
 */
package com.evbeto.android.camera.dialogs;

import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evbeto.android.camera.R;
import com.evbeto.android.corecamera.CameraUtils;
import com.evbeto.android.corecamera.panel.PanelInitializer;

final class AboutViewBinder implements PanelInitializer {
    final AboutDialog dialog;

    AboutViewBinder(final AboutDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void initialize(final View view) {
        ((TextView) view.findViewById(R.id.tAboutVersion)).setText(CameraUtils.getVersionName(dialog.context));
        final TextView textView = (TextView) view.findViewById(R.id.tAboutText);
        final SpannableString spannableString = new SpannableString(textView.getText());
        // Mask 3 is Linkify.WEB_URLS (1) plus Linkify.EMAIL_ADDRESSES (2).
        Linkify.addLinks(spannableString, 3);
        textView.setText(spannableString);
        ((Button) view.findViewById(R.id.cAboutOk)).setOnClickListener(dialog);
    }
}
