/*
 * Tests the photo review screen with a JPEG of light ovals on a dark background, written into a
 * temporary folder. ReviewDialog is opened with the intent that ReviewDialog.start produces, and
 * time passes by driving the main looper. The tests check that the photo loads at its full size
 * and that the screen closes after its review time unless touched. They also check that share
 * sends the file to a matching app and delete removes it. Finally, next face must zoom to each
 * detected face from left to right, with the regions it posts heard on the EventBus.
 */
package com.evbeto.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.evbeto.android.camera.model.Region;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReviewDialogTest {

    /** Light ellipses on the dark photo, as left, top, right, bottom; not in reading order. */
    private static final int[][] FACES = {{400, 100, 480, 200}, {80, 240, 160, 340}, {240, 60, 320, 160}};

    /**
     * Each test gets a fresh folder that is removed afterwards, so the fixed file name
     * IMG_0001.jpg never clashes.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void opensOnThePhotoAndClosesAfterItsTime() throws Exception {
        // Two seconds of review time, passed to start as 2000 ms.
        ReviewDialog dialog = open(photo(), 2);
        SubsamplingScaleImageView view = dialog.findViewById(R.id.pvPhotoView);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tPhotoViewError).getVisibility());
        // The view reports the source image size, so the whole 640x480 photo must have been read.
        assertEquals(640, view.getSWidth());
        assertEquals(480, view.getSHeight());

        // One idle second leaves the screen open; the second one makes it finish.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(dialog.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void aTouchKeepsItOpen() throws Exception {
        ReviewDialog dialog = open(photo(), 2);
        long now = SystemClock.uptimeMillis();
        // The touch is stamped with the current uptime; after it, five idle seconds, well past the
        // two-second review time, still leave the screen open.
        dialog.findViewById(R.id.pvPhotoView).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertFalse(dialog.isFinishing());
    }

    @Test
    public void shareSendsThePhotoAndDeleteRemovesIt() throws Exception {
        File photo = photo();
        Application app = RuntimeEnvironment.getApplication();
        ComponentName target = new ComponentName("org.example.share", "org.example.share.Send");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target,
                new IntentFilter(Intent.ACTION_SEND, "image/*"));
        ReviewDialog dialog = open(photo, 0);

        // the share item lists the apps that take the photo; picking one sends it there
        Menu menu = menu(dialog);
        menu.performIdentifierAction(R.id.action_share_photo, 0);
        MenuItem share = menu.findItem(R.id.action_share_photo);
        share.getSubMenu().performIdentifierAction(share.getSubMenu().getItem(0).getItemId(), 0);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(target, sent.getComponent());
        // The stream extra carries the file URI of the photo itself.
        assertEquals(Uri.fromFile(photo), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        menu.performIdentifierAction(R.id.action_delete, 0);
        assertFalse(photo.exists());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void nextFaceStepsThroughTheFacesInOrder() throws Exception {
        // the faces are found on a thread of their own. On a device that takes longer than showing
        // the screen; here the bus is held until the screen and its menu are up.
        ReviewDialog dialog;
        // an odd width: the review bitmap, decoded at half size, is 323 wide, not a whole half
        File photo = photo(645);
        synchronized (EventBus.getDefault()) {
            dialog = open(photo, 0);
        }
        Menu menu = menu(dialog);
        MenuItem nextFace = menu.findItem(R.id.action_next_face);
        // Polls at most 100 times with 50 ms of sleep, about five seconds, idling the main looper
        // each turn so the face result can make the item visible.
        for (int i = 0; i < 100 && !nextFace.isVisible(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(nextFace.isVisible());
        SubsamplingScaleImageView view = dialog.findViewById(R.id.pvPhotoView);
        draw(dialog); // the first frame makes the photo view ready to zoom
        // The fitted scale is the baseline that every zoom onto a face must exceed.
        float fitted = view.getScale();

        Zooms zooms = new Zooms();
        EventBus.getDefault().register(zooms);
        // left to right, then back to the first
        int[] order = {1, 2, 0, 1};
        Rect visible = new Rect();
        for (int i = 0; i < order.length; i++) {
            menu.performIdentifierAction(R.id.action_next_face, 0);
            Thread.sleep(600); // the zoom animation runs on the wall clock
            draw(dialog);
            int[] face = FACES[order[i]];
            // the region is in the pixels of the review bitmap, decoded at half size
            assertEquals((face[0] + face[2]) / 4f, zooms.regions.get(i).exactCenterX(), 2f);
            // For face 1 the expected centre is x = (80 + 160) / 4 = 60 and y = (240 + 340) / 4 =
            // 145, the mean of the edges halved once more, with 2 pixels of slack.
            assertEquals((face[1] + face[3]) / 4f, zooms.regions.get(i).exactCenterY(), 2f);
            view.visibleFileRect(visible);
            assertTrue(view.getScale() > fitted);
            // The visible file rectangle must hold the whole drawn oval, so the zoom both centres
            // the face and fits it.
            assertTrue(visible + " shows face " + order[i], visible.contains(face[0], face[1], face[2], face[3]));
        }
        // Unregistering keeps the default bus from holding this test's listener.
        EventBus.getDefault().unregister(zooms);
    }

    /** Hears the face regions that next face sends to the photo view. */
    public static class Zooms {
        /**
         * Filled in posting order, so index i matches the i-th press of next face.
         */
        final List<Rect> regions = new ArrayList<>();

        /**
         * EventBus finds this handler by its onEvent name and the Region parameter type; the
         * method must be public.
         */
        public void onEvent(Region region) {
            regions.add(region.bounds);
        }
    }

    private File photo() throws Exception {
        return photo(640);
    }

    /**
     * Only the width varies; the height stays 480 and the ovals are drawn at fixed coordinates
     * that fit inside 640 or 645 pixels.
     */
    private File photo(int width) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(30, 30, 40));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(240, 200, 170));
        for (int[] face : FACES) {
            canvas.drawOval(new RectF(face[0], face[1], face[2], face[3]), paint);
        }
        // JPEG quality 95 is used, and the file gets a camera-style name.
        File file = folder.newFile("IMG_0001.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Opens the review screen with the intent that ReviewDialog.start sends. */
    private static ReviewDialog open(File photo, int seconds) {
        Application app = RuntimeEnvironment.getApplication();
        // start is handed the URI string and the time in milliseconds; Robolectric records the
        // intent it starts instead of launching it.
        ReviewDialog.start(app, Uri.fromFile(photo).toString(), seconds * 1000);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup runs the activity through create, start, resume and becoming visible, so the
        // screen is fully shown.
        ReviewDialog dialog = Robolectric.buildActivity(ReviewDialog.class, intent).setup().get();
        // Runs the tasks the screen posted while it was starting.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void draw(ReviewDialog dialog) {
        View root = dialog.getWindow().getDecorView();
        // Drawing the decor view into a throwaway bitmap of its own size gives every view a draw
        // pass without a real screen.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static Menu menu(ReviewDialog dialog) {
        // The dialog's action bar is an appcompat Toolbar found by the support library's id; its
        // menu holds the share, delete and next face items.
        Toolbar bar = dialog.findViewById(android.support.v7.appcompat.R.id.action_bar);
        return bar.getMenu();
    }
}
