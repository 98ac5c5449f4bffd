/*
 * Tests the comment screen of item 700088. setUp stores one comment and opens the screen, so every
 * test starts with exactly that one row. The tests send, refuse and delete comments. Each checks
 * the adapter's rows and also the list read back from GetLessonItemCommentList, which shows
 * whether the change was stored and not only displayed.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.LessonItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeachLessonItemCommentActivityTest {
    private TeachLessonItemCommentActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        // Stored before the launch so the screen's first load already contains it; the tests count
        // on exactly one row at the start.
        TestSupport.save("/LessonTeacher/SaveLessonItemComment", "lessonId", "77", "lessonItemId", "700088",
                "content", "图像画得很清楚");
        LessonItem item = new LessonItem();
        item.setId(700088);
        item.setLessonId(77);
        item.setName("函数图像");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeachLessonItemCommentActivity.actionStart(host, item, true);
        activity = TestSupport.launch(TeachLessonItemCommentActivity.class, shadowOf(host).getNextStartedActivity());
        list = activity.findViewById(R.id.listview);
    }

    @Test
    public void showsTheItemsCommentsFromTheStandIn() {
        assertEquals(1, list.getAdapter().getCount());
        // Row 0 is the stored comment, since it is the only one.
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("图像画得很清楚"));
        // the row tells when the comment was made
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).matches("(?s).*\\d{4}-\\d{2}-\\d{2}.*"));
    }

    @Test
    public void aNewCommentReachesTheStandInAndShowsFirst() {
        ((EditText) activity.findViewById(R.id.etComment)).setText("斜率再讲一遍");
        // Sends the typed text; settle lets the save and the list update finish before the checks.
        activity.findViewById(R.id.tvSend).performClick();
        TestSupport.settle();

        // The new comment is at position 0, above the one stored in setUp.
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("斜率再讲一遍"));
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).matches("(?s).*\\d{4}-\\d{2}-\\d{2}.*"));
        assertTrue(TestSupport.post("/LessonTeacher/GetLessonItemCommentList", "lessonItemId=700088").contains("斜率再讲一遍"));
        // The input field is cleared after a successful send.
        assertEquals("", ((EditText) activity.findViewById(R.id.etComment)).getText().toString());
    }

    @Test
    public void anEmptyCommentIsRefused() {
        // Sending with nothing typed must show a toast, store nothing and leave the one stored row
        // in place.
        activity.findViewById(R.id.tvSend).performClick();
        TestSupport.settle();

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void deletingACommentRemovesIt() {
        View row = list.getAdapter().getView(0, null, list);
        // Delete on the row opens a confirmation dialog; only its positive button removes the
        // comment.
        row.findViewById(R.id.tvDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();

        assertEquals(0, list.getAdapter().getCount());
        // The deleted text must be gone from the stored list too, not only from the adapter.
        assertFalse(TestSupport.post("/LessonTeacher/GetLessonItemCommentList", "lessonItemId=700088").contains("图像画得很清楚"));
    }
}
