/*
 * Camera controller over the legacy camera API that can capture a raw frame alongside the JPEG.
 * takePicture decides for each shot whether to go raw. If so, it switches the driver to
 * raw-and-JPEG output and gives the camera a raw buffer and raw-path callbacks. RawDevelopCallback
 * later converts the raw frame to DNG and switches the driver back. pendingCount tracks
 * conversions still running, and callers read it through getPendingCount.
 */
package com.evbeto.android.rawcapture;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import com.evbeto.android.camera.compat.CameraController;
import com.evbeto.android.camera.compat.CameraParameters;
import com.evbeto.android.camera.compat.RawCaptureInfo;
import com.evbeto.android.camera.compat.PictureCallback;
import com.evbeto.android.camera.compat.ShutterCallback;
import com.evbeto.android.camera.compat.legacy.LegacyCameraWrapper;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

public final class RawCaptureController extends LegacyCameraWrapper implements CameraController {
	Context context;
	private RawCaptureSettings settings;
	/**
	 * Raised by RawDevelopCallback before each conversion and lowered by DevelopFinishedListener
	 * when it ends.
	 */
	AtomicInteger pendingCount;
	
	/**
	 * Builds an instance and fills its fields directly; it starts with raw capture off and no
	 * pending conversions.
	 */
	public static RawCaptureController create(Camera cameraNative, Context context) {
		RawCaptureController instance = new RawCaptureController();
		instance.camera = cameraNative;
		instance.context = context;
		instance.pendingCount = new AtomicInteger(0);
		instance.settings = new RawCaptureSettings();
		return instance;
	}
	@Override
	public void takePicture(ShutterCallback shutterCallback,
			PictureCallback callback) {
		boolean rawCapture = false;
		
		// The cast assumes the parameters returned by getParameters implement RawCaptureInfo.
		if(((RawCaptureInfo) getParameters()).getRawCapture()) {
			String exposure = getParameters().getParameter("exposure-time");
			if(exposure != null) {
				try {
					int exp = Integer.parseInt(exposure);
					// Example: exposure-time 1000000 enables raw, while 2500000 keeps JPEG. A
					// non-numeric value is printed and keeps JPEG, and so does a missing value.
					if(exp < 2000000) rawCapture = true; 
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				}
			}
		}
		
		if(rawCapture) {
			try {
				CameraParameters params = getParameters();
				params.setParameter("face-beautify","0");
				params.setParameter("raw-and-jpeg", "1");
				// If changing the driver parameters throws, the shot falls back to the JPEG path.
				applyParameters(params);
			}catch(Exception e) {
				e.printStackTrace();
				rawCapture = false;
			}
		}
		
		if(rawCapture) {
			// enable raw callbacks
			byte[] rawCallbackBuffer = new byte[26405422];
			try {
				Method addRawBufCbMethod = camera.getClass().getDeclaredMethod("addRawImageCallbackBuffer", byte[].class);
				addRawBufCbMethod.invoke(camera, new Object[]{rawCallbackBuffer});
			} catch (Exception e) {
				Log.e("RNG", "Error", e);
			}
			// Argument order is shutter, raw, postview, JPEG; the raw slot gets
			// RawDevelopCallback, which develops the frame and resets raw-and-jpeg.
			camera.takePicture(new RawShutterCallback(this, shutterCallback), new RawDevelopCallback(this), new RawFallbackPictureCallback(this), new RawListenerPictureCallback(this, callback));
		} else  {
			camera.takePicture(new JpegShutterCallback(this, shutterCallback), null, new JpegFallbackPictureCallback(this), new JpegListenerPictureCallback(this, callback));
		}
	}
	@Override
	public CameraParameters getParameters() {
		// Passes this controller's RawCaptureSettings to the inherited loadParameters on each
		// call.
		return super.loadParameters(settings);
	}
	@Override
	public int getPendingCount() {
		return pendingCount.get();
	}
}
