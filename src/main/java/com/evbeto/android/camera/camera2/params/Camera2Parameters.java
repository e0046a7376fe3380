/*
 * Wraps a Camera2 device's static characteristics and one shared set of capture request builders
 * behind the compat CameraParameters interfaces. create reads the characteristics once. It turns
 * capability codes into string mode lists, size lists and numeric ranges, then applies default AF,
 * flash, AE, stabilization and edge settings. After that, every setter writes straight into the
 * shared CaptureRequestSet, and the string mode setters accept only values already in the matching
 * capability list. buildRequest attaches the given surfaces, builds a preview or still request
 * from that shared state, detaches them and resets one-shot fields, so it runs once for each
 * request to be issued.
 */
package com.evbeto.android.camera.camera2.params;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.location.Location;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.evbeto.android.camera.compat.CameraParameters;
import com.evbeto.android.camera.compat.RawCaptureInfo;
import com.evbeto.android.camera.compat.FocusDistanceControl;
import com.evbeto.android.camera.compat.MeteringArea;
import com.evbeto.android.camera.compat.ManualExposureControl;
import com.evbeto.android.camera.compat.Resolution;
import com.evbeto.android.corecamera.CameraCapabilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances come only from create, because the constructor is private; every field below is filled
 * there before any setter runs. The class answers four compat interfaces from a single object:
 * general parameters, manual exposure, manual focus distance and RAW capture details.
 */
public final class Camera2Parameters implements CameraParameters, ManualExposureControl, FocusDistanceControl, RawCaptureInfo {
  /**
   * Kept after create because dump walks all of its keys; the other capability fields are copies
   * taken from it once.
   */
  CameraCharacteristics characteristics;
  private Context context;
  /**
   * The live request state shared by all setters and by buildRequest; built with a preview and a
   * still-capture template, and buildRequest picks one of those two builders.
   */
  private CaptureRequestSet requestBuilder;

  private int maxIso;
  private int minIso;
  /**
   * Width and height of SENSOR_INFO_ACTIVE_ARRAY_SIZE, used as the coordinate space for zoom crop
   * rectangles and metering regions.
   */
  private Resolution activeArraySize;
  private long maxExposureTime;
  private long minExposureTime;
  private float focalLength;
  private SizeF physicalSize;
  private boolean rawSupported;
  private List<Float> apertures;
  private List<String> flashModes;
  private List<String> afModes;
  private List<String> awbModes;
  private List<String> sceneModes;
  private List<String> effectModes;
  private List<String> antibandingModes;
  private List<Resolution> previewSizes;
  private List<Resolution> thumbnailSizes;
  private List<Resolution> pictureSizes;
  private List<int[]> fpsRanges;
  private List<Integer> zoomSteps;
  private boolean aeOffSupported;
  private boolean awbOffSupported;
  /**
   * Largest RAW_SENSOR output by area, or 0x0 when the device lists no RAW_SENSOR sizes.
   */
  private Resolution rawSize;
  /**
   * Starts as the largest JPEG size by area; setPictureSize replaces it but never writes it into
   * the request.
   */
  private Resolution pictureSize;
  /**
   * Closest focus in diopters; stays 0 unless AF mode OFF is offered and
   * LENS_INFO_MINIMUM_FOCUS_DISTANCE is present.
   */
  private float minFocusDistance;

  /**
   * The four GPS parts are kept separately because each setter rebuilds the whole Location from
   * all of them.
   */
  private double gpsLatitude = 0;
  private double gpsLongitude = 0;
  private double gpsAltitude = 0;
  private long gpsTimestamp = 0;

  private int maxAwbRegions;
  private int maxAeRegions;
  private int maxAfRegions;
  private int maxFaceCount;
  /**
   * Maximum digital zoom times 100, truncated; for example 4.0 gives 400.
   */
  private int maxZoomPercent;
  private boolean faceDetectSupported;

  private String afMode;
  private String flashMode;
  private String sceneMode;
  private String antibandingMode;
  private String awbMode;
  private String effectMode;

  private String rawFilename;
  private boolean rawCapture;
  private boolean rawCompression;
  private boolean videoStabilizationSupported;
  private int exposureCompensationMax;
  private int exposureCompensationMin;
  private float exposureCompensationStep;

  private Resolution previewSize;

  private Camera2Parameters() {
  }

  /**
   * Each GPS setter calls this, so a change to one part is pushed together with the last values of
   * the other three; a part never set is sent as 0.
   */
  private void applyGpsLocation() {
    Location l = new Location("gps");
    l.setLatitude(gpsLatitude);
    l.setLongitude(gpsLongitude);
    l.setAltitude(gpsAltitude);
    l.setTime(gpsTimestamp);
    requestBuilder.set(CaptureRequest.JPEG_GPS_LOCATION, l);
  }

  /**
   * Requires a CameraDevice that is open, since the CaptureRequestSet is made from it; throws
   * CameraAccessException if that fails. The order matters: every capability list must be filled
   * before the setAfMode, setFlashMode and setAeOn calls near the end, because those setters
   * ignore values missing from the lists.
   */
  public final static Camera2Parameters create(Context context, CameraDevice device, CameraCharacteristics characteristics) throws CameraAccessException {
    Camera2Parameters parameters = new Camera2Parameters();
    // set context, we might need to check some data
    parameters.context = context;

    // this is the live request builder, exposed to the actual camera and modified when setting
    // any parameter here
    parameters.requestBuilder = new CaptureRequestSet(device, CameraDevice.TEMPLATE_PREVIEW, CameraDevice.TEMPLATE_STILL_CAPTURE);
    // Stored before any read so that dump can list every characteristic key later.
    parameters.characteristics = characteristics;

    // active sensor area
    Rect activeSensorRect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
    // Only the size of the active rectangle is kept, not its offset, so crop and metering
    // coordinates start at 0,0.
    parameters.activeArraySize = new Resolution(activeSensorRect.width(), activeSensorRect.height());
    // Read here only for the log line below.
    Size sensorSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);

    Log.e("Camera2Parameters", "Sensor rect: " + activeSensorRect.width() + "x" + activeSensorRect.height());
    Log.e("Camera2Parameters", "Pixel array: " + sensorSize.getWidth() + "x" + sensorSize.getHeight());

