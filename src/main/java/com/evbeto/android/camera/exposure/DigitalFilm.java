/*
 * Builds a brightest-pixel composite from a series of NV21 frames of one fixed size. The caller
 * places each frame in the public output array and calls accumulate. The first frame is copied
 * whole; after that, each pixel keeps whichever luma is brighter and takes the chroma pair of its
 * 2x2 block from the winning frame. encodeJpeg compresses the accumulated buffer to a full-quality
 * JPEG.
 */
package com.evbeto.android.camera.exposure;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class DigitalFilm {

    private String label     = "BrightestDigitalFilm";
    private int    width;
    private int    height;
    private int    pixelCount;
    private int    frameSize;
    private byte[] buffer;
    private boolean firstFrame;
    /**
     * Must hold the current frame, at least frameSize bytes, before each accumulate call.
     */
    public byte[] output;

    DigitalFilm(int width, int height) throws Exception {
        this.width = width;
        this.height = height;
        this.pixelCount = width*height;
        this.firstFrame = true;

        try
        {
            // Allocates a full-size bitmap only to fail early when memory is short
            Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            // NV21 stores a full-resolution luma plane followed by interleaved chroma at quarter
            // resolution, so a frame takes 1.5 bytes per pixel: 640x480 gives 307200 luma bytes
            // plus 153600 chroma bytes, 460800 in all.
            this.frameSize = this.width*this.height*3/2;
            this.buffer = new byte[this.frameSize];
            Arrays.fill(this.buffer, (byte)0);
        }
        catch (OutOfMemoryError oom)
        {
            // Any OutOfMemoryError from the probe bitmap or the buffer becomes a checked
            // Exception, which ExposureController rethrows with its own message.
            throw new Exception("Not enough memory to initialize digital film");
        }
    }

    /**
     * Merges the current NV21 frame into the film, keeping the brightest luma
     * of each pixel and the chroma pair of the 2x2 block it belongs to.
     */
    public final void accumulate() {
        if( this.firstFrame ) {
            // The first frame seeds every byte, chroma included, so later frames compete against
            // real values.
            System.arraycopy(this.output, 0, this.buffer, 0, this.buffer.length);
            this.firstFrame = false;
        }

        else {
            // i walks the even row of each row pair and j the odd row below it, at the same
            // column; k and l index the two interleaved chroma bytes of that 2x2 block, which
            // start right after the luma plane.
            int j = this.width;

            int i = 0;
            int k = this.pixelCount;
            int l = k + 1;
            int i1 = 0;
            do {
                {
                    // Masking with 0xff compares the bytes as unsigned 0..255. Whenever any of the
                    // block's four pixels wins, the block takes this frame's chroma pair.
                    if ((0xff & this.output[i]) > (0xff & this.buffer[i])) {
                        this.buffer[i] = this.output[i];
                        this.buffer[k] = this.output[k];
                        this.buffer[l] = this.output[l];
                    }

                    if( (0xff & this.output[j]) > (0xff & this.buffer[j]) ) {
                        this.buffer[j] = this.output[j];
                        this.buffer[k] = this.output[k];
                        this.buffer[l] = this.output[l];
                    }

                    i++;
                    j++;
                    if ((0xff & this.output[i]) > (0xff & this.buffer[i])) {
                        this.buffer[i] = this.output[i];
                        this.buffer[k] = this.output[k];
                        this.buffer[l] = this.output[l];
                    }

                    if( (0xff & this.output[j]) > (0xff & this.buffer[j]) )
                    {
                        this.buffer[j] = this.output[j];
                        this.buffer[k] = this.output[k];
                        this.buffer[l] = this.output[l];
                    }

                    i++;
                    j++;
                    k += 2;
                    l += 2;
                    i1 += 2;

                    // End of a row pair: skip the row already handled through j
                    if( i1 == this.width ) {
                        i += this.width;
                        j += this.width;
                        i1 = 0;
                    }
                }
            } while (l < this.buffer.length);
        }
    }

    public final byte[] encodeJpeg() {
        byte[] encodedData;

        try {
            YuvImage image = new YuvImage(this.buffer, ImageFormat.NV21, this.width, this.height, null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // Compresses the whole frame at quality 100, the highest JPEG quality.
            image.compressToJpeg(new Rect(0, 0, this.width, this.height), 100, baos);

            encodedData = baos.toByteArray();

        }  catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            encodedData = null;
        }

        return encodedData;
    }
}
