/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package com.evbeto.android.corecamera;

public interface ActionCallback { public void onAction(); }
