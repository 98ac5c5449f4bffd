/*
 * Drives each file picker screen from a plain host activity. A test seeds DeviceMedia, or writes
 * files for the folder browser, and asks the picker's start method to start for a result. It then
 * opens the started screen with Screens.open, clicks rows, and reads the result intent back from
 * the finished screen. Grids filled by background scans are polled with Screens.waitForRows before
 * they are counted. DeviceMedia keeps its rows in a static list, so setUp must reinstall it before
 * each test, or rows from an earlier test would still be listed.
 */
package com.renletix.aixuebentea.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The file pickers list the device's files and hand the chosen one's path back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class FilePickersTest {
    /**
     * Caller of every picker; Screens.open reads the intent that the picker's start method asked
     * this activity to start, so each test must start exactly one screen before opening it.
     */
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        // Clears the rows left by any earlier test and registers the provider under the media
        // authority before any picker queries it.
        DeviceMedia.install();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void fileBrowserReturnsTheChosenFilesPaths() {
        // add gives these three rows date_modified 1000, 999 and 998 in turn. The last png is
        // written with 0 bytes, so it is the one the count below expects to be dropped.
        DeviceMedia.add(Screens.file("Download/教案.pdf", 10), 0);
        String png = DeviceMedia.add(Screens.file("DCIM/板书.png", 10), 0);
        DeviceMedia.add(Screens.file("DCIM/空.png", 0), 0);
        FileBrowserActivity.actionStartForResult(host, 6, false);
        FileBrowserActivity browser = Screens.open(host);
        GridView grid = (GridView) browser.findViewById(R.id.gridView);
        Screens.waitForRows(grid, 2);
        assertEquals("an empty file is left out", 2, grid.getAdapter().getCount());

        // single select: choosing a second file drops the first
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imgChoose).performClick();
        // Only one path comes back after both clicks and it is the png, so position 1 holds the
        // png and the first pick was dropped.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.imgChoose).performClick();
        Screens.clickText(browser.getWindow().getDecorView(), "确认选择");

        assertTrue(browser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        assertEquals(Arrays.asList(png), FileBrowserActivity.getPathList(shadowOf(browser).getResultIntent()));
    }

    @Test
    public void fileBrowserImageTabListsOnlyImages() {
        DeviceMedia.add(Screens.file("Download/教案.pdf", 10), 0);
        DeviceMedia.add(Screens.file("DCIM/板书.png", 10), 0);
        FileBrowserActivity.actionStartForResult(host, 6);
        FileBrowserActivity browser = Screens.open(host);
        GridView grid = (GridView) browser.findViewById(R.id.gridView);
        Screens.waitForRows(grid, 2);

        // Switching to the image tab refills the grid, so it is waited on again until only the png
        // row is left.
        browser.findViewById(R.id.llImage).performClick();
        Screens.waitForRows(grid, 1);

        assertEquals(1, grid.getAdapter().getCount());
        assertTrue(TestSupport.texts(grid.getAdapter().getView(0, null, grid)).contains("板书.png"));
    }

    @Test
    public void documentPickerReturnsPathAndName() {
        String doc = DeviceMedia.add(Screens.file("Download/试卷.docx", 10), 0);
        DeviceMedia.add(Screens.file("Download/成绩.xlsx", 10), 0);
        // With this call the xlsx must not be listed, as the count below checks; only the docx can
        // be clicked.
        DocumentFileActivity.actionStartForResult(host, false, 6);
        DocumentFileActivity picker = Screens.open(host);
        GridView grid = (GridView) picker.findViewById(R.id.gridView);
        Screens.waitForRows(grid, 1);
        assertEquals("Excel is left out when the caller says so", 1, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(doc, DocumentFileActivity.getPath(result));
        // The expected name drops the extension, the same form as the title column DeviceMedia
        // stores, which is the file name up to its last dot.
        assertEquals("试卷", DocumentFileActivity.getName(result));
    }

    @Test
    public void pdfPickerReturnsThePdfPath() {
        String pdf = DeviceMedia.add(Screens.file("Download/讲义.pdf", 10), 0);
        DeviceMedia.add(Screens.file("Download/试卷.docx", 10), 0);
        PdfFileActivity.actionStartForResult(host, 7);
        PdfFileActivity picker = Screens.open(host);
        GridView grid = (GridView) picker.findViewById(R.id.gridView);
        Screens.waitForRows(grid, 1);
        assertEquals(1, grid.getAdapter().getCount());

        grid.performItemClick(null, 0, 0);

        // The pdf picker's result is read through DocumentFileActivity's accessor, so the path
        // must sit where that accessor looks.
        assertEquals(pdf, DocumentFileActivity.getPath(shadowOf(picker).getResultIntent()));
    }

    @Test
    public void videoPickerReturnsPathAndDuration() {
        // 61000 ms is the duration expected back. The second video is stored with duration 0, and
        // the count below expects it to be left out.
        String video = DeviceMedia.add(Screens.file("DCIM/实验.mp4", 10), 61000);
        DeviceMedia.add(Screens.file("DCIM/坏.mp4", 10), 0);
        VideoFileActivity.actionStartForResult(host, 2);
        VideoFileActivity picker = Screens.open(host);
        GridView grid = (GridView) picker.findViewById(R.id.gridView);
        // No wait here: the grid must already hold both rows right after opening.
        assertEquals("the record tile and the one playable video", 2, grid.getAdapter().getCount());

        // Position 0 is the record tile, so clicking it starts the record screen named below
        // instead of returning a file; position 1 is the playable video.
        grid.performItemClick(null, 0, 0);
        assertEquals("com.tencent.qcloud.tim.uikit.component.video.RecordActivity", TestSupport.nextStarted(picker));
        grid.performItemClick(null, 1, 1);

        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(video, VideoFileActivity.getPath(result));
        assertEquals(61000, VideoFileActivity.getDur(result));
    }

    @Test
    public void videoPickerWithSizeLimitRefusesAnOversizedVideo() {
        java.io.File big = Screens.file("DCIM/大.mp4", 0);
        DeviceMedia.add(big, 1000);
        // The file on disk is empty, but the store now reports 100 * 1000000 = 100000000 bytes for
        // it, so the reported size is what makes it oversized.
        DeviceMedia.addSize(big, 100L * 1000000);
        VideoFileActivity.actionStartForResult(host, false, true, 2);
        VideoFileActivity picker = Screens.open(host);
        GridView grid = (GridView) picker.findViewById(R.id.gridView);

        // The click must be refused with the toast shown below and must leave the picker open.
        grid.performItemClick(null, 0, 0);

        assertEquals(picker.getString(R.string.temporary_does_not), ShadowToast.getTextOfLatestToast());
        assertTrue(!picker.isFinishing());
    }

    @Test
    public void fileManagerBrowsesIntoAFolderAndReturnsTheChosenFile() {
        // Written straight to external storage with no DeviceMedia row; the manager is browsed
        // folder by folder down to it, and this path must come back.
        String path = Screens.file("Documents/教案/第一课.doc", 10).getAbsolutePath();
        FileManagerActivity.ActionStartForResult(host, 6, false, false);
        FileManagerActivity manager = Screens.open(host);
        ListView list = (ListView) manager.findViewById(R.id.listView);

        // Each click enters the named folder or picks the file. position looks the row up by name
        // again every time, because the rows change with each folder.
        list.performItemClick(null, position(list, "Documents"), 0);
        list.performItemClick(null, position(list, "教案"), 0);
        list.performItemClick(null, position(list, "第一课.doc"), 0);
        Screens.clickText(manager.getWindow().getDecorView(), manager.getString(R.string.select_file_sure));

        assertEquals(path, FileManagerActivity.getPath(shadowOf(manager).getResultIntent()));
    }

    @Test
    public void fileManagerAskedForVideosListsOnlyVideos() {
        Screens.file("Movies/实验.mp4", 10);
        Screens.file("Movies/教案.doc", 10);
        FileManagerActivity.ActionStartForResult(host, 6, true);
        FileManagerActivity manager = Screens.open(host);
        ListView list = (ListView) manager.findViewById(R.id.listView);

        list.performItemClick(null, position(list, "Movies"), 0);

        // Inside Movies the doc is filtered out and the mp4 is the only row.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("实验.mp4", ((java.io.File) list.getAdapter().getItem(0)).getName());
    }

    /**
     * Returns the first row, in adapter order, whose File name equals name. Rows must be File
     * objects or the cast fails, and a missing name fails the test with that name in the message.
     */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((java.io.File) list.getAdapter().getItem(i)).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }
}
