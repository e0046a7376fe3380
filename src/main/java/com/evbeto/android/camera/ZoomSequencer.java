package com.evbeto.android.camera;

import com.evbeto.android.corecamera.CameraCapabilities;

/**
 * Applies the camera's zoom steps, or with bracket the compensations of its bracket, one per nextStep
 * call; calls after the last step do nothing. restoreZoom returns to the zoom (or compensation) read
 * at construction.
 */
public final class ZoomSequencer {
	
	private CameraCapabilities camera;
	private int index;
	private int originalZoom;
	private int[] zoomSteps;
	private boolean bracket;

	public ZoomSequencer(CameraCapabilities camera, boolean bracket) {
		this.camera = camera;
		this.bracket = bracket;
		zoomSteps = bracket ? camera.getBracketSteps() : this.camera.getZoomSteps();
		index = 0;
		originalZoom = bracket ? camera.getExposureCompensation() : camera.getZoom();
	}
	
    public final void nextStep()
    {
        if (index < zoomSteps.length)
        {
    		apply(zoomSteps[index]);
            index++;
        }
    }
    
    public final boolean isFinished()
    {
    	return index >= zoomSteps.length;
    }
    
    public final void restoreZoom()
    {
    	apply(originalZoom);
    }

    private void apply(int value)
    {
    	if (bracket)
    		camera.setExposureCompensation(value);
    	else
    		camera.setZoom(value, false);
    }
}
