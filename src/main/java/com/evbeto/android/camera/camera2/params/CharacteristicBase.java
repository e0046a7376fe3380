package com.evbeto.android.camera.camera2.params;

/**
 * One name=value pair of Camera2Parameters.dump; subclasses fill both fields.
 */
class CharacteristicBase {
  String name;
  Object value;

  CharacteristicBase(Camera2Parameters params, byte unused) {
  }
}
