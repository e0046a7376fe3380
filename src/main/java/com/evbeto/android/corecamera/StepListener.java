package com.evbeto.android.corecamera;

/**
 * Receives the function that a volume key steps.
 */
public interface StepListener {
    void onStep(int function);
}
