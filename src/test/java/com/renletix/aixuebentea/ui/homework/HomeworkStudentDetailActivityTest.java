/*
 * Drives the teacher's screens for one student's homework answer and for the saved marking
 * comments, checking what each screen shows and sends. Each test signs in as a teacher, saves its
 * data through TestSupport.save, and then launches the screen. It then clicks views and checks
 * toasts, visible text, the adapter row count, or what a later post to the same paths returns.
 * After any click that starts work, TestSupport.settle is called before anything is checked. The
 * helper open builds the intent that carries the homework and the student the detail screen needs.
 */
package com.renletix.aixuebentea.ui.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkUser;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeworkStudentDetailActivityTest {

    /**
     * Runs before every test, so each screen is opened by a signed-in teacher.
     */
    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void anEmptyReplyIsRefused() {
        Homework homework = new Homework();
        // The result of the save becomes the homework id, so the answer saved next and the screen
        // opened after it refer to the same homework.
        homework.setId(TestSupport.save("/homework/Save", "name", "第一单元练习", "isPublished", "true"));
        // Saves the student's answer under that homework id and user 7, which is the same id later
        // passed to open.
        TestSupport.save("/homework/SaveHomeworkAnswer", "homeworkId", "" + homework.getId(), "userId", "7",
                "userName", "李明", "content", "第一题选A");
        // Must come after both saves, because the screen loads the answer when it is launched.
        HomeworkStudentDetailActivity activity = open(homework, 7);

        ((MultiLineEditText) activity.findViewById(R.id.mleReplyContent)).setContentText("");
        // The reply field was emptied just before, so this click tries to send a reply with no
        // text and no file.
        activity.findViewById(R.id.llReply).performClick();
        TestSupport.settle();

        // The refusal is a toast, and the screen stays open rather than finishing.
        assertEquals("请输入回复内容或添加文件", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theMarkScreenNamesTheStudentsClass() {
        Homework homework = new Homework();
        // Uses the capitalised keys and a GroupId[0] entry, so this homework is given to a class
        // and the mark screen can show that class next to the student.
        homework.setId(TestSupport.save("/homework/SaveOrPublish", "Name", "第一单元练习", "IsPublished", "true",
                "GroupId[0]", "31"));
        // the student app: 王小明 hands in
        TestSupport.save("/homework/SaveHomeworkAnswer", "homeworkId", "" + homework.getId(), "userId", "101",
                "userName", "王小明", "content", "第一题选A");
        HomeworkStudentDetailActivity activity = open(homework, 101);

        // Checks for the combined text, with the student's name followed by the class in brackets.
        assertTrue(TestSupport.texts(activity.getWindow().getDecorView()).contains("王小明(初一(1)班)"));
    }

    @Test
    public void anUnmarkedAnswerWithOnlyADocumentOpensNoImageEditor() {
        Homework homework = new Homework();
        homework.setId(TestSupport.save("/homework/Save", "name", "第一单元练习", "isPublished", "true"));
        // the student app: 李明 hands in a Word document, no picture
        TestSupport.save("/homework/SaveHomeworkAnswer", "homeworkId", "" + homework.getId(), "userId", "7",
                "userName", "李明", "content", "见附件", "answerFileList", "[{\"path\":\"/upload/作业.docx\"}]");
        HomeworkStudentDetailActivity activity = open(homework, 7);

        // The answer has only a document attached, so the file feedback area is still shown.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.llFeedbackFile).getVisibility());
        // A null result means the screen started no other activity on launch, so no image editor
        // was opened.
        assertEquals(null, TestSupport.nextStarted(activity));
    }

    @Test
    public void theCommentListShowsTheTeachersSavedComments() {
        // Saves one comment before launch, so the list is expected to hold exactly one row.
        TestSupport.save("/homework/SaveHomeworkComment", "name", "书写工整，继续保持");
        HomeworkCommentListActivity activity = TestSupport.launch(HomeworkCommentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeworkCommentListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        // Builds row 0 from the adapter and reads all of its text, rather than relying on a
        // laid-out child view.
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("书写工整，继续保持"));
    }

    @Test
    public void aCommentAddedThroughTheDialogIsSavedAndADeletedOneGoes() {
        TestSupport.save("/homework/SaveHomeworkComment", "name", "书写工整，继续保持");
        HomeworkCommentListActivity activity = TestSupport.launch(HomeworkCommentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeworkCommentListActivity.class));

        // Opens the input dialog, which is then found as the latest dialog once the click has
        // settled.
        activity.findViewById(R.id.llAddTag).performClick();
        TestSupport.settle();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.clearEditText)).setText("思路清晰");
        // Saving from the dialog adds a second comment next to the one saved before launch, so the
        // list grows from one row to two.
        input.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        // Checks the server side as well, by fetching the comment list again and looking for the
        // new text.
        assertTrue(TestSupport.post("/homework/GetHomeworkCommentList", "").contains("思路清晰"));

        // Reads the first row's name before deleting it, because afterwards row 0 shows the other
        // comment and the name could no longer be checked.
        String first = ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString();
        // Delete asks for confirmation, so the deletion happens only when the alert's positive
        // button is clicked below.
        list.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        TestSupport.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete, one of the two rows remains.
        TestSupport.settle();

        assertEquals(1, list.getAdapter().getCount());
        // The deleted name must be gone from the server's list, not only from the adapter.
        assertFalse(TestSupport.post("/homework/GetHomeworkCommentList", "").contains(first));
    }

    /**
     * Puts the homework under BUNDLE and a HomeworkUser holding only the user id under
     * BUNDLE_HOMEWORK_USER. The user id has to match the userId of a saved answer for the screen
     * to load it.
     */
    private static HomeworkStudentDetailActivity open(Homework homework, int userId) {
        HomeworkUser student = new HomeworkUser();
        student.setUserId(userId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkStudentDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        intent.putExtra(ConstantsUtil.BUNDLE_HOMEWORK_USER, student);
        return TestSupport.launch(HomeworkStudentDetailActivity.class, intent);
    }
}
