/*
 * Adapts one camera2 CameraDevice to the legacy-style CameraBridge calls. The constructor blocks
 * while the device opens, then startPreview builds image readers sized from Camera2Parameters plus
 * a capture session, and onConfigured starts the repeating preview through repeat(). Face
 * detection, preview callbacks and plain parameter changes rebuild the repeating request,
 * autoFocus, cancelAutoFocus and takePicture send one-shot requests, and a changed capture
 * configuration tears the session down and rebuilds it. Reader listeners on the camera thread turn
 * images into JPEG bytes or NV21 frames and post them to the main thread, while RAW shots become
 * DNG files on a worker thread.
 */
package com.evbeto.android.camera.compat.camera2;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.DngCreator;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.Face;
import android.location.Location;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.evbeto.android.camera.camera2.params.Camera2Parameters;
import com.evbeto.android.camera.camera2.params.Camera2Utils;
import com.evbeto.android.camera.camera2.params.DngWriter;
import com.evbeto.android.camera.compat.CameraBridge;
import com.evbeto.android.camera.compat.CameraParameters;
import com.evbeto.android.camera.compat.AreaCallback;
import com.evbeto.android.camera.compat.PreviewCallback;
import com.evbeto.android.camera.compat.PictureCallback;
import com.evbeto.android.camera.compat.AutoFocusCallback;
import com.evbeto.android.camera.compat.Resolution;
import com.evbeto.android.camera.compat.ShutterCallback;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A CameraBridge over one CameraDevice. Sessions and capture results run on the main looper, like
 * the legacy Camera's callbacks; image readers and the device's state run on a camera thread. The
 * preview session carries the preview surface, a JPEG reader, and either a RAW_SENSOR reader (raw
 * capture on) or a YUV reader for preview frames.
 */
final class Camera2Bridge implements CameraBridge {
    private final Context context;
    private final CameraCharacteristics characteristics;
    /**
     * The camera thread; its looper drives the device state callbacks and every reader listener,
     * and release quits it.
     */
    private final HandlerThread thread = new HandlerThread("camera2");
    private final Handler background;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the camera thread sets these while the constructor's waitUntil polls them
     * on the opening thread.
     */
    private volatile CameraDevice device;
    private volatile boolean openFailed;
    /**
     * Null when opening failed or timed out; most methods dereference it without a check.
     */
    private Camera2Parameters parameters;

    private Surface previewSurface;
    /**
     * Set only by onConfigured and cleared by stopPreview; a null value means no preview is
     * running.
     */
    CameraCaptureSession session;
    /** The request last set repeating. */
    CaptureRequest repeating;
    /**
     * True from the start of startPreview until stopPreview, even before the session exists.
     */
    private boolean previewing;
    private ImageReader jpegReader;
    private ImageReader rawReader;
    private ImageReader frameReader;

    private AutoFocusCallback focusResult;
    private AreaCallback areaCallback;
    /**
     * Volatile because deliverFrame and the JPEG listener read these on the camera thread while
     * callers change them.
     */
    private volatile PreviewCallback frameCallback;
    private volatile boolean withBuffer;
    /**
     * Filled by addCallbackBuffer; deliverFrame polls one buffer per frame in buffer mode and
     * never puts it back, so each buffer is used once unless the caller adds it again.
     */
    private final ConcurrentLinkedQueue<byte[]> buffers = new ConcurrentLinkedQueue<>();
    private volatile PictureCallback pictureCallback;
    /**
     * The two halves of a raw shot, which arrive separately (the image from the raw reader, the
     * result from takePicture's callback); both are set on the main thread, and writeRaw waits for
     * the pair.
     */
    private Image rawImage;
    private TotalCaptureResult rawResult;

