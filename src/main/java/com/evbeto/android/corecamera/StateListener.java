/*
 * Callback that receives an integer stage code when a state changes.
 */
package com.evbeto.android.corecamera;

/**
 * StateListener.java
 */

public interface StateListener {

    void onState(int stage);
}
