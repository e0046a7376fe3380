/*
 * Empty subclass exposing the camera Main class under this package.
 */
package com.evbeto.android.camera.prp;

public class Main extends com.evbeto.android.camera.Main {}
