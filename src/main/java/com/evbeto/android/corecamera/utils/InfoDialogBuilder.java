package com.evbeto.android.corecamera.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evbeto.android.corecamera.R;

/**
 * An alert dialog keyed by a name, which the user can turn off for good through its "don't show
 * again" box. Once a key is turned off, show() shows nothing for it and returns false.
 */
public final class InfoDialogBuilder implements DialogInterface.OnDismissListener {

    private final Context context;
    private final String key;
    private final AlertDialog.Builder builder;
    private final TextView message;
    private final CheckBox doNotShowAgain;
    private boolean infoOnly = false;

    public InfoDialogBuilder(Context context, String key) {
        this.context = context;
        this.key = key;
        View layout = LayoutInflater.from(context).inflate(R.layout.do_not_show_again_dialog, null);
        this.message = (TextView) layout.findViewById(R.id.tMessage);
        this.doNotShowAgain = (CheckBox) layout.findViewById(R.id.cDoNotShowAgain);
        this.builder = new AlertDialog.Builder(context).setView(layout);
    }

    public final InfoDialogBuilder setMessage(int resId) {
        this.message.setText(resId);
        return this;
    }

    public final InfoDialogBuilder setTitle(CharSequence title) {
        this.builder.setTitle(title);
        return this;
    }

    /**
     * Shows the view in place of the message, above the "don't show again" box.
     */
    public final InfoDialogBuilder setView(View view) {
        this.message.setVisibility(View.GONE);
        ((ViewGroup) this.message.getParent()).addView(view, 0);
        return this;
    }

    public final InfoDialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        this.builder.setPositiveButton(resId, listener);
        return this;
    }

    public final InfoDialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        this.builder.setNegativeButton(resId, listener);
        return this;
    }

    /**
     * The message only informs, so it is shown once: showing it turns the key off.
     */
    public final InfoDialogBuilder setInfoOnly() {
        this.infoOnly = true;
        return this;
    }

    /**
     * Shows the "don't show again" box. When it is ticked, closing the dialog turns the key off.
     */
    public final InfoDialogBuilder enableDoNotShowAgain() {
        this.doNotShowAgain.setVisibility(View.VISIBLE);
        return this;
    }

    public final InfoDialogBuilder prepare() {
        return this;
    }

    /**
     * Returns false, showing nothing, when the key was turned off.
     */
    public final boolean show() {
        if (wasDismissed(this.context, this.key))
            return false;

        AlertDialog dialog = this.builder.create();
        dialog.setOnDismissListener(this);
        dialog.show();

        if (this.infoOnly)
            setDoNotShowAgain(this.context, this.key, true);
        return true;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.doNotShowAgain.isChecked())
            setDoNotShowAgain(this.context, this.key, true);
    }

    public static boolean wasDismissed(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void setDoNotShowAgain(Context context, String key, boolean doNotShowAgain) {
        getPreferences(context).edit().putBoolean(key, doNotShowAgain).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("do_not_show_again", Context.MODE_PRIVATE);
    }
}
