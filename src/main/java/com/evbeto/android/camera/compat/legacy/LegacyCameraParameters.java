/*
 * Adapts a legacy Camera.Parameters object to the CameraParameters interface, mostly by passing
 * each getter and setter straight to the matching Camera.Parameters call. The wrapped object sits
 * in a package-visible field that is null until LegacyCameraWrapper.loadParameters assigns it, so
 * methods that read it throw NullPointerException before then. Setters change only this in-memory
 * copy, and the device sees them once LegacyCameraWrapper.applyParameters hands the object to
 * Camera.setParameters. Two static helpers convert between the framework's size and area types and
 * this package's Resolution and MeteringArea types.
 */
package com.evbeto.android.camera.compat.legacy;

import android.hardware.Camera;

import com.evbeto.android.camera.compat.CameraParameters;
import com.evbeto.android.camera.compat.MeteringArea;
import com.evbeto.android.camera.compat.Resolution;

import java.util.ArrayList;
import java.util.List;

/**
 * CameraParameters over a legacy Camera.Parameters, which LegacyCameraWrapper.loadParameters
 * fills from the device and applyParameters writes back.
 */
public class LegacyCameraParameters implements CameraParameters {
    /**
     * Package-visible so LegacyCameraWrapper can assign and read it; a new instance holds null
     * here.
     */
    Camera.Parameters parameters;

