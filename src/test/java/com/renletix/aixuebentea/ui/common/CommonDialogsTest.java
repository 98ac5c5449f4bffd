/*
 * Checks three dialogs shared by many screens: the upload dialog, the date-then-time picker and
 * the folder picker. Uploading reports its result through UploadSuccessListener, and a file over
 * 100 MB makes the dialog ask first instead of uploading. The date and time pickers are two
 * dialogs shown one after the other, whose chosen values come back as a single Date. The folder
 * picker shows the saved folder tree, returns the chosen folder, refuses to save with nothing
 * chosen and drops a choice once that folder has been deleted. Both the upload listener and the
 * folder listeners write into the same one-slot array, which each test reads.
 */
package com.renletix.aixuebentea.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.UploadResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Date;

/** The shared dialogs: uploading a file, picking a date and time, picking a folder from the tree. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {
    /**
     * Plain activity that every dialog is shown on.
     */
    private Activity host;
    /**
     * Shared slot filled by whichever listener a test uses; JUnit creates a new instance per test,
     * so it starts null each time.
     */
    private final Object[] reported = new Object[1];

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Stores the upload result so a test can read it after settle.
     */
    private final UploadDialog.UploadSuccessListener listener = new UploadDialog.UploadSuccessListener() {
        @Override
        public void uploadSuccess(UploadResult result) {
            reported[0] = result;
        }
    };

    @Test
    public void uploadReachesTheStandInAndReportsThePath() {
        // A small file, far under the size limit, so the upload goes ahead without asking.
        File file = Screens.file("Download/教案.docx", 100);

        UploadDialog.uploadFile(host, file.getPath(), 1, listener);
        TestSupport.settle();

        UploadResult result = (UploadResult) reported[0];
        // The reported path keeps the file's extension.
        assertTrue(result.getPath(), result.getPath().endsWith(".docx"));
    }

    @Test
    public void fileOver100MbAsksBeforeUploading() throws Exception {
        File file = Screens.file("DCIM/大视频.mp4", 0);
        RandomAccessFile big = new RandomAccessFile(file, "rw");
        // 101 × 1024 × 1024 = 105906176 bytes, which is just over the 100 MB limit.
        big.setLength(101L * 1024 * 1024);
        big.close();

        UploadDialog.uploadFile(host, file.getPath(), 1, listener);
        TestSupport.settle();

        // The warning gives the size in whole megabytes, here 101.
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("上传文件过大(101Mb)"));
        // Nothing has been uploaded while the dialog is waiting for an answer.
        assertNull(reported[0]);
    }

    @Test
    public void dateTimeDialogReturnsThePickedDateAndTime() {
        final Date[] picked = new Date[1];
        // Date's deprecated constructor counts the year from 1900 and the month from zero, so 124
        // and 2 match the 2024 and 2 passed to updateDate.
        DateTimeDialog.showDateTimeDialog(host, new Date(124, 2, 1, 8, 0), new DateTimeDialog.OnSelectDateTimeListener() {
            @Override
            public void onSelectDateTime(Date date) {
                picked[0] = date;
            }
        });
        // The date picker is shown first; confirming it opens the time picker.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2024, 2, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        // The latest dialog is now the time picker opened by confirming the date.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();

        // The date from the first picker and the time from the second are joined into one value,
        // with seconds at 0.
        assertEquals(new Date(124, 2, 15, 9, 30, 0), picked[0]);
    }

    @Test
    public void folderDialogShowsTheTreeAndReturnsTheChosenFolder() {
        // parentId 0 makes this a top-level folder; the id it returns becomes the parent of the
        // next one.
        long chinese = TestSupport.save("/folder/saveFolder", "name", "语文资料", "parentId", "0");
        // A child folder's path lists its parent's id between > marks, here the id of the first
        // folder.
        long poems = TestSupport.save("/folder/saveFolder", "name", "古诗", "parentId", String.valueOf(chinese), "path", ">" + chinese + ">");
        TestSupport.save("/folder/saveFolder", "name", "数学资料", "parentId", "0");
        // The current folder stands for the child folder, with the same path, so the tree opens
        // from its position.
        Folder current = new Folder();
        current.setId(poems);
        current.setPath(">" + chinese + ">");
        final Folder[] chosen = new Folder[1];
        // The trailing 0 is passed to the dialog's constructor as it stands.
        FolderDialog dialog = new FolderDialog(host, current, 0);
        dialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
            @Override
            public void onSelectFolder(Folder folder) {
                chosen[0] = folder;
            }
        });
        dialog.show();
        TestSupport.settle();

        String shown = TestSupport.texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("语文资料") && shown.contains("古诗") && shown.contains("数学资料"));
        // Picking a different top-level folder than the current one shows that the choice, not the
        // starting folder, is returned.
        Screens.clickRow(dialog.getWindow().getDecorView(), "数学资料");
        dialog.findViewById(R.id.tvSave).performClick();

        assertEquals("数学资料", chosen[0].getName());
        // A successful save closes the dialog.
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void folderDialogRefusesSaveWithoutAFolder() {
        FolderDialog dialog = showReportingFolderDialog();

        // Nothing has been picked, so the save is refused.
        dialog.findViewById(R.id.tvSave).performClick();

        // The refusal shows the please_select_folder toast and the dialog stays open.
        assertEquals(host.getString(R.string.please_select_folder), ShadowToast.getTextOfLatestToast());
        assertNull(reported[0]);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void folderDialogForgetsAPickedFolderOnceItIsDeleted() {
        TestSupport.save("/folder/saveFolder", "name", "旧资料", "parentId", "0");
        FolderDialog dialog = showReportingFolderDialog();
        // The folder is picked first so the test can check the pick is forgotten after deletion.
        Screens.clickRow(dialog.getWindow().getDecorView(), "旧资料");

        View row = TestSupport.findText(dialog.getWindow().getDecorView(), "旧资料");
        // The row's text view has no long-click listener, so the search climbs to the ancestor
        // that has one.
        while (!row.hasOnLongClickListeners()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // The long press opens a popup whose content is a ListView of actions.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (TestSupport.texts(menu.getAdapter().getView(i, null, menu)).contains(host.getString(R.string.delete_folder))) {
                // Clicks the delete entry by position; no row view is passed.
                menu.performItemClick(null, i, i);
            }
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        // After the confirmed delete the earlier pick is gone, so the save is refused just as if
        // nothing had been chosen.
        dialog.findViewById(R.id.tvSave).performClick();

        // No folder is reported for the deleted pick.
        assertNull(reported[0]);
        assertEquals(host.getString(R.string.please_select_folder), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Shows a folder dialog with no current folder whose listener writes into reported, and
     * settles so the tree is loaded before the test clicks.
     */
    private FolderDialog showReportingFolderDialog() {
        // This constructor takes no current folder.
        FolderDialog dialog = new FolderDialog(host, 0);
        dialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
            @Override
            public void onSelectFolder(Folder folder) {
                reported[0] = folder;
            }
        });
        dialog.show();
        TestSupport.settle();
        return dialog;
    }
}
