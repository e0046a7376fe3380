package com.evbeto.android.corecamera.util;

/**
 * Centre and radii of a circular reveal, relative to the revealed view.
 */
public final class RevealBounds {
    public int cx;
    public int cy;
    public float startRadius;
    public float endRadius;
}