    /**
     * Returns an empty list, never null, when the device reports no sizes; for example, sizes
     * 640x480 and 1280x720 become two Resolutions in the same order.
     */
    private static List<Resolution> toResolutions(List<Camera.Size> sizes) {
        List<Resolution> list = new ArrayList<Resolution>();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                list.add(new Resolution(size.width, size.height));
            }
        }
        return list;
    }

    /**
     * Unlike toResolutions, a null input stays null so the setters pass null on to
     * Camera.Parameters; an empty list gives an empty area list.
     */
    private static List<Camera.Area> toAreas(List<MeteringArea> meteringAreas) {
        if (meteringAreas == null) {
            return null;
        }
        List<Camera.Area> areas = new ArrayList<Camera.Area>();
        for (MeteringArea area : meteringAreas) {
            // Rect and weight are copied as they are, with no range check here.
            areas.add(new Camera.Area(area.rect, area.weight));
        }
        return areas;
    }

    @Override
    public void clearGpsLocation() {
        // Removes the GPS keys from this copy only; the device keeps them until the next
        // applyParameters.
        parameters.removeGpsData();
    }

    @Override
    public String dump() {
        // flatten returns the whole parameter set as one string of key=value pairs separated by
        // semicolons.
        return parameters.flatten();
    }

    @Override
    public String getAfMode() {
        return parameters.getFocusMode();
    }

    @Override
    public List<String> getAfModes() {
        return parameters.getSupportedFocusModes();
    }

    @Override
    public List<String> getAntibandingModes() {
        return parameters.getSupportedAntibanding();
    }

    @Override
    public List<String> getAwbModes() {
        return parameters.getSupportedWhiteBalance();
    }

    @Override
    public int getBooleanParameter(String key) {
        // Unknown keys read as 0, as in the camera2 parameters.
        String value = parameters.get(key);
        // Values are stored as integer text, so "1" gives 1 and an absent key gives 0; a key
        // holding non-numeric text throws NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value);
    }

    /** The preview size, which the legacy API streams the viewfinder at. */
    @Override
    public Resolution getPreviewSize() {
        Camera.Size size = parameters.getPreviewSize();
        // A missing size gives null rather than a Resolution.
        return size == null ? null : new Resolution(size.width, size.height);
    }

    @Override
    public List<String> getEffectModes() {
        return parameters.getSupportedColorEffects();
    }

    @Override
    public int getExposureCompensationMax() {
        return parameters.getMaxExposureCompensation();
    }

    @Override
    public int getExposureCompensationMin() {
        return parameters.getMinExposureCompensation();
    }

    @Override
    public float getExposureCompensationStep() {
        return parameters.getExposureCompensationStep();
    }

    @Override
    public List<String> getFlashModes() {
        return parameters.getSupportedFlashModes();
    }

    @Override
    public float getFocalLength() {
        return parameters.getFocalLength();
    }

    @Override
    public List<int[]> getFpsRanges() {
        // Each entry is an int pair of minimum and maximum preview frame rate.
        return parameters.getSupportedPreviewFpsRange();
    }

    @Override
    public float getHorizontalFov() {
        return parameters.getHorizontalViewAngle();
    }

    @Override
    public int getMaxAeRegions() {
        return parameters.getMaxNumMeteringAreas();
    }

    @Override
    public int getMaxAfRegions() {
        return parameters.getMaxNumFocusAreas();
    }

    @Override
    public int getMaxFaceCount() {
        return parameters.getMaxNumDetectedFaces();
    }

    @Override
    public int getMaxZoomIndex() {
        // Valid zoom indexes run from 0 up to this value; getZoomSteps gives one ratio for each
        // index.
        return parameters.getMaxZoom();
    }

    @Override
    public String getParameter(String key) {
        return parameters.get(key);
    }

    @Override
    public Resolution getPictureSize() {
        Camera.Size size = parameters.getPictureSize();
        return size == null ? null : new Resolution(size.width, size.height);
    }

    @Override
    public List<Resolution> getPictureSizes() {
        return toResolutions(parameters.getSupportedPictureSizes());
    }

    @Override
    public List<Resolution> getPreviewSizes() {
        return toResolutions(parameters.getSupportedPreviewSizes());
    }

    @Override
    public List<String> getSceneModes() {
        return parameters.getSupportedSceneModes();
    }

    @Override
    public int getZoomIndex() {
        return parameters.getZoom();
    }

    @Override
    public List<Integer> getZoomSteps() {
        // One ratio per zoom index, as the zoom factor times 100, so 100 means 1x.
        return parameters.getZoomRatios();
    }

    /** The legacy API has no manual exposure mode. */
    @Override
    public boolean isAeOffSupported() {
        return false;
    }

    /** The legacy API has no manual white balance mode. */
    @Override
    public boolean isAwbOffSupported() {
        return false;
    }

    @Override
    public boolean isVideoStabilizationSupported() {
        return parameters.isVideoStabilizationSupported();
    }

    @Override
    public boolean isZoomSupported() {
        return parameters.isZoomSupported();
    }

    @Override
    public void setAeLock(boolean enable) {
        parameters.setAutoExposureLock(enable);
    }

    @Override
    public void setAfMode(String value) {
        parameters.setFocusMode(value);
    }

    @Override
    public void setAntibandingMode(String value) {
        parameters.setAntibanding(value);
    }

    @Override
    public void setAwbLock(boolean enable) {
        parameters.setAutoWhiteBalanceLock(enable);
    }

    @Override
    public void setAwbMode(String value) {
        parameters.setWhiteBalance(value);
    }

    @Override
    public void setBooleanParameter(String key, int value) {
        // Stored as integer text, which getBooleanParameter reads back with parseInt.
        parameters.set(key, value);
    }

    @Override
    public void setPreviewSize(int width, int height) {
        parameters.setPreviewSize(width, height);
    }

    @Override
    public void setEffectMode(String value) {
        parameters.setColorEffect(value);
    }

    @Override
    public void setExposureCompensation(int value) {
        parameters.setExposureCompensation(value);
    }

    @Override
    public void setFlashMode(String value) {
        parameters.setFlashMode(value);
    }

    @Override
    public void setGpsAltitude(double altitude) {
        parameters.setGpsAltitude(altitude);
    }

    @Override
    public void setGpsLatitude(double latitude) {
        parameters.setGpsLatitude(latitude);
    }

    @Override
    public void setGpsLongitude(double longitude) {
        parameters.setGpsLongitude(longitude);
    }

    @Override
    public void setGpsTimestamp(long gpsTimestamp) {
        parameters.setGpsTimestamp(gpsTimestamp);
    }

    /** Like the camera2 parameters, the legacy API has no use for the ignored settings. */
    @Override
    public void setIgnoredFlag(boolean value) {
    }

    @Override
    public void setIgnoredName(String value) {
    }

    @Override
    public void setIgnoredString(String value) {
    }

    @Override
    public void setJpegOrientation(int orientation) {
        // The rotation in degrees that the legacy API applies to captured JPEG pictures.
        parameters.setRotation(orientation);
    }

    @Override
    public void setJpegQuality(int jpegQuality) {
        parameters.setJpegQuality(jpegQuality);
    }

    @Override
    public void setMeteringAreasAe(List<MeteringArea> meteringAreas) {
        // A null list passes through toAreas as null.
        parameters.setMeteringAreas(toAreas(meteringAreas));
    }

    @Override
    public void setMeteringAreasAf(List<MeteringArea> meteringAreas) {
        // Shares toAreas with the exposure areas, so null and empty lists behave the same way.
        parameters.setFocusAreas(toAreas(meteringAreas));
    }

    @Override
    public void setParameter(String key, String value) {
        parameters.set(key, value);
    }

    @Override
    public void setPictureSize(int width, int height) {
        parameters.setPictureSize(width, height);
    }

    @Override
    public void setSceneMode(String value) {
        parameters.setSceneMode(value);
    }

    @Override
    public void setVideoStabilization(boolean enabled) {
        parameters.setVideoStabilization(enabled);
    }

    @Override
    public void setZoom(int index) {
        // Has effect only where isZoomSupported is true; the index ranges from 0 to
        // getMaxZoomIndex.
        parameters.setZoom(index);
    }
}
