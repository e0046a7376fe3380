/*
 * A snapshot of one camera characteristic: its key, the name from key.getName(), and the value
 * read from the parameters' characteristics at construction time, which is never re-read
 * afterwards.
 */
package com.evbeto.android.camera.camera2.params;

import android.hardware.camera2.CameraCharacteristics;

final class CharacteristicEntry extends CharacteristicBase {
    final CameraCharacteristics.Key key;
    final Camera2Parameters params;

    CharacteristicEntry(Camera2Parameters camera2params, CameraCharacteristics.Key key) {
        super(camera2params, (byte) 0);
        this.params = camera2params;
        this.key = key;
        this.name = key.getName();
        this.value = camera2params.characteristics.get(key);
    }
}
