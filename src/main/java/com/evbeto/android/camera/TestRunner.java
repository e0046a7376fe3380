/*
 * Starts the test thread selected by mode; threads reach the activity through this runner's
 * activity field.
 */
package com.evbeto.android.camera;

public final class TestRunner
{
    Main activity;
    private int mode;

    public TestRunner(int mode, Main activity)
    {
        this.mode = mode;
        this.activity = activity;
    }

    public final void runTest()
    {
        // 1 burst, 2 frame step, 3 timed, 4 zoom sweep, 5 ISO; any other mode starts nothing.
        switch(mode)
        {
            case 1:
                new BurstTestThread(this).start();
                break;
            case 2:
                new FrameStepTestThread(this).start();
                break;
            case 3:
                new TimedTestThread(this).start();
                break;
            case 4:
                new IndexSweepTestThread(this).start();
                break;
            case 5:
                new IsoTestThread(this).start();
        }
    }
}
