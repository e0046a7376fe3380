/*
 * Wraps a CameraBridge to control metering and focus. It sets single-area exposure (AE) and
 * autofocus regions, and toggles AE and AWB locks. It also turns area detection on or off and
 * passes detected areas to a ListListener. Parameter changes follow a get-modify-set cycle on the
 * bridge. Focus mode and focus lock are delegated to the CameraCapabilities singleton.
 */
package com.evbeto.android.corecamera;

import android.graphics.Rect;
import android.os.Build;

import com.evbeto.android.camera.compat.CameraBridge;
import com.evbeto.android.camera.compat.CameraParameters;
import com.evbeto.android.camera.compat.AreaCallback;
import com.evbeto.android.camera.compat.FaceData;
import com.evbeto.android.camera.compat.MeteringArea;

import java.util.ArrayList;
import java.util.List;

public final class MeteringController implements AreaCallback {

    /**
     * Weight given to every area this class creates.
     */
    public static int defaultAreaWeight = 1000;
    public static int defaultAreaHeight = 1000;
    private ListListener resultListener;
    private boolean enabled;
    private CameraBridge cameraManager;

    public MeteringController(CameraBridge cm) {
        this.cameraManager = cm;
        // A do-nothing listener receives detected areas until setResultListener replaces it.
        this.resultListener = new NullListListener(this);
        this.enabled = false;
    }

    public final boolean isAutoLockSupported() {
        // Reads the device's string parameter; only the exact value "true" counts, and below API
        // 15 the answer is always false.
        if (Build.VERSION.SDK_INT >= 15) {
            CameraParameters params = this.cameraManager.getParameters();
            return "true".equals(params.getParameter("auto-exposure-lock-supported"));
        }
        return false;
    }

    public final void setListening(boolean enabled) {
        // Only a change in state does work; repeated calls with the same value are no-ops.
        // IllegalArgumentException is swallowed without a trace, and any other RuntimeException is
        // printed. In both cases the controller stays disabled.
        if (enabled && !this.enabled) {
            try {
                this.cameraManager.setAreaCallback(this);
                this.cameraManager.startAreaDetection();
                this.enabled = true;
            } catch (java.lang.IllegalArgumentException e) {
                this.enabled = false;
            } catch (RuntimeException e) {
                e.printStackTrace();
                this.enabled = false;
            }
        } else
        if (this.enabled && !enabled) {
            try {
                // The callback is detached before detection stops; a failure still marks the
                // controller disabled.
                this.cameraManager.setAreaCallback(null);
                this.cameraManager.stopAreaDetection();
                this.enabled = false;
            } catch (RuntimeException e) {
                e.printStackTrace();
                this.enabled = false;
            }
        }
    }

    public final int getFocusMode() {
        return CameraCapabilities.getInstance().getFocusMode();
    }

    public final void setFocusLocked(boolean locked) {
        CameraCapabilities.getInstance().setFocusLocked(locked);
    }

    public final void setMeteringLocked(boolean locked) {
        // Changes only the AE lock; setAutoLock also changes the AWB lock.
        CameraParameters params = this.cameraManager.getParameters();
        params.setAeLock(locked);
        this.cameraManager.setParameters(params);
    }

    public final boolean isFocusLocked() {
        return CameraCapabilities.getInstance().isFocusLocked();
    }

    public final int getMaxFocusAreas() {
        return this.cameraManager.getParameters().getMaxAfRegions();
    }

    public final void setFocusArea(Rect rect) {
        CameraParameters params = this.cameraManager.getParameters();
        // The new list replaces any previous focus areas with this single rect.
        List<MeteringArea> list = new ArrayList<MeteringArea>();
        // Replaces any previous focus areas with this single area, paired with defaultAreaWeight.
        list.add(new MeteringArea(rect, defaultAreaWeight));
        params.setMeteringAreasAf(list);
        this.cameraManager.setParameters(params);
    }

    public final boolean isMeteringSupported() {
        // A device with zero AE regions cannot take metering areas.
        return this.cameraManager.getParameters().getMaxAeRegions() > 0;
    }

    public final int getMaxMeteringAreas() {
        return this.cameraManager.getParameters().getMaxAeRegions();
    }

    public final void setMeteringArea(Rect rect) {
        CameraParameters params = this.cameraManager.getParameters();
        List<MeteringArea> list = new ArrayList<MeteringArea>();
        list.add(new MeteringArea(rect, defaultAreaWeight));
        params.setMeteringAreasAe(list);
        this.cameraManager.setParameters(params);
    }

    public final void setArea(int x,int y,int width,int height) {
        // Converts a position and size to edges, e.g. (100, 200, 50, 50) gives Rect(100, 200, 150,
        // 250). This sets the exposure area, not the focus area.
        this.setMeteringArea(new Rect(x, y, x + width, y + height));
    }

    public final void setResultListener(ListListener rl) {
        this.resultListener = rl;
    }

    public final void setAutoLock(boolean enabled) {
        // Locks or unlocks AE and AWB together; below API 15 nothing changes.
        if (Build.VERSION.SDK_INT >= 15) {
            CameraParameters params = this.cameraManager.getParameters();
            params.setAeLock(enabled);
            params.setAwbLock(enabled);
            this.cameraManager.setParameters(params);
        }
    }

    @Override
    public final void onAreas(FaceData[] areas) {
        // Each detected face's bounds is copied into a new AreaEntry in the reported order. An
        // empty array still delivers an empty list to the listener.
        List list = new ArrayList();
        for(int i=0;i < areas.length;i++) {
            AreaEntry entry = new AreaEntry(this);
            entry.bounds = areas[i].bounds;
            list.add(entry);
        }

        this.resultListener.onList(list);
    }
}
