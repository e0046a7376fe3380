package com.evbeto.android.camera;

import de.greenrobot.event.EventBus;

import com.evbeto.android.camera.model.ExposureInfo;
import com.evbeto.android.corecamera.ValueRange;

final class JobResultBridge implements JobResultListener {
    final PhotoDeveloperService service;

    JobResultBridge(PhotoDeveloperService service) {
        this.service = service;
    }

    @Override
    public final void onJobResult(ValueRange result) {
        ExposureInfo info = new ExposureInfo();
        // Pairs with PhotoJobSubmitter, which rebuilds a ValueRange from finished, iso, exposureTime
        // and aperture in that order.
        info.finished = result.getFinished();
        info.aperture = result.getAperture();
        info.exposureTime = result.getExposureTime();
        info.iso = result.getIso();
        EventBus.getDefault().postSticky(info);
    }
}
