/*
 * Posts a Marker on every touch of the review image, then passes the event to the fragment's
 * gesture detector.
 */
package com.evbeto.android.camera;

import android.view.MotionEvent;
import android.view.View;

final class ReviewTouchListener implements View.OnTouchListener {
final ReviewFragment owner;

ReviewTouchListener(ReviewFragment owner) {
    this.owner = owner;
}

@Override
public final boolean onTouch(View view, MotionEvent event) {
    ReviewFragment.postKeepOpen();
    return owner.gestureDetector.onTouchEvent(event);
}
}
