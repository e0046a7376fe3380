package com.evbeto.android.corecamera.pipeline;

/**
 * One reading of a series, such as a shutter speed or an aperture.
 */
public interface Reading {
}
