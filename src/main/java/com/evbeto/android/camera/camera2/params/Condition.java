/*
 * A predicate that Camera2Utils.waitUntil polls on the waiting thread until it returns true.
 */
package com.evbeto.android.camera.camera2.params;

public interface Condition {
    boolean isMet();
}
