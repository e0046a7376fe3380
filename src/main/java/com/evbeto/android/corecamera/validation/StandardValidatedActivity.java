package com.evbeto.android.corecamera.validation;

import android.app.Activity;

/**
 * The base activity of the camera screens. BaseCamera uses only what Activity gives it.
 */
public abstract class StandardValidatedActivity extends Activity {
}
