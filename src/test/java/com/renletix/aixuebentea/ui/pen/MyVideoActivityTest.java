/*
 * Tests MyVideoActivity, which lists recorded videos from the folder given by
 * ResUtils.getSavePath("video"). setUp writes two small mp4 files. The file named with the later
 * stamp also gets the later modified time (2,000,000 ms against 1,000,000 ms), so both kinds of
 * ordering agree. Because the folder is scanned off the main thread, list() pumps the main looper
 * until the expected row count appears. The tests check newest-first order, and that a long press
 * plus confirmation deletes the file and its row.
 */
package com.renletix.aixuebentea.ui.pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.utils.ResUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MyVideoActivityTest {
    /**
     * Expected in row 1 after sorting, and expected to survive the delete test.
     */
    private File older;
    /**
     * Expected in row 0, so the delete test's long press at position 0 targets this file.
     */
    private File newer;

    @Before
    public void setUp() throws IOException {
        TestSupport.signIn("teacher");
        String dir = ResUtils.getSavePath("video");
        older = video(dir + "我的微课20240101_080000.mp4", 1000000L);
        newer = video(dir + "我的微课20240301_080000.mp4", 2000000L);
    }

    /**
     * Writes 16 zero bytes so the file is non-empty, then sets its modified time. The return value
     * of setLastModified is not checked.
     */
    private static File video(String path, long modified) throws IOException {
        File file = new File(path);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[16]);
        out.close();
        file.setLastModified(modified);
        return file;
    }

    /** Waits for the background scan of the video folder to reach the list. */
    private static ListView list(MyVideoActivity activity, int count) {
        ListView list = activity.findViewById(R.id.videoList);
        // Gives the scan up to 5 seconds. If the count is never reached, the list is returned
        // anyway and the caller's assertEquals reports the real count.
        long end = System.currentTimeMillis() + 5000;
        while (list.getAdapter().getCount() != count && System.currentTimeMillis() < end) {
            // Idling the main looper runs results posted from the background scan; yielding gives
            // that thread a chance to run between polls.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return list;
    }

    @Test
    public void listsTheRecordedVideosNewestFirst() {
        MyVideoActivity activity = TestSupport.launch(MyVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyVideoActivity.class));

        ListView list = list(activity, 2);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains(newer.getName()));
        assertTrue(TestSupport.texts(list.getAdapter().getView(1, null, list)).contains(older.getName()));
    }

    @Test
    public void deletingAVideoRemovesItsFileAndRow() {
        MyVideoActivity activity = TestSupport.launch(MyVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyVideoActivity.class));
        ListView list = list(activity, 2);

        // The listener is called directly at position 0 (the newer video) with a null view, then
        // the confirmation dialog's positive button is pressed.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Waits for the rescan to drop to one row before asserting.
        list = list(activity, 1);
        assertEquals(1, list.getAdapter().getCount());
        // Only the file behind row 0 is removed from disk.
        assertFalse(newer.exists());
        assertTrue(older.exists());
    }
}
