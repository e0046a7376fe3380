/*
 * Empty final class with no fields or behaviour.
 */
package com.evbeto.android.camera.model;

public final class Marker {
}
