/*
 * Keeps one CaptureRequest.Builder per capture template, each created from the same CameraDevice
 * in the order the types are passed, so a setting can be written once and land in both requests.
 * set writes to every builder, while setStill targets only still-capture entries. get reads from
 * the first entry alone, so get sees a value written with setStill only when the first type is the
 * still-capture template. getBuilder returns the builder for one template, from which the actual
 * request is built.
 */
package com.evbeto.android.camera.camera2.params;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;

/**
 * Holds exactly two entries from the first two types; fewer types throws. A failed
 * createCaptureRequest throws its CameraAccessException to the caller.
 */
public final class CaptureRequestSet {
    public RequestEntry[] entries = new RequestEntry[2];

    public CaptureRequestSet(CameraDevice device, int... types) throws CameraAccessException {
        for (int i = 0; i < 2; i++) {
            this.entries[i] = new RequestEntry(this, types[i], device.createCaptureRequest(types[i]));
        }
    }

    /**
     * Returns the builder of the first entry whose type matches, or null when no entry was created
     * with that template.
     */
    public final CaptureRequest.Builder getBuilder(int type) {
        CaptureRequest.Builder builder = null;
        for (RequestEntry r : this.entries) {
            if (r.type == type) {
                builder = r.builder;
                break;
            }
        }
        return builder;
    }

    public final <T> T get(CaptureRequest.Key<T> key) {
        return this.entries[0].builder.get(key);
    }

    public final void set(CaptureRequest.Key key, Object value) {
        for (RequestEntry r : this.entries) {
            r.builder.set(key, value);
        }
    }

    // Applies the value only to the still-capture request.
    public final void setStill(CaptureRequest.Key key, Object value) {
        // If neither type is TEMPLATE_STILL_CAPTURE nothing is written; if both are, both builders
        // receive the value.
        for (RequestEntry r : this.entries) {
            if (r.type == CameraDevice.TEMPLATE_STILL_CAPTURE) {
                r.builder.set(key, value);
            }
        }
    }
}
