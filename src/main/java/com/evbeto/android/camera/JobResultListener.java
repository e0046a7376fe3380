/*
 * Callback that receives a ValueRange of exposure results from a save job.
 */
package com.evbeto.android.camera;

import com.evbeto.android.corecamera.ValueRange;

public interface JobResultListener {
    void onJobResult(ValueRange result);
}
