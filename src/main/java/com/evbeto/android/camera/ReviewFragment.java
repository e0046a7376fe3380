/*
 * Shows one reviewed image: it decodes a screen-sized preview from the path argument, gives it
 * with the full image's URI to a zoomable view, and starts face detection on the preview in a new
 * thread. While resumed it zooms onto each Region posted on the bus; touches post Marker events
 * via postKeepOpen.
 */
package com.evbeto.android.camera;

import de.greenrobot.event.EventBus;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evbeto.android.camera.model.Marker;
import com.evbeto.android.camera.model.Region;
import com.evbeto.android.corecamera.stats.Thumbnail;
import com.evbeto.android.corecamera.storage.FileHandle;
import com.evbeto.android.camera.compat.Resolution;

public final class ReviewFragment extends Fragment
{
    GestureDetector gestureDetector;
    /**
     * Original dimensions plus the preview bitmap; onEvent maps region coordinates with both.
     */
    private Thumbnail decodedImage;

    /**
     * Posts a new Marker on the default bus; the touch, tap and menu listeners call it.
     */
    public static void postKeepOpen()
    {
        EventBus.getDefault().post(new Marker());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_review_dialog, container, false);
        final SubsamplingScaleImageView imageView = ((SubsamplingScaleImageView)view.findViewById(R.id.pvPhotoView));
        gestureDetector = new GestureDetector(getActivity(), new ReviewGestureListener(this));
        imageView.setOnTouchListener(new ReviewTouchListener(this));
        imageView.recycle();
        boolean imageShown = false;
        String imagePath = null;
        if (getArguments().getString("path") != null)
        {
            imagePath = getArguments().getString("path");
            // The shorter screen side is the minimum size and the screen area the pixel cap: a
            // 1080x1920 screen and a 4000x3000 photo give factor 4, a 1000x750 preview.
            Display display = ((WindowManager)getActivity().getSystemService("window")).getDefaultDisplay();
            Resolution screenSize = new Resolution(display.getWidth(), display.getHeight());
            FileHandle fileHandle = FileHandle.fromUri(getActivity(), imagePath);
            decodedImage = CameraUtils.decodeScaled(fileHandle, getActivity(),
                    Math.min(screenSize.width, screenSize.height),
                    screenSize.width * screenSize.height);
            if ((decodedImage != null) && (decodedImage.thumbnail != null))
            {
                Bitmap bitmap = decodedImage.thumbnail;
                // The view loads the full image by URI at its original size and shows the preview
                // bitmap meanwhile.
                imageView.setImage(ImageSource.uri(imagePath).dimensions(decodedImage.width,
                        decodedImage.height), ImageSource.cachedBitmap(bitmap));
                new Thread(new FaceDetectionTask(new BitmapHolder(bitmap))).start();
                imageShown = true;
            }
        }
        // No path, or no decoded bitmap: the view is hidden and the error text shown.
        if (!imageShown) {
            imageView.setVisibility(View.GONE);
            view.findViewById(R.id.tPhotoViewError).setVisibility(View.VISIBLE);
        }
        return view;
    }

    public final void onEvent(Region region)
    {
        SubsamplingScaleImageView imageView = (SubsamplingScaleImageView)getView().findViewById(R.id.pvPhotoView);
        // Ratio of full width to thumbnail width, e.g. 4000 / 1000 = 4, or 645 / 323 = 1.997.
        float scale = (float) decodedImage.width / decodedImage.thumbnail.getWidth();
        // Zoom is the full image's size over the region's, in full pixels: a 100-pixel region on a
        // 1000-wide preview of a 4000-wide image gives 4000 / (4 x 100) = 10; the smaller axis
        // value keeps the whole region in view.
        float zoomX = decodedImage.width / (scale * region.bounds.width());
        float zoomY = decodedImage.height / (scale * region.bounds.height());
        // Region centre moved to full-image pixels, preview x 500 becoming 2000 at scale 4.
        float centerX = scale * region.bounds.exactCenterX();
        float centerY = scale * region.bounds.exactCenterY();
        imageView.animateScaleAndCenter(Math.min(zoomX, zoomY), new PointF(centerX, centerY)).start();
    }

    @Override
    public final void onPause()
    {
        // Mirrors EventBus.getDefault().register(this) in onResume; keep the two calls paired.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        EventBus.getDefault().register(this);
        super.onResume();
    }
}
