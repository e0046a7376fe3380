package com.evbeto.android.camera;

public final class R$menu {
    /**
     * The only menu id, 0x7f0f0000: type byte 0x0f, entry index 0.
     */
    public static final int review_dialog = 2131689472;
}
