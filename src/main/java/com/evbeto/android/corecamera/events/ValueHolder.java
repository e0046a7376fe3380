/*
 * Holds one mutable int that callers read and overwrite in place.
 */
package com.evbeto.android.corecamera.events;

public class ValueHolder {

    public int value;

}
