package com.evbeto.android.corecamera;

import java.util.List;

/**
 * Receives the areas that face detection reported.
 */
public interface ListListener {
    void onList(List result);
}
