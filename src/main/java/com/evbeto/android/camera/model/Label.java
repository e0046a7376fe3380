/*
 * Public-field holder for a single name string, with no behaviour.
 */
package com.evbeto.android.camera.model;

public final class Label {
    
    public String name;
}