    /**
     * Opens the device and waits up to 3 s for it; getParameters stays null when that fails.
     */
    Camera2Bridge(Context context, CameraManager manager, String id) throws CameraAccessException {
        this.context = context;
        characteristics = manager.getCameraCharacteristics(id);
        thread.start();
        background = new Handler(thread.getLooper());
        manager.openCamera(id, new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice camera) {
                device = camera;
            }

            @Override
            public void onDisconnected(CameraDevice camera) {
                openFailed = true;
                camera.close();
            }

            @Override
            public void onError(CameraDevice camera, int error) {
                Log.e("Camera2Bridge", "camera error " + error);
                openFailed = true;
                camera.close();
            }
        }, background);
        // Returns once onOpened sets device or a disconnect or error sets openFailed; on timeout
        // both stay unset and parameters stays null.
        Camera2Utils.waitUntil(() -> device != null || openFailed, 3000);
        // Checks openFailed as well, because onOpened followed by onDisconnected within the wait
        // leaves device set on a closed camera.
        if (device != null && !openFailed)
            parameters = Camera2Parameters.create(context, device, characteristics);
    }

    // Results of the repeating and autofocus requests: the autofocus outcome and detected faces.
    private final CameraCaptureSession.CaptureCallback results = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest request, TotalCaptureResult result) {
            Integer af = result.get(CaptureResult.CONTROL_AF_STATE);
            AutoFocusCallback focus = focusResult;
            // Only the two locked AF states end a focus run; clearing focusResult before the call
            // makes one trigger report once, even if later repeating results still carry the
            // locked state.
            if (focus != null && af != null && (af == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED || af == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED)) {
                focusResult = null;
                focus.onAutoFocus(af == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
            }
            Face[] faces = result.get(CaptureResult.STATISTICS_FACES);
            // Face rectangles are converted against the sensor's active array size; results
            // without face statistics are skipped.
            if (areaCallback != null && faces != null)
                areaCallback.onAreas(Camera2Utils.toFaceData(faces, parameters.getActiveArraySize()));
        }
    };

    /**
     * Rebuilds the preview request from the current parameters and makes it repeating. The frame
     * reader's surface is included only while a preview callback is set, so clearing the callback
     * stops frames reaching deliverFrame. Before onConfigured stores a session this does nothing,
     * and onConfigured calls it afterwards.
     */
    private void repeat() {
        if (session == null)
            return;
        Surface[] targets = frameCallback != null && frameReader != null ? new Surface[] {previewSurface, frameReader.getSurface()} : new Surface[] {previewSurface};
        repeating = parameters.buildRequest(CameraDevice.TEMPLATE_PREVIEW, targets);
        capture(repeating, results, true);
    }

    /**
     * Callbacks for both calls run on the main handler; access errors and a closed session are
     * only printed, so the caller sees no failure.
     */
    private void capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, boolean repeat) {
        try {
            if (repeat)
                session.setRepeatingRequest(request, callback, main);
            else
                session.capture(request, callback, main);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addCallbackBuffer(byte[] buffer) {
        // Any length is accepted here; the size is checked only when deliverFrame takes the
        // buffer.
        buffers.add(buffer);
    }

    /**
     * Sends one AF trigger; the callback gets the first locked AF state that follows.
     */
    @Override
    public void autoFocus(AutoFocusCallback autoFocusCallback) {
        if (session == null)
            throw new RuntimeException("autoFocus needs a running preview");
        focusResult = autoFocusCallback;
        parameters.startAutoFocus();
        // The callback fires on the first completed result, from this one-shot request or from the
        // repeating one, that reports a locked AF state.
        capture(parameters.buildRequest(CameraDevice.TEMPLATE_PREVIEW, previewSurface), results, false);
    }

    @Override
    public void cancelAutoFocus() {
        // Cleared first so that a locked state still in flight no longer reaches the old callback.
        focusResult = null;
        if (session != null) {
            parameters.getRequestBuilder().set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            capture(parameters.buildRequest(CameraDevice.TEMPLATE_PREVIEW, previewSurface), results, false);
        }
    }

    @Override
    public CameraParameters getParameters() {
        return parameters;
    }

    @Override
    public boolean isPreviewing() {
        return previewing;
    }

    // lock, unlock and reconnect hand the legacy Camera to MediaRecorder; camera2 has no such step.
    @Override
    public void lock() {
    }

    @Override
    public void reconnect() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void release() {
        // The preview stops before the device closes so the session and readers are released
        // first; quitSafely still runs the reader-close tasks that stopPreview has just posted.
        stopPreview();
        if (device != null)
            device.close();
        thread.quitSafely();
    }

    // camera2 orients SurfaceView output itself.
    @Override
    public void setDisplayOrientation(int degrees) {
    }

    @Override
    public void setAreaCallback(AreaCallback callback) {
        areaCallback = callback;
    }

    @Override
    public void startAreaDetection() {
        if (parameters.getMaxFaceCount() == 0)
            throw new IllegalArgumentException("face detection is not supported");
        parameters.startFaceDetect();
        // Applies the face-detect setting to the next repeating request; with no session yet,
        // onConfigured applies it later.
        repeat();
    }

    @Override
    public void stopAreaDetection() {
        parameters.stopFaceDetect();
        repeat();
    }

    @Override
    public void setPreviewCallback(PreviewCallback previewCallback) {
        frameCallback = previewCallback;
        // withBuffer switches deliverFrame between new arrays and queued buffers; repeat() adds
        // the frame reader surface for a non-null callback and drops it for null.
        withBuffer = false;
        repeat();
    }

    @Override
    public void setPreviewCallbackWithBuffer(PreviewCallback previewCallback) {
        frameCallback = previewCallback;
        withBuffer = true;
        repeat();
    }

    /**
     * The settings live in the request builders already; a new capture size or a change of raw
     * capture needs new readers, hence a new session.
     */
    @Override
    public void setParameters(CameraParameters cameraParameters) {
        // With no session there is nothing to update; the next startPreview reads the staged
        // values.
        if (session == null)
            return;
        // A restart happens when the parameters report dirty flags or raw capture no longer
        // matches the readers in use, for example a rawReader present while wantsRaw() is now
        // false; otherwise only the repeating request is rebuilt.
        if (parameters.hasDirtyFlags() || (rawReader != null) != wantsRaw()) {
            stopPreview();
            startPreview();
        } else
            repeat();
    }

    @Override
    public void setPreviewDisplay(SurfaceHolder surfaceHolder) {
        // Only stored; startPreview does nothing until this is set, and a new surface takes effect
        // with the next session.
        previewSurface = surfaceHolder.getSurface();
    }

    private boolean wantsRaw() {
        // RAW needs both device support and the raw-capture setting; when either is missing, the
        // YUV frame reader takes the reader slot.
        return parameters.isRawSupported() && parameters.getRawCapture();
    }

    @Override
    public void startPreview() {
        // Repeated calls are ignored, and without a surface nothing starts and previewing stays
        // false.
        if (previewing || previewSurface == null)
            return;
        // Set before the session exists, so a stopPreview during configuration clears it and makes
        // onConfigured close the late session.
        previewing = true;
        Resolution size = parameters.getPictureSize();
        jpegReader = ImageReader.newInstance(size.width, size.height, ImageFormat.JPEG, 2);
        // The bytes are copied out before close, so the main-thread callback never touches the
        // reader's buffer; pictureCallback is read once per image.
        jpegReader.setOnImageAvailableListener(reader -> {
            Image image = reader.acquireNextImage();
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] data = new byte[buffer.remaining()];
            buffer.get(data);
            image.close();
            PictureCallback callback = pictureCallback;
            if (callback != null)
                Camera2Utils.runOnMain(() -> callback.onPictureTaken(data));
        }, background);
        List<Surface> surfaces = new ArrayList<>(Arrays.asList(previewSurface, jpegReader.getSurface()));
        if (wantsRaw()) {
            size = parameters.getRawSize();
            rawReader = ImageReader.newInstance(size.width, size.height, ImageFormat.RAW_SENSOR, 2);
            // Only hands the image to the main thread; it stays open until writeRaw's worker
            // closes it, which counts against the reader's limit of two images.
            rawReader.setOnImageAvailableListener(reader -> {
                Image image = reader.acquireNextImage();
                Camera2Utils.runOnMain(() -> {
                    rawImage = image;
                    writeRaw();
                });
            }, background);
            surfaces.add(rawReader.getSurface());
        } else {
            // Falls back to the first listed preview size when none has been chosen.
            size = parameters.getPreviewSize() != null ? parameters.getPreviewSize() : parameters.getPreviewSizes().get(0);
            frameReader = ImageReader.newInstance(size.width, size.height, ImageFormat.YUV_420_888, 2);
            frameReader.setOnImageAvailableListener(this::deliverFrame, background);
            surfaces.add(frameReader.getSurface());
        }
        try {
            device.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession s) {
                    // The preview may have been stopped while the session was being configured;
                    // such a session is closed instead of stored.
                    if (!previewing) {
                        s.close();
                        return;
                    }
                    session = s;
                    repeat();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession s) {
                    // previewing stays true with no session, so further startPreview calls return
                    // early until stopPreview runs.
                    Log.e("Camera2Bridge", "session configuration failed");
                }
            }, main);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopPreview() {
        // Cleared first, so a session that is still configuring is closed by onConfigured instead
        // of kept.
        previewing = false;
        if (session != null)
            session.close();
        session = null;
        // Closed on the camera thread, after any image that thread is still reading.
        for (ImageReader reader : new ImageReader[] {jpegReader, rawReader, frameReader}) {
            if (reader != null)
                background.post(reader::close);
        }
        // Nulling the fields lets the next startPreview build new readers while the old ones close
        // on the camera thread.
        jpegReader = rawReader = frameReader = null;
    }

    /**
     * The preview keeps running. With raw capture on, the RAW image goes through DngCreator to
     * getRawFilename().
     */
    @Override
    public void takePicture(ShutterCallback shutterCallback, PictureCallback pictureCallback) {
        if (session == null)
            throw new RuntimeException("takePicture needs a running preview");
        // Read by the JPEG listener when the image arrives, so a second takePicture before then
        // replaces the callback.
        this.pictureCallback = pictureCallback;
        // Fixed at call time: it needs a raw reader in the current session and the raw setting
        // still on; otherwise only a JPEG is taken.
        boolean raw = rawReader != null && parameters.getRawCapture();
        // The still request targets only the readers, not the preview surface, and the repeating
        // preview request keeps running beside it.
        Surface[] targets = raw ? new Surface[] {jpegReader.getSurface(), rawReader.getSurface()} : new Surface[] {jpegReader.getSurface()};
        capture(parameters.buildRequest(CameraDevice.TEMPLATE_STILL_CAPTURE, targets), new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureStarted(CameraCaptureSession s, CaptureRequest request, long timestamp, long frameNumber) {
                if (shutterCallback != null)
                    shutterCallback.onShutter();
            }

            @Override
            public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest request, TotalCaptureResult result) {
                if (raw) {
                    // Whichever of the result or the image arrives second triggers the DNG write,
                    // both on the main thread.
                    rawResult = result;
                    writeRaw();
                }
            }
        }, false);
    }

    // Runs once both the RAW image and its capture result are in; the DNG is made and written off
    // the main thread.
    private void writeRaw() {
        // Returns until both halves are present; both fields are cleared before the work starts,
        // so each pair is written once.
        if (rawImage == null || rawResult == null)
            return;
        Image image = rawImage;
        TotalCaptureResult result = rawResult;
        rawImage = null;
        rawResult = null;
        DngWriter writer = new DngWriter();
        // Context, file name and location are read on the main thread before the worker starts, so
        // later setting changes do not affect this shot.
        writer.context = context;
        writer.fileName = parameters.getRawFilename();
        Location location = parameters.getGpsLocation();
        new Thread(() -> {
            try (DngCreator creator = new DngCreator(characteristics, result)) {
                // The JPEG orientation from the still request is reused as the DNG's EXIF
                // orientation.
                Integer orientation = result.getRequest().get(CaptureRequest.JPEG_ORIENTATION);
                if (orientation != null)
                    creator.setOrientation(Camera2Utils.toExifOrientation(orientation));
                if (location != null)
                    creator.setLocation(location);
                // The whole DNG is built in memory and then passed to DngWriter as bytes.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                creator.writeImage(out, image);
                writer.data = out.toByteArray();
                writer.run();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed on every path, which frees its slot in the raw reader.
                image.close();
            }
        }).start();
    }

    // Frames go out as NV21: into a queued buffer in buffer mode (dropped when none fits), else
    // into a new array.
    private void deliverFrame(ImageReader reader) {
        // acquireLatestImage discards older queued frames, so a slow callback sees skipped frames
        // instead of a backlog.
        Image image = reader.acquireLatestImage();
        if (image == null)
            return;
        PreviewCallback callback = frameCallback;
        int width = image.getWidth();
        int height = image.getHeight();
        // Example for 640x480: Y takes 307200 bytes and the interleaved chroma 153600, so a frame
        // needs 460800 bytes; in buffer mode a queued buffer shorter than that is polled and
        // dropped.
        byte[] frame = callback == null ? null : withBuffer ? buffers.poll() : new byte[width * height * 3 / 2];
        if (frame != null && frame.length >= width * height * 3 / 2) {
            Image.Plane[] planes = image.getPlanes();
            copyPlane(planes[0], width, height, frame, 0, 1);
            // NV21 stores V before U, so plane 2 (V) fills the even chroma offsets from
            // width*height and plane 1 (U) the odd ones, each at half width and half height.
            copyPlane(planes[2], width / 2, height / 2, frame, width * height, 2);
            copyPlane(planes[1], width / 2, height / 2, frame, width * height + 1, 2);
            Camera2Utils.runOnMain(() -> callback.onFrame(frame, this));
        }
        image.close();
    }

    /**
     * Reads a width-by-height grid through the plane's own row and pixel strides and writes every
     * step-th byte of out from start, so padded or interleaved source layouts come out packed.
     */
    private static void copyPlane(Image.Plane plane, int width, int height, byte[] out, int start, int step) {
        ByteBuffer buffer = plane.getBuffer();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++)
                out[start + (row * width + col) * step] = buffer.get(row * plane.getRowStride() + col * plane.getPixelStride());
        }
    }
}
