/*
 * Writes one PhotoJob's picture to storage and reports its exposure values to a JobResultListener.
 * When encoding is 0, saveImage first reads ISO, exposure time and aperture from the JPEG
 * metadata, may write an XMP sidecar, and sends a report with finished 0. Other encodings report
 * only an exposure time derived from frameDuration. It then opens the output, writes JPEG or PNG
 * by format and encoding, may open a review dialog, and sends a closing report with finished 1
 * before returning the output URI string. setResultListener must be called before saveImage;
 * setHandler is optional.
 */
package com.evbeto.android.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.evbeto.android.corecamera.CameraUtils;
import com.evbeto.android.corecamera.ValueRange;
import com.evbeto.android.corecamera.storage.FileHandle;
import com.evbeto.android.corecamera.ui.CameraToast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.sanselan.ImageReadException;
import org.apache.sanselan.Sanselan;
import org.apache.sanselan.common.byteSources.ByteSourceArray;
import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.jpeg.exifRewrite.ExifRewriter;
import org.apache.sanselan.formats.tiff.TiffImageMetadata;
import org.apache.sanselan.formats.tiff.constants.ExifTagConstants;
import org.apache.sanselan.formats.tiff.constants.TagInfo;
import org.apache.sanselan.formats.tiff.constants.TiffFieldTypeConstants;
import org.apache.sanselan.formats.tiff.write.TiffOutputDirectory;
import org.apache.sanselan.formats.tiff.write.TiffOutputField;
import org.apache.sanselan.formats.tiff.write.TiffOutputSet;

public final class ImageSaver {
    /**
     * Gets both reports of saveImage, so it must be set first.
     */
    private JobResultListener resultListener;
    private PhotoJob job;
    /**
     * Package-visible so ReviewDialogTask can open the review dialog with it; also used for
     * storage, toasts and the version name.
     */
    Context context;
    /**
     * When set, the review dialog is posted through it rather than opened directly on the calling
     * thread.
     */
    private Handler handler;

    private ImageSaver(PhotoJob photoJob) {
        super();
        context = null;
        handler = null;
        job = photoJob;
    }

    public ImageSaver(PhotoJob photoJob, Context ctx) {
        this(photoJob);
        context = ctx;
    }

    /**
     * A text field. Sanselan 0.97's TiffOutputField.create refuses the EXIF text tags, whose data
     * types it does not match, so the NUL-terminated text is written directly.
     */
    private static TiffOutputField asciiField(TagInfo tag, String text) {
        // The NUL terminator counts as part of the value, so "ab" becomes 3 bytes with a count of
        // 3.
        byte[] bytes = (text + '\0').getBytes(StandardCharsets.US_ASCII);
        return new TiffOutputField(tag, TiffFieldTypeConstants.FIELD_TYPE_ASCII, bytes.length, bytes);
    }

    private static void removeExifTag(TiffOutputSet exif, TagInfo tag) {
        // Remove every field carrying the given tag from all directories
        List dirs = exif.getDirectories();
        for (int j = 0; j < dirs.size(); j++) {
            TiffOutputDirectory dir = (TiffOutputDirectory) dirs.get(j);
            List entries = dir.getFields();
            for (int i = 0; i < entries.size(); i++) {
                TiffOutputField entry = (TiffOutputField) entries.get(i);
                // Fields match on the numeric tag alone, whatever their directory or type.
                if (entry.tagInfo.tag == tag.tag) {
                    dir.removeField(entry.tagInfo.tag);
                }
            }
        }
    }


    private void notifyListener(ValueRange exposureInfo) {
        resultListener.onJobResult(exposureInfo);
    }

