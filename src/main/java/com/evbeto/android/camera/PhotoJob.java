package com.evbeto.android.camera;

import java.io.Serializable;

/**
 * Everything a background save needs. It is written to a temp file with Java serialization, so
 * every field must stay Serializable.
 */
public final class PhotoJob implements Serializable {
    public String title = "";

    /**
     * The output file name
     */
    public String fileName = "";

    /**
     * The output path
     */
    public String outputPath = "";

    /**
     * The output format (0 = JPEG, otherwise PNG)
     */
    public int format = -1;

    /**
     * The JPEG data
     */
    public byte[] jpegData = null;

    /**
     * The pixel data
     */
    public byte[] pixelData = null;

    /**
     * The compression quality
     */
    public int quality = -1;

    /**
     * The encoding of the source image data
     */
    public int encoding = 0;

    /**
     * The frame duration
     */
    public int frameDuration = -1;

    /**
     * The width of the picture
     */
    public int width = 0;

    /**
     * The height of the picture
     */
    public int height = 0;

    /**
     * 1 always writes an XMP file. 0 writes one only when format is 1.
     */
    public int xmpMode = 0;

    public int reviewSeconds = -1;

    public boolean useContentUri = false;

    public int orientation = -1;

    public int exifMode = 0;

    PhotoJob() {}
}
