package com.evbeto.android.camera;

import com.evbeto.android.corecamera.CameraCapabilities;

/**
 * Applies the camera's zoom steps one per zoomIn call; calls after the last step do nothing.
 * restoreZoom returns to the zoom read at construction.
 */
public final class ZoomSequencer {
	
	private CameraCapabilities camera;
	private int index;
	private int originalZoom;
	private int[] zoomSteps;

	public ZoomSequencer(CameraCapabilities camera) {
		this.camera = camera;
		zoomSteps = this.camera.getZoomSteps();
		index = 0;
		originalZoom = camera.getZoom();
	}
	
    public final void zoomIn()
    {
        if (index < zoomSteps.length)
        {
    		camera.setZoom(zoomSteps[index], false);
            index++;
        }
    }
    
    public final boolean isFinished()
    {
    	return index >= zoomSteps.length;
    }
    
    public final void restoreZoom()
    {
    	camera.setZoom(originalZoom, false);
    }
}
