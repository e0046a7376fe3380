package com.evbeto.android.camera.camera2.params;

import android.hardware.camera2.CaptureRequest;

/**
 * Holds a request key's name and its value in the given request (null when the request lacks it).
 */
final class RequestKeyEntry extends CharacteristicBase {
  RequestKeyEntry(Camera2Parameters params, CaptureRequest.Key key, CaptureRequest request) {
    super(params, (byte) 0);
    this.name = key.getName();
    this.value = request.get(key);
  }
}
