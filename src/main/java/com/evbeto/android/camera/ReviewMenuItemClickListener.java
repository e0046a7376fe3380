/*
 * Menu action that steps through detected faces: each click posts the current face as a Region for
 * ReviewFragment to zoom onto, then advances.
 */
package com.evbeto.android.camera;

import de.greenrobot.event.EventBus;

import android.view.MenuItem;

import com.evbeto.android.camera.model.Region;

final class ReviewMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
final ReviewDialog dialog;

ReviewMenuItemClickListener(ReviewDialog dialog) {
    this.dialog = dialog;
}

@Override
public final boolean onMenuItemClick(MenuItem item) {
    ReviewFragment.postKeepOpen();
    Region r = new Region();
    // selectedFace must be a valid index into faces; onLastFaceReached runs before the last region
    // is posted.
    r.bounds = dialog.faces[dialog.selectedFace];
    dialog.selectedFace = 1 + dialog.selectedFace;
    if (dialog.selectedFace == dialog.faces.length)
            dialog.onLastFaceReached();
    EventBus.getDefault().post(r);
    return true;
}
}
