/*
 * Declares the capability queries and staged setters that each camera back end implements.
 * Camera2Bridge reads its own implementation's getPictureSize, getPreviewSize, getPreviewSizes,
 * getMaxFaceCount and raw settings when it sizes image readers and allows face detection.
 */
package com.evbeto.android.camera.compat;

import java.util.List;

/**
 * A camera's settings, keyed by the legacy Camera.Parameters names and values ("iso", "auto",
 * "continuous-picture", ...). The legacy wrapper keeps them in a Camera.Parameters; the camera2
 * bridge turns them into capture requests. Nothing reaches the device until
 * CameraBridge.setParameters.
 */
public interface CameraParameters {
    void clearGpsLocation();

    String dump();

    String getAfMode();

    List<String> getAfModes();

    List<String> getAntibandingModes();

    List<String> getAwbModes();

    int getBooleanParameter(String key);

    /**
     * Camera2Bridge treats a null result as no choice made and falls back to the first entry of
     * getPreviewSizes, so that list must not be empty then.
     */
    Resolution getPreviewSize();

    List<String> getEffectModes();

    int getExposureCompensationMax();

    int getExposureCompensationMin();

    float getExposureCompensationStep();

    List<String> getFlashModes();

    float getFocalLength();

    List<int[]> getFpsRanges();

    float getHorizontalFov();

    int getMaxAeRegions();

    int getMaxAfRegions();

    /**
     * Zero makes Camera2Bridge.startAreaDetection throw IllegalArgumentException before face
     * detection is requested.
     */
    int getMaxFaceCount();

    int getMaxZoomIndex();

    String getParameter(String key);

    /**
     * Camera2Bridge sizes its JPEG reader from this once per startPreview, so a new size needs a
     * new session to take effect.
     */
    Resolution getPictureSize();

    List<Resolution> getPictureSizes();

    /**
     * Its first element is the preview size Camera2Bridge falls back to, and the chosen entry also
     * sizes the YUV frame reader.
     */
    List<Resolution> getPreviewSizes();

    List<String> getSceneModes();

    int getZoomIndex();

    List<Integer> getZoomSteps();

    boolean isAeOffSupported();

    boolean isAwbOffSupported();

    boolean isVideoStabilizationSupported();

    boolean isZoomSupported();

    void setAeLock(boolean enable);

    void setAfMode(String value);

    void setAntibandingMode(String value);

    void setAwbLock(boolean enable);

    void setAwbMode(String value);

    void setBooleanParameter(String key, int value);

    void setPreviewSize(int width, int height);

    void setEffectMode(String value);

    void setExposureCompensation(int value);

    void setFlashMode(String value);

    void setGpsAltitude(double altitude);

    void setGpsLatitude(double latitude);

    void setGpsLongitude(double longitude);

    void setGpsTimestamp(long gpsTimestamp);

    void setIgnoredFlag(boolean value);

    void setIgnoredName(String value);

    void setIgnoredString(String value);

    void setJpegOrientation(int orientation);

    void setJpegQuality(int jpegQuality);

    void setMeteringAreasAe(List<MeteringArea> meteringAreas);

    void setMeteringAreasAf(List<MeteringArea> meteringAreas);

    void setParameter(String key, String value);

    void setPictureSize(int width, int height);

    void setSceneMode(String value);

    void setVideoStabilization(boolean enabled);

    void setZoom(int index);
}