    // physical size to calculate FOV
    parameters.physicalSize = characteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);


    // check if RAW is supported
    final int[] capabilities = characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
    // RAW support is true when the RAW capability appears in REQUEST_AVAILABLE_CAPABILITIES,
    // whether or not any RAW_SENSOR size is listed.
    parameters.rawSupported = false;
    for (int i : capabilities) {
      if (i == CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_RAW)
        parameters.rawSupported = true;
    }


    // focal length
    parameters.focalLength = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)[0];

    // flash modes
    parameters.flashModes = new ArrayList<String>();
    // "off" is always the first flash mode, so setFlashMode("off") in create always succeeds.
    parameters.flashModes.add("off");
    // AE OFF adds no flash mode; it only marks that manual exposure is possible.
    parameters.aeOffSupported = false;
    // Each AE mode that fires the flash becomes one flash string; plain AE ON adds nothing.
    for (int i : characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES)) {
      switch (i) {
        case CameraCharacteristics.CONTROL_AE_MODE_ON_AUTO_FLASH:
          parameters.flashModes.add("auto");
          break;
        case CameraCharacteristics.CONTROL_AE_MODE_ON_ALWAYS_FLASH:
          parameters.flashModes.add("on");
          break;
        case CameraCharacteristics.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE:
          parameters.flashModes.add("red-eye");
          break;
        case CameraCharacteristics.CONTROL_AE_MODE_OFF:
          parameters.aeOffSupported = true;
          break;
      }
    }
    // determine torch support, roughly
    if (parameters.flashModes.contains("on") && parameters.flashModes.contains("auto"))
      parameters.flashModes.add("torch");

    // af modes
    parameters.afModes = new ArrayList<String>();
    // "fixed" is always listed, whatever the device reports; setAfMode maps it to EDOF.
    parameters.afModes.add("fixed");

    // A device without AF mode AUTO leaves "auto" out of the list, and then the setAfMode("auto")
    // call at the end of create changes nothing.
    for (int i : characteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES)) {
      switch (i) {
        case CameraCharacteristics.CONTROL_AF_MODE_AUTO:
          parameters.afModes.add("auto");
          break;
        case CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE:
          parameters.afModes.add("continuous-picture");
          break;
        case CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_VIDEO:
          parameters.afModes.add("continuous-video");
          break;
        case CameraCharacteristics.CONTROL_AF_MODE_EDOF:
          parameters.afModes.add("edof");
          break;
        case CameraCharacteristics.CONTROL_AF_MODE_MACRO:
          parameters.afModes.add("macro");
          break;
        case CameraCharacteristics.CONTROL_AF_MODE_OFF:
          // Manual focus is offered only when AF can be turned off and a minimum focus distance
          // exists; both are needed for the diopter scaling in setFocusDistance.
          if (characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE) != null) {
            parameters.afModes.add("fv-manual"); // manual focus support
            parameters.minFocusDistance = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
          }
          break;
      }
    }

    // scene modes
    parameters.sceneModes = new ArrayList<String>();
    // SCENE_MODE_DISABLED is presented as "auto", and setSceneMode maps "auto" back to DISABLED.
    for (int i : characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES)) {
      switch (i) {
        case CameraMetadata.CONTROL_SCENE_MODE_DISABLED:
          parameters.sceneModes.add("auto");
          break;
        case CameraMetadata.CONTROL_SCENE_MODE_ACTION:
          parameters.sceneModes.add("action");
          break;
        case CameraMetadata.CONTROL_SCENE_MODE_BARCODE:
          parameters.sceneModes.add("barcode");
          break;
        case CameraMetadata.CONTROL_SCENE_MODE_BEACH:
          parameters.sceneModes.add("beach");
          break;
        case CameraMetadata.CONTROL_SCENE_MODE_CANDLELIGHT:
          parameters.sceneModes.add("candlelight");
          break;
        case CameraMetadata.CONTROL_SCENE_MODE_FIREWORKS:
          parameters.sceneModes.add("fireworks");
          break;
        case CameraMetadata.CONTROL_SCENE_MODE_LANDSCAPE:
          parameters.sceneModes.add("landscape");
          break;
        case CameraMetadata.CONTROL_SCENE_MODE_NIGHT:
          parameters.sceneModes.add("night");
          break;
        case CameraMetadata.CONTROL_SCENE_MODE_NIGHT_PORTRAIT:
          parameters.sceneModes.add("night-portrait");
          break;
        case CameraMetadata.CONTROL_SCENE_MODE_PARTY:
          parameters.sceneModes.add("party");
          break;
        case CameraMetadata.CONTROL_SCENE_MODE_PORTRAIT:
          parameters.sceneModes.add("portrait");
          break;
        case CameraMetadata.CONTROL_SCENE_MODE_SNOW:
          parameters.sceneModes.add("snow");
          break;
        case CameraMetadata.CONTROL_SCENE_MODE_SPORTS:
          parameters.sceneModes.add("sports");
          break;
        case CameraMetadata.CONTROL_SCENE_MODE_STEADYPHOTO:
          parameters.sceneModes.add("steadyphoto");
          break;
        case CameraMetadata.CONTROL_SCENE_MODE_SUNSET:
          parameters.sceneModes.add("sunset");
          break;
        case CameraMetadata.CONTROL_SCENE_MODE_THEATRE:
          parameters.sceneModes.add("theatre");
          break;
      }
    }

    // Scene, effect, antibanding and AWB codes outside the listed cases are skipped, so each list
    // holds only names its setter can map back.
    parameters.effectModes = new ArrayList<String>();
    for (int i : characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_EFFECTS)) {
      switch (i) {
        case CameraMetadata.CONTROL_EFFECT_MODE_OFF:
          parameters.effectModes.add("none");
          break;
        case CameraMetadata.CONTROL_EFFECT_MODE_AQUA:
          parameters.effectModes.add("aqua");
          break;
        case CameraMetadata.CONTROL_EFFECT_MODE_BLACKBOARD:
          parameters.effectModes.add("blackboard");
          break;
        case CameraMetadata.CONTROL_EFFECT_MODE_MONO:
          parameters.effectModes.add("mono");
          break;
        case CameraMetadata.CONTROL_EFFECT_MODE_NEGATIVE:
          parameters.effectModes.add("negative");
          break;
        case CameraMetadata.CONTROL_EFFECT_MODE_SEPIA:
          parameters.effectModes.add("sepia");
          break;
        case CameraMetadata.CONTROL_EFFECT_MODE_SOLARIZE:
          parameters.effectModes.add("solarize");
          break;
        case CameraMetadata.CONTROL_EFFECT_MODE_WHITEBOARD:
          parameters.effectModes.add("whiteboard");
          break;
      }
    }

    // antibanding
    parameters.antibandingModes = new ArrayList<String>();
    for (int i : characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES)) {
      switch (i) {
        case CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_AUTO:
          parameters.antibandingModes.add("auto");
          break;
        case CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_50HZ:
          parameters.antibandingModes.add("50hz");
          break;
        case CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_60HZ:
          parameters.antibandingModes.add("60hz");
          break;
        case CameraMetadata.CONTROL_AE_ANTIBANDING_MODE_OFF:
          parameters.antibandingModes.add("off");
          break;
      }
    }

    // camera2 - AWB modes
    parameters.awbModes = new ArrayList<String>();
    parameters.awbOffSupported = false;
    // AWB OFF, like AE OFF, goes into a flag and not into the list of selectable modes.
    for (int i : characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES)) {
      switch (i) {
        case CameraMetadata.CONTROL_AWB_MODE_AUTO:
          parameters.awbModes.add("auto");
          break;
        case CameraMetadata.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT:
          parameters.awbModes.add("cloudy-daylight");
          break;
        case CameraMetadata.CONTROL_AWB_MODE_DAYLIGHT:
          parameters.awbModes.add("daylight");
          break;
        case CameraMetadata.CONTROL_AWB_MODE_FLUORESCENT:
          parameters.awbModes.add("fluorescent");
          break;
        case CameraMetadata.CONTROL_AWB_MODE_INCANDESCENT:
          parameters.awbModes.add("incandescent");
          break;
        case CameraMetadata.CONTROL_AWB_MODE_SHADE:
          parameters.awbModes.add("shade");
          break;
        case CameraMetadata.CONTROL_AWB_MODE_TWILIGHT:
          parameters.awbModes.add("twilight");
          break;
        case CameraMetadata.CONTROL_AWB_MODE_WARM_FLUORESCENT:
          parameters.awbModes.add("warm-fluorescent");
          break;
        case CameraMetadata.CONTROL_AWB_MODE_OFF:
          parameters.awbOffSupported = true;
          break;
      }
    }

    // camera2 - thumbnail modes
    parameters.thumbnailSizes = new ArrayList<Resolution>();
    // Thumbnail sizes are only listed here; nothing in this class selects one.
    for (Size s : characteristics.get(CameraCharacteristics.JPEG_AVAILABLE_THUMBNAIL_SIZES))
      parameters.thumbnailSizes.add(Camera2Utils.toResolution(s));

    // camera2 - picture size
    parameters.pictureSizes = new ArrayList<Resolution>();
    StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    // Every JPEG output size is listed, and the largest by area becomes the default pictureSize.
    final Size[] picSizes = map.getOutputSizes(ImageFormat.JPEG);

    parameters.pictureSize = new Resolution(0, 0);
    for (Size s : picSizes) {
      Resolution r = Camera2Utils.toResolution(s);
      // Strict comparison, so among sizes with the same area the first one listed wins.
      if (r.width * r.height > parameters.pictureSize.width * parameters.pictureSize.height)
        parameters.pictureSize = r;
      parameters.pictureSizes.add(r);
    }

    // camera2 - preview sizes
    parameters.previewSizes = new ArrayList<Resolution>();
    // The same map is read again; it also serves the RAW size lookup below.
    map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
    // Sizes for SurfaceHolder outputs are the preview candidates.
    Size[] psizes = map.getOutputSizes(SurfaceHolder.class);

    // The filter compares areas only, not orientation: on a 1080x1920 screen (2,073,600 pixels),
    // 1920x1080 is kept while 2560x1440 (3,686,400) is dropped.
    Point screenDimensions = new Point();
    ((WindowManager) parameters.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screenDimensions);

    for (Size s : psizes) {
      if (s.getWidth() * s.getHeight() <= screenDimensions.x * screenDimensions.y)
        parameters.previewSizes.add(Camera2Utils.toResolution(s));
    }

    for (Resolution s : parameters.previewSizes)
      Log.d("Camera2Parameters", "Preview size: " + s.toString());


    // rawSize is changed in place, so the 0x0 default remains when no RAW_SENSOR sizes exist.
    parameters.rawSize = new Resolution(0, 0);
    if (map.getOutputSizes(ImageFormat.RAW_SENSOR) != null) {
      Size[] rawSizes = map.getOutputSizes(ImageFormat.RAW_SENSOR);
      for (Size s : rawSizes) {
        if (s.getWidth() * s.getHeight() > parameters.rawSize.width * parameters.rawSize.height) {
          parameters.rawSize.width = s.getWidth();
          parameters.rawSize.height = s.getHeight();
        }
      }
    }

    // Each target FPS range becomes a two-element array {lower, upper}, for example [15, 30] gives
    // {15, 30}.
    parameters.fpsRanges = new ArrayList<int[]>();
    for (Range<Integer> r : characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES)) {
      int[] fpsrange = new int[2];
      fpsrange[0] = r.getLower();
      fpsrange[1] = r.getUpper();
      parameters.fpsRanges.add(fpsrange);
    }

    // exposure compensation
    Range<Integer> ecr = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
    // Compensation limits are counted in steps, not in EV; with a step of 1/3, a value of 3 means
    // +1 EV.
    parameters.exposureCompensationMax = ecr.getUpper();
    parameters.exposureCompensationMin = ecr.getLower();
    parameters.exposureCompensationStep = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP).floatValue();

    // The three region counts are unboxed directly, so they must be present in the
    // characteristics.
    parameters.maxAeRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
    parameters.maxAwbRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
    parameters.maxAfRegions = characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);

    // Face detection counts as supported when SIMPLE or FULL is offered; getMaxFaceCount reports 0
    // otherwise.
    parameters.faceDetectSupported = false;
    for (int i : characteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES)) {
      switch (i) {
        case CameraCharacteristics.STATISTICS_FACE_DETECT_MODE_SIMPLE:
        case CameraCharacteristics.STATISTICS_FACE_DETECT_MODE_FULL:
          parameters.faceDetectSupported = true;
          break;
      }
    }
    parameters.maxFaceCount = characteristics.get(CameraCharacteristics.STATISTICS_INFO_MAX_FACE_COUNT);
    // The float is scaled and then truncated, so 3.999 becomes 399, not 400.
    parameters.maxZoomPercent = (int) (characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) * 100.0f);

    parameters.zoomSteps = new ArrayList<Integer>();
    // One zoom step per whole percent starting at 100: a maximum of 400 gives 301 steps, indexes 0
    // to 300, with step 0 meaning no zoom.
    for (int i = 100; i <= parameters.maxZoomPercent; i += 1)
      parameters.zoomSteps.add(i);

    // video stabilization
    parameters.videoStabilizationSupported = false;
    for (int i : characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_VIDEO_STABILIZATION_MODES)) {
      if (i == CameraMetadata.CONTROL_VIDEO_STABILIZATION_MODE_ON) {
        parameters.videoStabilizationSupported = true;
      }
    }

    // ISO and exposure limits stay 0 when the device does not report the ranges, which leaves
    // "iso-values" with only "auto".
    parameters.maxIso = 0;
    parameters.minIso = 0;
    Range<Integer> s = characteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
    if (s != null) {
      parameters.maxIso = s.getUpper();
      parameters.minIso = s.getLower();
    }
    parameters.maxExposureTime = 0;
    parameters.minExposureTime = 0;
    Range<Long> t = characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
    if (t != null) {
      parameters.maxExposureTime = t.getUpper();
      parameters.minExposureTime = t.getLower();
    }

    // populate the aperture list
    parameters.apertures = new ArrayList<Float>();
    // Apertures are optional; without them the list stays empty.
    float[] apertures = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_APERTURES);
    if (apertures != null) {
      for (float aperture : apertures)
        parameters.apertures.add(aperture);
    }

    // apply flash off
    parameters.setAfMode("auto");
    // The flash is set before AE is turned on so that setAeOn sees flashMode "off" and sets plain
    // AE_MODE_ON rather than a flash AE mode.
    parameters.setFlashMode("off");
    parameters.setAeOn();

    // if there is lens stabilizatio we want to enabled it
    if ((characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION) != null)) {
      // OIS is enabled on the shared request only when ON is among the offered modes; otherwise it
      // is left at the template default.
      final int[] lensStabilization = characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_OPTICAL_STABILIZATION);
      boolean hasLensStabilization = false;
      for (int i : lensStabilization) {
        if (i == CameraCharacteristics.LENS_OPTICAL_STABILIZATION_MODE_ON)
          hasLensStabilization = true;
      }
      if (hasLensStabilization)
        parameters.requestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CameraCharacteristics.LENS_OPTICAL_STABILIZATION_MODE_ON);
    }

    // enable high quality edge mode, of present
    if (characteristics.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES) != null) {
      // High-quality edge enhancement is preferred, FAST is used only without it, and with neither
      // the template default stays.
      final int[] edgeModes = characteristics.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES);

      boolean hasHQ = false;
      boolean hasFAST = false;
      for (int i : edgeModes) {
        if (i == CaptureRequest.EDGE_MODE_HIGH_QUALITY)
          hasHQ = true;
        if (i == CaptureRequest.EDGE_MODE_FAST)
          hasFAST = true;
      }

      // apply and exit
      if (hasHQ)
        parameters.requestBuilder.set(CaptureRequest.EDGE_MODE, CaptureRequest.EDGE_MODE_HIGH_QUALITY);
      else if (hasFAST)
        parameters.requestBuilder.set(CaptureRequest.EDGE_MODE, CaptureRequest.EDGE_MODE_FAST);
    }

    // The returned object holds no surfaces yet; they are added only for the time a request is
    // being built in buildRequest.
    return parameters;
  }

  /**
   * A positive ISO turns AE off, because camera2 uses SENSOR_SENSITIVITY only in manual exposure.
   * Zero or a negative value, such as the -1 used for "auto", switches back through setAeOn, which
   * also restores the flash AE mode.
   */
  private void setSensitivity(int iso) {
    if (iso > 0) {
      Log.e("Camera2Parameters", "setSensitivity(" + iso + ")");
      requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
      requestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, iso); // iso
    } else setAeOn();
  }

  @Override
  public final int getMaxAeRegions() {
    return maxAeRegions;
  }

  @Override
  public final int getMaxFaceCount() {
    // Reports 0 when neither face detect mode is offered, even if the device gives a nonzero
    // maximum.
    return faceDetectSupported ? maxFaceCount : 0;
  }

  @Override
  public final boolean isVideoStabilizationSupported() {
    return videoStabilizationSupported;
  }

  /**
   * Enables auto exposure, then re-applies the stored flash mode, which picks the flash AE mode. An
   * unset or unsupported stored mode leaves plain ON.
   */
  @Override
  public final void setAeOn() {
    // Plain ON is written first; setFlashMode may then replace it with a flash AE mode that
    // matches the stored flash string.
    requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
    setFlashMode(flashMode);
  }

  @Override
  public final void setAeOff() {
    // Only the AE mode changes; the stored flashMode remains, and setFlashMode will not touch AE
    // mode again until AE is turned back on.
    requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
  }

  @Override
  public final float getFocusDistance() {
    // Maps the request's diopter value back to a 0..1 fraction, the inverse of setFocusDistance:
    // with a minFocusDistance of 10, a request value of 5 gives 0.5 and a value of 12 is clamped
    // to 10, giving 1.0.
    float focus = requestBuilder.get(CaptureRequest.LENS_FOCUS_DISTANCE);
    float range_far = 0.0f;
    if (focus > minFocusDistance)
      focus = minFocusDistance;
    else if (focus < range_far)
      focus = range_far;

    return ((focus - range_far) / (minFocusDistance - range_far));
  }

  @Override
  public final String getRawFilename() {
    return rawFilename;
  }

  @Override
  public final boolean getRawCapture() {
    return rawCapture;
  }

  public final int getJpegOrientation() {
    // Reads the value straight from the request, so it reflects the last setJpegOrientation.
    return requestBuilder.get(CaptureRequest.JPEG_ORIENTATION);
  }

  public final Location getGpsLocation() {
    // A location counts as set only when latitude and longitude are both nonzero; a point with
    // either exactly 0 is reported as null. clearGpsLocation relies on this, since a new Location
    // has 0 for both.
    Location l = requestBuilder.get(CaptureRequest.JPEG_GPS_LOCATION);
    if (l == null)
      return null;
    if (l.getLatitude() != 0 && l.getLongitude() != 0)
      return l;
    return null;

  }

  public final String getFlashMode() {
    return flashMode;
  }

  public final List<Float> getApertures() {
    return apertures;
  }

  public final void setAperture(float aperture) {
    // Written without checking the value against the apertures list.
    requestBuilder.set(CaptureRequest.LENS_APERTURE, aperture);
  }

  public final long getMaxExposureTime() {
    return maxExposureTime;
  }

  /** The lens's focus distances in diopters: 0 (infinity) to the closest, 0 without manual focus. */
  public final Range<Float> getFocusRange() {
    return new Range<Float>(0.0f, minFocusDistance);
  }

  public final long getMinExposureTime() {
    return minExposureTime;
  }

  public final void startAutoFocus() {
    // START is a one-shot trigger: buildRequest resets it to IDLE after building, so only the next
    // request built carries it.
    requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
  }

  public final Camera2Parameters resetAutoFocusTrigger() {
    requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
    return this;
  }

  public final void startFaceDetect() {
    // Always asks for FULL detection, even when the device offers only SIMPLE.
    requestBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_FULL);
  }

  public final void stopFaceDetect() {
    requestBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF);
  }

  public final Resolution getActiveArraySize() {
    return activeArraySize;
  }

  public final boolean hasDirtyFlags() {
    // Tests bit 1, the only bit setPreviewSize sets.
    return (dirtyFlags & (1)) == (1);
  }

  public final boolean isRawSupported() {
    return rawSupported;
  }

  public final boolean getRawCompression() {
    return rawCompression;
  }

  public final Resolution getRawSize() {
    return rawSize;
  }

  /**
   * Gives out the live shared state, not a copy, so changes made through it are seen by every
   * later request.
   */
  public final CaptureRequestSet getRequestBuilder() {
    return requestBuilder;
  }

  /**
   * Builds one request from the shared state for the given surfaces. It restores the builders
   * afterwards, so no surface, AF trigger or temporary exposure cap carries over into the next
   * request.
   */
  public final CaptureRequest buildRequest(int templateType, Surface... surfaces) {
    // Surfaces go on every template's builder, not just the one being built, and are removed from
    // all of them below.
    for (Surface sur : surfaces) {
      for (RequestEntry re : requestBuilder.entries) {
        re.builder.addTarget(sur);
      }
    }

    // The lens shading map is switched on for every request built here and is never turned off
    // again.
    requestBuilder.set(CaptureRequest.STATISTICS_LENS_SHADING_MAP_MODE, CaptureRequest.STATISTICS_LENS_SHADING_MAP_MODE_ON);

    // cap the exposure time of non-still requests to 100 ms, restored after building
    long previousExposure = -1;

    // Only non-still requests are capped, and only when an exposure time is set; for example, 250
    // ms (250,000,000 ns) is sent as 100 ms in preview, while a still capture keeps the full 250
    // ms.
    if (requestBuilder.get(CaptureRequest.SENSOR_EXPOSURE_TIME) != null && templateType != CameraDevice.TEMPLATE_STILL_CAPTURE) {
      if (requestBuilder.get(CaptureRequest.SENSOR_EXPOSURE_TIME) > 100000000) {
        previousExposure = requestBuilder.get(CaptureRequest.SENSOR_EXPOSURE_TIME);
        requestBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, 100000000l);
      }
    }

    // create the actual request we'll be issueing
    CaptureRequest request = templateType == CameraDevice.TEMPLATE_STILL_CAPTURE
        ? requestBuilder.getBuilder(CameraDevice.TEMPLATE_STILL_CAPTURE).build()
        : requestBuilder.getBuilder(CameraDevice.TEMPLATE_PREVIEW).build();

    // cleanup, making sure we remove the surfaces again
    for (Surface sur : surfaces) {
      // Without this removal the targets would stay on the builders and pile up over later calls.
      for (RequestEntry re : requestBuilder.entries)
        re.builder.removeTarget(sur);
    }

    // Done after building, so a START set by startAutoFocus goes out in exactly one request.
    resetAutoFocusTrigger();

    // -1 means no cap was applied, so nothing needs restoring.
    if (previousExposure != -1) {
      requestBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, previousExposure);
    }

    // apply the flash
    if (templateType == CameraDevice.TEMPLATE_STILL_CAPTURE)
      setFlashMode(flashMode);

    // clear dirty flags
    dirtyFlags = 0;

    return request;
  }

  @Override
  public String dump() {
    StringBuilder b = new StringBuilder();

    // Dumps a built still-capture request without surfaces, so the values are those the next still
    // request would carry.
    CaptureRequest r = requestBuilder.getBuilder(CameraDevice.TEMPLATE_STILL_CAPTURE).build();

    List<CharacteristicBase> values = new ArrayList<>();
    // Request keys come first, then all characteristic keys; each entry is written as name=value
    // followed by ';'.
    for (CaptureRequest.Key k : r.getKeys()) {
      values.add(new RequestKeyEntry(this, k, r));
    }

    for (CameraCharacteristics.Key k : characteristics.getKeys()) {
      values.add(new CharacteristicEntry(this, k));
    }

    for (CharacteristicBase cb : values) {
      b.append(cb.name).append('=');

      // Primitive arrays are boxed before formatting; object arrays are joined with commas in
      // brackets; a stream map is reduced to its high-speed ranges, high-speed sizes and output
      // formats.
      if (cb.value instanceof int[])
        b.append(Camera2Utils.describeArray(Camera2Utils.toIntegerObjects((int[]) cb.value)));
      else if (cb.value instanceof float[])
        b.append(Camera2Utils.describeArray(Camera2Utils.toFloatObjects((float[]) cb.value)));
      else if (cb.value instanceof Object[]) {
        b.append('[');
        Object[] array = (Object[]) cb.value;
        for (int i = 0; i < array.length; i++) {
          b.append(array[i]);
          if (i < array.length - 1)
            b.append((','));
        }
        b.append(']');
      } else if (cb.value instanceof StreamConfigurationMap) {
        b.append('[');
        StreamConfigurationMap smap = (StreamConfigurationMap) cb.value;
        b.append("highSpeedVideoFpsRanges=").append(Camera2Utils.describeRanges(smap.getHighSpeedVideoFpsRanges())).append(", ");
        b.append("highSpeedVideoSizes=").append(Camera2Utils.describeSizes(smap.getHighSpeedVideoSizes())).append(", ");

        b.append("outputFormats=").append(Camera2Utils.describeFormats(smap)).append(']');
      } else if (cb.value != null)
        b.append(cb.value.toString());
      else
        b.append("null");

      b.append(';');
    }

    return b.toString();
  }

  @Override
  public final void setGpsLatitude(double latitude) {
    // Stored first, because applyGpsLocation builds the Location from the fields.
    this.gpsLatitude = latitude;
    applyGpsLocation();
  }

  @Override
  public final void setFocusDistance(float focusDistance) {
    // The fraction 0..1 is clamped and scaled linearly from 0 (infinity) to minFocusDistance: with
    // a closest focus of 10 diopters, 0.5 becomes 5 diopters and 1.5 is clamped to 10. It affects
    // the lens only while AF mode is OFF ("fv-manual").
    final float range_far = 0.0f;
    if (focusDistance > 1.0f)
      focusDistance = 1.0f;
    else if (focusDistance < 0.0f)
      focusDistance = 0.0f;

    requestBuilder.set(CaptureRequest.LENS_FOCUS_DISTANCE, (minFocusDistance - range_far) * focusDistance + range_far);
  }


  @Override
  public final void setJpegQuality(int jpegQuality) {
    // The byte cast keeps values up to 127 unchanged, which covers the usual 1..100 JPEG quality
    // range; larger values wrap around.
    requestBuilder.set(CaptureRequest.JPEG_QUALITY, (byte) jpegQuality);
  }

  /**
   * Bit 1 is set by setPreviewSize and cleared by buildRequest; hasDirtyFlags reports it.
   */
  private int dirtyFlags = 0;

  @Override
  public final void setPreviewSize(int width, int height) {
    // Only stored and flagged here; the request is not changed, and callers check hasDirtyFlags to
    // see a pending change.
    previewSize = new Resolution(width, height);
    dirtyFlags |= (1);
  }

  @Override
  public final void setGpsTimestamp(long gpsTimestamp) {
    this.gpsTimestamp = gpsTimestamp;
    applyGpsLocation();
  }

  @Override
  public final void setIgnoredString(String value) {

  }

  @Override
  public final void setBooleanParameter(String key, int value) {
    // Only a value of 1 means true; any other number means false. Unknown keys are ignored.
    if (key.equals("camera2-raw-capture"))
      rawCapture = value == 1 ? true : false;
    else if (key.equals("camera2-raw-compression"))
      rawCompression = value == 1 ? true : false;
  }

  @Override
  public final void setParameter(String key, String value) {
    // "auto" selects AE; any other value must parse as an integer, otherwise Integer.valueOf
    // throws NumberFormatException.
    if (key.equals("iso")) {
      if (value.equals("auto"))
        setSensitivity(-1);
      else setSensitivity(Integer.valueOf(value));
    } else if (key.equals("camera2-raw-capture"))
      rawCapture = value.equals("1") ? true : false;
    else if (key.equals("camera2-raw-compression"))
      rawCompression = value.equals("1") ? true : false;
    else if (key.equals("camera2-raw-filename"))
      rawFilename = value;
  }

  @Override
  public final void setMeteringAreasAf(List<MeteringArea> meteringAreas) {
    // The list must not be empty, because its first element is read for the log line.
    MeteringArea[] areas = new MeteringArea[meteringAreas.size()];
    Log.e("Camera2Parameters", meteringAreas.get(0).rect.toShortString());
    // Areas are converted into metering rectangles against the active array size before being
    // written as AF regions.
    requestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, Camera2Utils.toMeteringRectangles(meteringAreas.toArray(areas), activeArraySize));
  }

  @Override
  public final void setAeLock(boolean enable) {
    requestBuilder.set(CaptureRequest.CONTROL_AE_LOCK, enable);
  }


  @Override
  public final Resolution getPreviewSize() {
    return previewSize;
  }

  @Override
  public final void setGpsLongitude(double longitude) {
    this.gpsLongitude = longitude;
    applyGpsLocation();
  }

  @Override
  public final void setJpegOrientation(int orientation) {
    requestBuilder.set(CaptureRequest.JPEG_ORIENTATION, orientation);
  }

  @Override
  public final void setPictureSize(int width, int height) {
    // Only stored; getPictureSize returns it, but the request is not changed.
    pictureSize = new Resolution(width, height);
  }

  @Override
  public final void setExposureTime(long exposureTime) {
    Log.e("Camera2Parameters", "setExposureTime(" + exposureTime + ")");
    // Nanoseconds; takes effect only while AE is off. buildRequest caps it for preview requests.
    requestBuilder.set(CaptureRequest.SENSOR_EXPOSURE_TIME, exposureTime);
  }


  @Override
  public final void setIgnoredName(String value) {

  }

  @Override
  public final void setMeteringAreasAe(List<MeteringArea> meteringAreas) {
    MeteringArea[] areas = new MeteringArea[meteringAreas.size()];
    // Unlike the AF variant, this works with an empty list and writes no first-element log.
    requestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, Camera2Utils.toMeteringRectangles(meteringAreas.toArray(areas), activeArraySize));
  }

  @Override
  public final void setAwbLock(boolean enable) {
    requestBuilder.set(CaptureRequest.CONTROL_AWB_LOCK, enable);
  }


  @Override
  public final String getParameter(String key) {
    // Offers the shared ISO table filtered to [minIso, maxIso], after "auto": a table of 100..3200
    // with a range of 50..1600 gives "auto,100,200,400,800,1600". With no value in range the
    // result is "auto," with the trailing comma.
    if (key.equals("iso-values")) {
      int[] values = CameraCapabilities.isoValues;
      List<Integer> isovalues = new ArrayList<Integer>();
      for (int value : values) {
        if (value >= minIso && value <= maxIso)
          isovalues.add(value);
      }
      StringBuilder sb = new StringBuilder();
      sb.append("auto,");
      for (int i = 0; i < isovalues.size(); i++) {
        sb.append(String.valueOf(isovalues.get(i)));
        if (i < isovalues.size() - 1)
          sb.append(",");
      }
      return sb.toString();

    } else if (key.equals("iso")) {
      // Reports the numeric ISO only in manual exposure, matching setSensitivity; every AE mode,
      // including the flash ones, reads as "auto".
      int mode = requestBuilder.get(CaptureRequest.CONTROL_AE_MODE);
      switch (mode) {
        case CaptureRequest.CONTROL_AE_MODE_OFF:
          return String.valueOf((int) requestBuilder.get(CaptureRequest.SENSOR_SENSITIVITY));
        default:
          return "auto";
      }
    } else if (key.equals("camera2-raw-capture"))
      return rawCapture ? "1" : "0";
    else if (key.equals("camera2-raw-compression"))
      return rawCompression ? "1" : "0";
    else if (key.equals("camera2-raw-filename"))
      return rawFilename;
    else if (key.equals("camera2-raw-supported"))
      return rawSupported ? "1" : "0";

    // Unknown keys yield null, while getBooleanParameter yields 0 for them.
    return null;
  }

  @Override
  public final List<Resolution> getPreviewSizes() {
    return previewSizes;
  }

  @Override
  public final void setGpsAltitude(double altitude) {
    this.gpsAltitude = altitude;
    applyGpsLocation();
  }

  @Override
  public final void setExposureCompensation(int value) {
    // The value counts in exposureCompensationStep units and should lie between the min and max
    // read in create; it is written unchecked.
    requestBuilder.set(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, value);
  }


  @Override
  public final void setIgnoredFlag(boolean value) {

  }

  @Override
  public final int getBooleanParameter(String key) {
    if (key.equals("camera2-raw-capture"))
      return rawCapture ? 1 : 0;
    else if (key.equals("camera2-raw-compression"))
      return rawCompression ? 1 : 0;
    else if (key.equals("camera2-raw-supported"))
      return rawSupported ? 1 : 0;
    return 0;
  }

  @Override
  public final List<int[]> getFpsRanges() {
    return fpsRanges;
  }

  @Override
  public final void setVideoStabilization(boolean enabled) {
    // Written whether or not isVideoStabilizationSupported is true.
    requestBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, enabled
        ? CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_ON
        : CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE_OFF);
  }

  /**
   * The last accepted zoom index; starts at 0, meaning no zoom.
   */
  private int zoomIndex = 0;

  @Override
  public final void setZoom(int index) {
    // Indexes outside the step list are ignored, and zoomIndex keeps its old value.
    if (index < zoomSteps.size() && index >= 0) {
      zoomIndex = index;
      // The crop is centred on the active array: at step 200 on a 4000x3000 array, zoom is 2.0,
      // the crop is 2000x1500 and the rectangle is (1000, 750, 3000, 2250).
      float zoom = zoomSteps.get(index) / 100.0f;
      float frectWidth = activeArraySize.width / zoom;
      float frectHeight = activeArraySize.height / zoom;

      float frectX = (activeArraySize.width - frectWidth) / 2.0f;
      float frectY = (activeArraySize.height - frectHeight) / 2.0f;
      Rect zoomRect = new Rect((int) frectX, (int) frectY, (int) (frectX + frectWidth), (int) (frectY + frectHeight));
      requestBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoomRect);
    }
  }

  @Override
  public final Resolution getPictureSize() {
    return pictureSize;
  }

  @Override
  public final void setAwbMode(String value) {
    // Values missing from awbModes are ignored, and the stored awbMode is updated only for
    // accepted ones.
    if (awbModes.contains(value)) {
      awbMode = value;
      if (value.equals("auto"))
        requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_AUTO);
      else if (value.equals("cloudy-daylight"))
        requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT);
      else if (value.equals("daylight"))
        requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_DAYLIGHT);
      else if (value.equals("fluorescent"))
        requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_FLUORESCENT);
      else if (value.equals("incandescent"))
        requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_INCANDESCENT);
      else if (value.equals("shade"))
        requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_SHADE);
      else if (value.equals("twilight"))
        requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_TWILIGHT);
      else if (value.equals("warm-fluorescent"))
        requestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, CaptureRequest.CONTROL_AWB_MODE_WARM_FLUORESCENT);
    }
  }

  @Override
  public final List<Resolution> getPictureSizes() {
    return pictureSizes;
  }

  @Override
  public final void setEffectMode(String value) {
    // Only names found in effectModes pass this check, and that list holds only the names added in
    // create.
    if (effectModes.contains(value)) {
      effectMode = value;
      if (value.equals("none"))
        requestBuilder.set(CaptureRequest.CONTROL_EFFECT_MODE, CaptureRequest.CONTROL_EFFECT_MODE_OFF);
      else if (value.equals("aqua"))
        requestBuilder.set(CaptureRequest.CONTROL_EFFECT_MODE, CaptureRequest.CONTROL_EFFECT_MODE_AQUA);
      else if (value.equals("blackboard"))
        requestBuilder.set(CaptureRequest.CONTROL_EFFECT_MODE, CaptureRequest.CONTROL_EFFECT_MODE_BLACKBOARD);
      else if (value.equals("mono"))
        requestBuilder.set(CaptureRequest.CONTROL_EFFECT_MODE, CaptureRequest.CONTROL_EFFECT_MODE_MONO);
      else if (value.equals("negative"))
        requestBuilder.set(CaptureRequest.CONTROL_EFFECT_MODE, CaptureRequest.CONTROL_EFFECT_MODE_NEGATIVE);
      else if (value.equals("posterize"))
        requestBuilder.set(CaptureRequest.CONTROL_EFFECT_MODE, CaptureRequest.CONTROL_EFFECT_MODE_POSTERIZE);
      else if (value.equals("sepia"))
        requestBuilder.set(CaptureRequest.CONTROL_EFFECT_MODE, CaptureRequest.CONTROL_EFFECT_MODE_SEPIA);
      else if (value.equals("solarize"))
        requestBuilder.set(CaptureRequest.CONTROL_EFFECT_MODE, CaptureRequest.CONTROL_EFFECT_MODE_SOLARIZE);
      else if (value.equals("whiteboard"))
        requestBuilder.set(CaptureRequest.CONTROL_EFFECT_MODE, CaptureRequest.CONTROL_EFFECT_MODE_WHITEBOARD);
    }
  }

  @Override
  public final void clearGpsLocation() {
    // A fresh Location has latitude and longitude 0, so getGpsLocation reports null afterwards;
    // the stored GPS fields are kept, and the next GPS setter sends all of them again.
    requestBuilder.set(CaptureRequest.JPEG_GPS_LOCATION, new Location("gps"));
  }

  @Override
  public final void setAntibandingMode(String value) {
    // Values missing from antibandingModes are ignored.
    if (antibandingModes.contains(value)) {
      antibandingMode = value;
      if (value.equals("off"))
        requestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_OFF);
      else if (value.equals("50hz"))
        requestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_50HZ);
      else if (value.equals("60hz"))
        requestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_60HZ);
      else if (value.equals("auto"))
        requestBuilder.set(CaptureRequest.CONTROL_AE_ANTIBANDING_MODE, CaptureRequest.CONTROL_AE_ANTIBANDING_MODE_AUTO);
    }
  }

  @Override
  public final List<String> getAwbModes() {
    return awbModes;
  }


  @Override
  public final void setSceneMode(String value) {
    // Values missing from sceneModes are ignored; "auto" disables scene modes.
    if (sceneModes.contains(value)) {
      sceneMode = value;
      if (value.equals("action"))
        requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_ACTION);
      else if (value.equals("auto"))
        requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_DISABLED);
      else if (value.equals("barcode"))
        requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_BARCODE);
      else if (value.equals("beach"))
        requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_BEACH);
      else if (value.equals("candlelight"))
        requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_CANDLELIGHT);
      else if (value.equals("fireworks"))
        requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_FIREWORKS);
      else if (value.equals("landscape"))
        requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_LANDSCAPE);
      else if (value.equals("night"))
        requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_NIGHT);
      else if (value.equals("night-portrait"))
        requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_NIGHT_PORTRAIT);
      else if (value.equals("party"))
        requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_PARTY);
      else if (value.equals("portrait"))
        requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_PORTRAIT);
      else if (value.equals("snow"))
        requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_SNOW);
      else if (value.equals("sports"))
        requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_SPORTS);
      else if (value.equals("steadyphoto"))
        requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_STEADYPHOTO);
      else if (value.equals("sunset"))
        requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_SUNSET);
      else if (value.equals("theatre"))
        requestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, CaptureRequest.CONTROL_SCENE_MODE_THEATRE);
    }
  }

  @Override
  public final List<String> getEffectModes() {
    return effectModes;
  }

  /**
   * Values not in flashModes are ignored, including null. Auto exposure fires the flash in its flash
   * modes, which override FLASH_MODE; an AE mode of OFF (manual exposure) is left as it is.
   */
  @Override
  public final void setFlashMode(String value) {
    if (flashModes.contains(value)) {
      flashMode = value;
      if (value.equals("off"))
        requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
      else if (value.equals("on"))
        requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
      else if (value.equals("red-eye"))
        requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
      else if (value.equals("torch"))
        requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
      else if (value.equals("auto"))
        requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
      // AE mode changes only when AE is on or not yet set. "on", "auto" and "red-eye" pick the
      // matching flash AE mode, while "off" and "torch" pick plain ON.
      Integer aeMode = requestBuilder.get(CaptureRequest.CONTROL_AE_MODE);
      if (aeMode == null || aeMode != CaptureRequest.CONTROL_AE_MODE_OFF)
        requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, value.equals("on") ? CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH
            : value.equals("auto") ? CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH
            : value.equals("red-eye") ? CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE : CaptureRequest.CONTROL_AE_MODE_ON);
    }
  }

  @Override
  public final List<String> getAntibandingModes() {
    return antibandingModes;
  }

  @Override
  public final void setAfMode(String value) {
    // Values missing from afModes are ignored. "fixed" maps to EDOF, and "fv-manual" turns AF off
    // so that setFocusDistance drives the lens.
    if (afModes.contains(value)) {
      afMode = value;
      if (value.equals("auto"))
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
      else if (value.equals("continuous-picture"))
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
      else if (value.equals("continuous-video"))
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
      else if (value.equals("edof"))
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_EDOF);
      else if (value.equals("fixed"))
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_EDOF);
      else if (value.equals("macro"))
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_MACRO);
      else if (value.equals("fv-manual"))
        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
    }
  }

  @Override
  public final String getAfMode() {
    return afMode;
  }

  @Override
  public final List<String> getAfModes() {
    return afModes;
  }


  @Override
  public final List<String> getSceneModes() {
    return sceneModes;
  }

  @Override
  public final List<String> getFlashModes() {
    return flashModes;
  }

  @Override
  public final float getFocalLength() {
    return focalLength;
  }

  @Override
  public final float getHorizontalFov() {
    // atan2(w, 2f) gives half the horizontal angle, and scaling by 360/PI doubles it into degrees:
    // a sensor 6.17 mm wide with a 4.25 mm lens gives about 72 degrees.
    return (float) (Math.atan2(physicalSize.getWidth(), 2f * focalLength) / Math.PI * 360.0);
  }

  @Override
  public final int getExposureCompensationMax() {
    return exposureCompensationMax;
  }

  @Override
  public final int getExposureCompensationMin() {
    return exposureCompensationMin;
  }

  @Override
  public final float getExposureCompensationStep() {
    return exposureCompensationStep;
  }


  @Override
  public final boolean isAeOffSupported() {
    return aeOffSupported;
  }

  @Override
  public final boolean isAwbOffSupported() {
    return awbOffSupported;
  }


  @Override
  public final int getZoomIndex() {
    return zoomIndex;
  }

  @Override
  public final boolean isZoomSupported() {
    // True only when the maximum digital zoom is above 1.0x.
    return maxZoomPercent > 100;
  }

  @Override
  public final int getMaxZoomIndex() {
    // One less than the step count; with a 4.0x maximum this is 300.
    return zoomSteps.size() - 1;
  }

  @Override
  public final List<Integer> getZoomSteps() {
    return zoomSteps;
  }

  @Override
  public final int getMaxAfRegions() {
    return maxAfRegions;
  }
}
