/*
 * Covers two flows. The first sends a text evaluation for one student and then finds it in that
 * student's file. The second adds a phrase in EvaluateTextItemEditActivity through its dialog. The
 * first flow saves a Type 2 phrase, passes a one-student list to EvaluateTextActivity, and fills
 * the comment by tapping the phrase tag. After sending, it opens StudentEvaluateActivity from the
 * finished screen. The second flow checks the dialog's own empty-name toast before the phrase
 * appears in the list.
 */
package com.renletix.aixuebentea.ui.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/** Text evaluations of students: the phrases teachers keep, and a comment sent for a student, listed in the student's file. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTextTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void aStudentTextEvaluationTakesAPhraseAndIsListedInTheStudentsFile() {
        // A Type 2 item with score 0 is the phrase later offered as the first tag.
        TestSupport.save("/evaluate/SaveEvaluate", "Name", "认真听讲", "Score", "0", "Type", "2");
        EvaluateStudent student = new EvaluateStudent();
        student.setUserId(101);
        student.setUserName("王小明");
        student.setGroupId(31);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateTextActivity.class);
        // The activity receives a list of students, here holding only 王小明.
        intent.putExtra(ConstantsUtil.BUNDLE, new ArrayList<EvaluateStudent>(Collections.singletonList(student)));
        EvaluateTextActivity text = TestSupport.launch(EvaluateTextActivity.class, intent);
        ((com.xuexiang.xui.widget.flowlayout.FlowTagLayout) text.findViewById(R.id.ftlCourse)).getChildAt(0).performClick();
        // Tapping the first tag copies its phrase into etComment, so the send below carries that
        // text.
        assertEquals("认真听讲", ((EditText) text.findViewById(R.id.etComment)).getText().toString());
        text.findViewById(R.id.tvSend).performClick();
        TestSupport.settle();

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text.isFinishing());
        // the student's file (学生档案) lists the comment and counts it
        StudentEvaluateActivity.actionStart(text, student);
        // actionStart was called on the finished text screen, so that screen's shadow holds the
        // Intent for the student's file.
        StudentEvaluateActivity file = TestSupport.launch(StudentEvaluateActivity.class,
                Shadows.shadowOf(text).getNextStartedActivity());
        // Fragment 0 is the page listing all of the student's evaluations.
        View all = file.getSupportFragmentManager().getFragments().get(0).getView();
        ListView list = all.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("认真听讲"));
        // tvTextCount counts the student's text evaluations, and one was sent.
        assertEquals("1", ((TextView) all.findViewById(R.id.tvTextCount)).getText().toString());
    }

    @Test
    public void aPhraseNeedsANameAndThenShowsInTheList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateTextItemEditActivity.class);
        // BUNDLE is passed as false, and the phrase list starts empty.
        intent.putExtra(ConstantsUtil.BUNDLE, false);
        EvaluateTextItemEditActivity activity = TestSupport.launch(EvaluateTextItemEditActivity.class, intent);
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(0, list.getAdapter().getCount());

        activity.findViewById(R.id.llAddTag).performClick();
        TestSupport.settle();
        // The add button shows a dialog, which getLatestDialog returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the dialog refuses an empty name itself, before the screen's own "请输入点评名称" check
        dialog.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        assertEquals("请输入添加点评", ShadowToast.getTextOfLatestToast());
        // A refused name leaves the dialog open.
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.clearEditText)).setText("积极思考");
        dialog.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The list updates in place, without the screen being launched again.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list).contains("积极思考"));
    }
}
