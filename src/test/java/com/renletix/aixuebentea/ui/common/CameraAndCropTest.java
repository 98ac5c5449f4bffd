/*
 * Tests the photo-picking and cropping screens. PictureActivity launches the camera, then a crop
 * with a chosen output file, and returns that file's path when both come back OK, or closes with
 * RESULT_CANCELED when the camera is cancelled. CropActivity crops a given image and returns the
 * path of a saved file that decodes as a bitmap. The test plays the camera and the cropper by
 * feeding results back through the activity shadow and writing a real PNG where the screen expects
 * one. The static helpers write that PNG and wait, with a time limit, for a screen to finish.
 */
package com.renletix.aixuebentea.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Taking a photo goes through the camera and the crop and returns the cropped file; cropping saves. */
@RunWith(RobolectricTestRunner.class)
public class CameraAndCropTest {
    /**
     * Plain activity that starts the screen under test for a result; Screens.open then opens the
     * screen it started.
     */
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        // Called before the host is built so the media setup is in place when the screens run.
        DeviceMedia.install();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void photoIsTakenCroppedAndItsPathReturned() throws IOException {
        // Request code 3 is passed through to the picture screen.
        PictureActivity.ActionStartForResult(host, 3);
        PictureActivity picture = Screens.open(host);
        // The first activity the picture screen starts for a result is the camera.
        Intent camera = shadowOf(picture).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The camera result is fed back with no data intent, so the screen must go on to cropping
        // using only what it set up before launching the camera.
        shadowOf(picture).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(picture).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop target is read from EXTRA_OUTPUT so the test knows which file the screen
        // expects.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // An image is written there, as the cropper would, before the crop result is returned.
        writeImage(cropped);
        shadowOf(picture).receiveResult(crop, Activity.RESULT_OK, null);
        // Finishing may lag behind the result, so the test polls rather than asserting straight
        // away.
        waitForFinish(picture);

        assertEquals(Activity.RESULT_OK, shadowOf(picture).getResultCode());
        assertEquals(cropped.getPath(), PictureActivity.getPath(shadowOf(picture).getResultIntent()));
    }

    @Test
    public void cancelledCameraClosesWithoutAPhoto() {
        PictureActivity.ActionStartForResult(host, 3);
        PictureActivity picture = Screens.open(host);

        // The camera is cancelled at once, before any crop is started.
        shadowOf(picture).receiveResult(shadowOf(picture).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        // No wait is needed here: the screen is already finishing once the cancelled result has
        // been delivered.
        assertTrue(picture.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picture).getResultCode());
    }

    @Test
    public void cropSavesTheCroppedImageAndReturnsItsPath() throws IOException {
        // Created with size 0 and then overwritten by writeImage with a real PNG.
        File source = Screens.file("DCIM/板书.png", 0);
        writeImage(source);
        CropActivity.actionStartForResult(host, source.getPath(), 1);
        CropActivity crop = Screens.open(host);

        crop.findViewById(R.id.imgSave).performClick();
        // Saving may finish later, so waitForFinish is used before reading the result.
        waitForFinish(crop);

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String path = CropActivity.getPath(shadowOf(crop).getResultIntent());
        // The returned path must point at a non-empty file that decodes as an image.
        assertTrue(new File(path).length() > 0);
        assertNotNull(BitmapFactory.decodeFile(path));
    }

    /**
     * Writes a 200 by 100 bitmap of a single colour as PNG; the quality argument has no effect on
     * PNG output.
     */
    static void writeImage(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // A solid fill keeps the image valid and non-empty without needing any real picture
        // content.
        bitmap.eraseColor(0xff3366cc);
        FileOutputStream out = new FileOutputStream(file);
        // The stream is closed after compressing so the full file is on disk before a screen reads
        // it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /**
     * Polls for up to 5000 ms of wall-clock time; on timeout it returns quietly and the caller's
     * assertions report the failure.
     */
    static void waitForFinish(Activity activity) {
        long end = System.currentTimeMillis() + 5000;
        // Each pass runs settle so queued work gets a chance to finish the activity.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            TestSupport.settle();
        }
    }
}
