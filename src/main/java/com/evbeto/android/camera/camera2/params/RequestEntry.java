/*
 * Pairs a capture template type with the builder created for it and the CaptureRequestSet that
 * holds it; CaptureRequestSet looks entries up by this type.
 */
package com.evbeto.android.camera.camera2.params;

import android.hardware.camera2.CaptureRequest;

final class RequestEntry {
    public CaptureRequest.Builder builder;
    final CaptureRequestSet owner;
    public int type;

    public RequestEntry(CaptureRequestSet owner, int type, CaptureRequest.Builder builder) {
        this.owner = owner;
        this.type = type;
        this.builder = builder;
    }
}
