/*
 * Checks the image editor and the album against images on the device's external storage. Editor
 * tests first upload a written image through UploadDialog and open the editor on the returned
 * path. Pressing done must finish with a saved, non-empty png, and in marking mode also with the
 * picked score. The album test seeds DeviceMedia with two real images and one row whose file was
 * never written. It then checks which rows are listed and that choosing is single-select. setUp
 * reinstalls DeviceMedia so only this test's rows are queried.
 */
package com.renletix.aixuebentea.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.ui.AlbumActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** The image editor opens a stored image and saves the edited copy; the album lists the device's images. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditAndAlbumTest {
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        DeviceMedia.install();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Uploads an image through the app and answers its path on the stand-in. */
    private String storedImage() throws IOException {
        File image = Screens.file("DCIM/作业.png", 0);
        CameraAndCropTest.writeImage(image);
        final UploadResult[] uploaded = new UploadResult[1];
        UploadDialog.uploadFile(host, image.getPath(), 1, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                uploaded[0] = result;
            }
        });
        TestSupport.settle();
        return uploaded[0].getPath();
    }

    @Test
    public void editorSavesTheEditedImageAndReturnsItsPath() throws IOException {
        IMGEditActivity.actionStart(host, new ArrayList<String>(Arrays.asList(storedImage())), 0, 11);
        IMGEditActivity editor = Screens.open(host);
        // One image opened at index 0 reads 1/1.
        assertEquals("1/1", ((TextView) editor.findViewById(R.id.tvCount)).getText().toString());

        editor.findViewById(R.id.tv_done).performClick();
        TestSupport.settle();

        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        String saved = shadowOf(editor).getResultIntent().getStringExtra("imagePath");
        assertTrue(saved.endsWith(".png"));
        // A non-zero length shows that the edited copy was actually written to disk, not just
        // named.
        assertTrue(new File(saved).length() > 0);
    }

    @Test
    public void markingEditorReturnsTheScorePicked() throws IOException {
        // The extra arguments -1 and 5 open the editor for marking with a top score of 5. The grid
        // below shows that as six entries, 0 through 5.
        IMGEditActivity.actionStart(host, new ArrayList<String>(Arrays.asList(storedImage())), 0, -1, 5, 11);
        IMGEditActivity editor = Screens.open(host);
        assertEquals(View.GONE, editor.findViewById(R.id.tvScore).getVisibility());

        editor.findViewById(R.id.tvSetScore).performClick();
        GridView scores = (GridView) editor.findViewById(R.id.gvScore);
        assertEquals("0 to 5 points", 6, scores.getAdapter().getCount());
        // Position 4 is the score 4, shown as 4.0 with the points suffix and returned as the
        // double 4.0.
        scores.performItemClick(null, 4, 4);
        assertEquals("4.0分", ((TextView) editor.findViewById(R.id.tvScore)).getText().toString());
        editor.findViewById(R.id.tv_done).performClick();
        TestSupport.settle();

        Intent result = shadowOf(editor).getResultIntent();
        assertNotNull(result.getStringExtra("imagePath"));
        assertEquals(4.0, result.getDoubleExtra("score", -1), 0);
    }

    @Test
    public void albumListsTheDevicesImagesAndSelectsOne() throws IOException {
        File first = Screens.file("DCIM/一.png", 0);
        CameraAndCropTest.writeImage(first);
        DeviceMedia.add(first, 0);
        File second = Screens.file("DCIM/二.jpg", 0);
        CameraAndCropTest.writeImage(second);
        DeviceMedia.add(second, 0);
        // This row points at a file that is never created, so the album must drop it from the two
        // real images it lists.
        DeviceMedia.add(new File(first.getParent(), "已删除.png"), 0);
        AlbumActivity.actionStartForResult(host, 1);
        AlbumActivity album = Screens.open(host);
        GridView grid = (GridView) album.findViewById(R.id.gridView);
        Screens.waitForRows(grid, 2);
        assertEquals("a deleted file is left out", 2, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        // Picking position 1 after 0 must move the check mark, not add a second one.
        grid.performItemClick(null, 1, 1);

        assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgCheck).getVisibility());
        assertEquals(View.VISIBLE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.imgCheck).getVisibility());
    }
}
