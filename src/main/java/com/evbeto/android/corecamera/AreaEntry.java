package com.evbeto.android.corecamera;

import android.graphics.Rect;

/**
 * One area that face detection reported, as MeteringController passes it on.
 */
final class AreaEntry {
    final MeteringController owner;
    Rect bounds;

    AreaEntry(MeteringController owner) {
        this.owner = owner;
    }
}
