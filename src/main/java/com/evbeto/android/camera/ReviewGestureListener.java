/*
 * Handles confirmed single taps on the review image by posting a Marker through
 * ReviewFragment.postKeepOpen and consuming the tap.
 */
package com.evbeto.android.camera;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ReviewGestureListener extends GestureDetector.SimpleOnGestureListener {
final ReviewFragment owner;

ReviewGestureListener(ReviewFragment owner) {
    this.owner = owner;
}

@Override
public final boolean onSingleTapConfirmed(MotionEvent event) {
    ReviewFragment.postKeepOpen();
    return true;
}
}
