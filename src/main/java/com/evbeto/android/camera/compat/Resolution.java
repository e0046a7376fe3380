/*
 * A mutable width and height pair with value equality; Camera2Utils uses it for sizes and for the
 * active array dimensions in its coordinate conversions.
 */
package com.evbeto.android.camera.compat;

public final class Resolution {
    public int height;
    public int width;

    public Resolution(int w, int h) {
        this.width = w;
        this.height = h;
    }

    @Override
    public final boolean equals(Object arg) {
        return (arg instanceof Resolution) && this.width == ((Resolution) arg).width && this.height == ((Resolution) arg).height;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: 1920x1080 hashes to 1920*32713+1080 = 62810040. Large widths
        // wrap around in int arithmetic, which still gives a valid hash.
        return (this.width * 32713) + this.height;
    }

    @Override
    public final String toString() {
        // Formats as width "x" height, for example "1920x1080".
        return this.width + "x" + this.height;
    }
}
