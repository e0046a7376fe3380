package com.evbeto.android.corecamera;

import java.util.List;

/**
 * MeteringController's result listener until one is set: it drops the areas.
 */
final class NullListListener implements ListListener {
    final MeteringController owner;

    NullListListener(MeteringController owner) {
        this.owner = owner;
    }

    @Override
    public void onList(List result) {
    }
}