    /**
     * Does all its work on the calling thread; failures while reading metadata, writing or
     * allocating are printed rather than thrown, so callers see only the returned string and the
     * listener reports.
     */
    public final String saveImage() {
        File outputFile = new File(job.outputPath);
        String uriString = "";
        FileHandle handle;
        OutputStream stream = null;
        // -1 marks a value that is not known, and it stays so when metadata cannot be read.
        int iso = -1;
        double exposureTime = -1;
        double aperture = -1;

        if (job.encoding == 0) {
            try {
                XmpExifWriter xmpExifWriter = new XmpExifWriter(job.jpegData, context);
                aperture = xmpExifWriter.getApertureValue();
                exposureTime = xmpExifWriter.getExposureTime();
                iso = xmpExifWriter.getIso();
                xmpExifWriter.getFlashMode();

                // The first report, finished 0, goes out before any output is opened.
                notifyListener(new ValueRange(
                        0,
                        iso,
                        exposureTime,
                        aperture
                ));

                // If XMP has been enabled save the metadata
                if (job.format == 1 && job.xmpMode == 0 || job.xmpMode == 1) {
                    // && binds tighter than ||, so a sidecar is written for xmpMode 1 with any
                    // format, or for xmpMode 0 only with format 1.
                    handle = new FileHandle(context, job.outputPath);
                    // The last four characters are replaced by .XMP, so IMG_0001.jpg gives
                    // IMG_0001.XMP.
                    FileHandle xmpFile = handle.createFile(
                            "application/octet-stream",
                            String.format("%s.XMP", job.fileName.substring(0, job.fileName.length() - 4)));
                    OutputStream outStream = xmpFile.openOutputStream(context);
                    OutputStreamWriter out = new OutputStreamWriter(outStream);
                    out.write(xmpExifWriter.toXmpString());
                    out.close();
                }
            } catch (ImageReadException e) {
                // Failures here are only printed; saving still goes on, with any value not yet
                // read left at -1.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Integer division, so frameDuration 30 gives 33, stored as 33.0; frameDuration must
            // not be 0.
            exposureTime = 1000 / job.frameDuration;

            notifyListener(new ValueRange(
                    0,
                    -1,
                    exposureTime,
                    -1
            ));
        }

        try {
            // With a content URI, outputPath is itself the returned URI and the content resolver
            // supplies the stream; otherwise a new file named fileName is created under outputPath
            // with a JPEG or PNG MIME type chosen by format.
            if (job.useContentUri) {
                uriString = job.outputPath;
                stream = context.getContentResolver().openOutputStream(Uri.parse(job.outputPath));
            } else {
                handle = new FileHandle(context, job.outputPath);
                handle = job.format == 0 ? handle.createFile("image/jpeg", job.fileName) : handle.createFile("image/png", job.fileName);
                uriString = handle.getUri().toString();
                stream = handle.openOutputStream(context);
            }

            BufferedOutputStream bos = new BufferedOutputStream(stream);

            // Format 0 writes JPEG, either the encoded data with EXIF handling or raw pixels
            // compressed at job.quality. Other formats write PNG from raw pixels when encoding is
            // 1, and otherwise by decoding jpegData.
            if (job.format == 0) {
                if (job.encoding == 0) { // Encoding is JPEG
                    // exifMode 2 copies the camera bytes untouched and adds no tags.
                    if (job.exifMode == 2) {
                        bos.write(job.jpegData);
                    } else {
                        try {
                            // When there is no metadata or no EXIF block, an empty output set is
                            // started instead.
                            JpegImageMetadata input = (JpegImageMetadata) Sanselan.getMetadata(job.jpegData);
                            TiffImageMetadata exif = null;
                            TiffOutputSet metadata = null;
                            if (input != null) {
                                exif = input.getExif();
                                if (exif != null) {
                                    metadata = exif.getOutputSet();
                                }
                            }
                            if (metadata == null) {
                                metadata = new TiffOutputSet();
                            }

                            // EXIF writes the date with colons, and Locale.ENGLISH keeps the
                            // digits ASCII whatever the device locale; all three date tags get the
                            // same instant.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.ENGLISH);
                            String now = format.format(new Date());
                            TiffOutputField exifC = asciiField(ExifTagConstants.EXIF_TAG_CREATE_DATE, now);
                            TiffOutputField exifD = asciiField(ExifTagConstants.EXIF_TAG_DATE_TIME_ORIGINAL, now);
                            TiffOutputField exifM = asciiField(ExifTagConstants.EXIF_TAG_MODIFY_DATE, now);
                            TiffOutputField exifSoftware = asciiField(ExifTagConstants.EXIF_TAG_SOFTWARE, String.format("Camera FV-5 %s", CameraUtils.getVersionName(context)));

                            // Directory 0 is added if absent; the new fields go into directory -2
                            // when it exists, and otherwise into the one getOrCreateExifDirectory
                            // returns.
                            if (metadata.findDirectory(0) == null) {
                                metadata.addDirectory(new TiffOutputDirectory(0));
                            }
                            TiffOutputDirectory directory = metadata.findDirectory(-2);
                            directory = directory != null ? directory : metadata.getOrCreateExifDirectory();
                            // Existing copies of the four tags are removed from all directories
                            // first, so the new values replace them.
                            removeExifTag(metadata, ExifTagConstants.EXIF_TAG_CREATE_DATE);
                            removeExifTag(metadata, ExifTagConstants.EXIF_TAG_DATE_TIME_ORIGINAL);
                            removeExifTag(metadata, ExifTagConstants.EXIF_TAG_MODIFY_DATE);
                            removeExifTag(metadata, ExifTagConstants.EXIF_TAG_SOFTWARE);

                            directory.add(exifC);
                            directory.add(exifD);
                            directory.add(exifM);
                            directory.add(exifSoftware);

                            // Orientation -1 leaves any orientation tag already in the data in
                            // place.
                            if (job.orientation != -1) {
                                removeExifTag(metadata, ExifTagConstants.EXIF_TAG_ORIENTATION);
                                TagInfo key = ExifTagConstants.EXIF_TAG_ORIENTATION;
                                int byteOrder = metadata.byteOrder;
                                int orientation = job.orientation;
                                // Map the rotation in degrees to the EXIF orientation value
                                int orientationValue;
                                // Negative angles get 360 added, so -90 maps like 270 to 8; any
                                // other angle than 90, 180 or 270 after that maps to 1.
                                switch (orientation < 0 ? orientation + 360 : orientation) {
                                    case 90:
                                        orientationValue = 6;
                                        break;
                                    case 180:
                                        orientationValue = 3;
                                        break;
                                    case 270:
                                        orientationValue = 8;
                                        break;
                                    default:
                                        orientationValue = 1;
                                        break;
                                }
                                // The value is encoded in the output set's byte order.
                                directory.add(TiffOutputField.create(key, byteOrder, Integer.valueOf(orientationValue)));
                            }

                            // exifMode 1 uses the lossless rewrite, and any other mode except 2
                            // uses the lossy one; both stream jpegData with the new metadata into
                            // bos.
                            if (job.exifMode == 1) {
                                ExifRewriter writer = new ExifRewriter();
                                writer.updateExifMetadataLossless(new ByteSourceArray(job.jpegData), bos, metadata);

                            } else {
                                ExifRewriter writer = new ExifRewriter();
                                writer.updateExifMetadataLossy(new ByteSourceArray(job.jpegData), bos, metadata);
                            }
                        } catch (Exception e) {
                            // Any failure while building or writing the metadata falls back to
                            // writing the original bytes.
                            e.printStackTrace();
                            bos.write(job.jpegData);
                        }
                    }
                } else if (job.width > 0 && job.height > 0) {
                    // Reached only with a positive size; otherwise nothing is written. Pixels are
                    // read at 4 bytes each, so 4000x3000 needs a 48,000,000-byte buffer, and
                    // pixelData must fit in it.
                    Bitmap bitmap = Bitmap.createBitmap(job.width, job.height, Bitmap.Config.ARGB_8888);
                    ByteBuffer buffer = ByteBuffer.allocate(job.width * job.height * 4);
                    buffer.position(0);
                    buffer.put(job.pixelData);
                    // Rewound after put so that copyPixelsFromBuffer reads from the first byte.
                    buffer.position(0);
                    bitmap.copyPixelsFromBuffer(buffer);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, job.quality, bos);
                }
            } else if (job.encoding == 1) {
                if (job.width > 0 && job.height > 0) {
                    // Same pixel copy as the JPEG path; quality 100 is passed, and Android ignores
                    // the value for lossless PNG.
                    Bitmap bitmap = Bitmap.createBitmap(job.width, job.height, Bitmap.Config.ARGB_8888);
                    ByteBuffer buffer = ByteBuffer.allocate(job.width * job.height * 4);
                    buffer.position(0);
                    buffer.put(job.pixelData);
                    buffer.position(0);
                    bitmap.copyPixelsFromBuffer(buffer);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 decodes at full resolution before re-encoding as PNG.
                options.inSampleSize = 1;
                Bitmap image = BitmapFactory.decodeByteArray(job.jpegData, 0, job.jpegData.length, options);
                // When compress returns false, the user is told memory ran short.
                if (!image.compress(Bitmap.CompressFormat.PNG, job.quality, bos)) {
                    CameraToast.makeText(context, R.string.not_enough_memory_cannot_save_the_picture, Toast.LENGTH_SHORT).show();
                }
            }
            // Closing the buffer flushes it and closes the underlying stream.
            bos.close();

            int dialogSeconds = job.reviewSeconds;
            // Runs only with a positive reviewSeconds and a context; the dialog gets the saved URI
            // and the time in milliseconds.
            if (dialogSeconds > 0) {
                if (context != null && dialogSeconds > 0) {
                    if (handler != null) {
                        handler.post(new ReviewDialogTask(this, uriString, dialogSeconds));
                    } else {
                        ReviewDialog.start(context, uriString, dialogSeconds * 1000);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // Running out of memory is caught so the user gets a toast and the closing report is
            // still sent.
            e.printStackTrace();
            CameraToast.makeText(context, R.string.not_enough_memory_cannot_save_the_picture, Toast.LENGTH_SHORT).show();
        }
        // After a caught error the stream is still open; after a save a second close does nothing.
        try {
            if (stream != null)
                stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The closing report, finished 1, is sent after a success and after any caught failure
        // alike.
        notifyListener(new ValueRange(
                1,
                iso,
                exposureTime,
                aperture
        ));
        // Empty when the output failed before its URI was known.
        return uriString;
    }

    public final void setHandler(Handler h) {
        handler = h;
    }

    /**
     * Must be called before saveImage.
     */
    public final void setResultListener(JobResultListener listener) {
        resultListener = listener;
    }
}
