/*
 * Tries every listed ISO parameter key with every listed value, 6 keys by 8 values for 48
 * captures: each pair is written into the camera parameters, then after two seconds a capture is
 * posted to the UI thread and the capture lock polled every 500 ms. Parameter failures are only
 * logged, so unsupported keys or values still produce a capture.
 */
package com.evbeto.android.camera;

import com.evbeto.android.corecamera.CameraCapabilities;
import com.evbeto.android.camera.compat.CameraParameters;

final class IsoTestThread extends Thread {
    final TestRunner runner;

    IsoTestThread(TestRunner runner) {
        this.runner = runner;
    }

@Override
public final void run()
{
  String[] isoKeys = { "iso", "nv-picture-iso", "mot-picture-iso", "current-iso", "iso-speed", "sony-iso" };
  String[] isoValues = { "100", "400", "ISO100", "ISO400", "iso-100", "iso-400", "0", "2" };
    runner.activity.showStatus(1);
  int i = 0;
    while (true)
    {
        // The only exit: once every key is done it clears the status and posts the finished
        // dialog.
        if (i >= isoKeys.length)
        {
            runner.activity.showStatus(0);
            runner.activity.runOnUiThread(new TestFinishedNotifier(runner));
            return;
        }
   int j = 0;
        while (true)
        {
            if (j >= isoValues.length)
            {
                // Values exhausted for this key, so move to the next key; the value loop restarts
                // at 0.
                i++;
                break;
            }
      CameraParameters parameters = CameraCapabilities.getInstance().getParameters();
            try
            {
                parameters.setParameter(isoKeys[i], isoValues[j]);
                CameraCapabilities.getInstance().setParameters(parameters);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            try
            {
                sleep(2000L);
            }
            catch (InterruptedException e)	{
                e.printStackTrace();
            }
            runner.activity.runOnUiThread(new IsoCaptureTask(this));
            do
                try
                {
                    sleep(500L);
                }
                catch (InterruptedException e)	{
                    e.printStackTrace();
                }
            while (!runner.activity.getCaptureLock().isEnabled());
            j++;
        }
    }
}
}
