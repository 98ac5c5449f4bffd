package com.renletix.aixuebentea.ui.teachlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonExamOutput;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.ui.teachlesson.exam.TeachLessonExamRedoActivity;
import com.renletix.aixuebentea.ui.teachlesson.exam.TeachLessonExamRedoMarkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Answering an exam item and its redo in class mode, and marking a redo, reach the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeachLessonExamAnswerMarkTest {
    private static final String CHOICE = "[{number:1,itemCount:1,type:1,itemList:[{id:501,number:1,type:1,itemCount:4,score:5}]}]";
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static LessonExamOutput redo() {
        LessonExamOutput exam = new LessonExamOutput();
        exam.setLessonId(77);
        exam.setLessonItemId(700099);
        exam.setNumber(1);
        exam.setLessonItemName("单元测验");
        return exam;
    }

    private static String flat(String json) {
        return json.replace(" ", "").toLowerCase();
    }

    @Test
    public void anAnswerInClassReachesTheStandIn() {
        TestSupport.save("/lessonTeacher/SaveAnswer", "itemId", "700088", "questionList", CHOICE,
                "answerList", "[]", "currentCount", "1", "currentItemCount", "1", "questionCount", "1");
        Lesson lesson = new Lesson();
        lesson.setId(77);
        LessonItem item = new LessonItem();
        item.setId(700088);
        item.setLessonId(77);
        item.setItemType(4);
        item.setName("单元测验");
        TeachLessonExamActivity.actionStart(host, lesson, item);
        TeachLessonExamActivity activity = TestSupport.launch(TeachLessonExamActivity.class,
                shadowOf(host).getNextStartedActivity());

        activity.findViewById(R.id.tvB).performClick();
        activity.findViewById(R.id.tvD).performClick();
        activity.findViewById(R.id.btnSave).performClick();
        TestSupport.settle();

        String saved = flat(TestSupport.post("/lessonTeacher/GetAnswerList", "lessonItemId=700088&LessonExamId=501"));
        assertTrue(saved, saved.contains("\"result\":\"bd\""));
    }

    @Test
    public void aRedoAnswerReachesTheStandInAndAsksToHandIn() {
        TestSupport.save("/lessonTeacher/SaveRedo", "lessonItemId", "700099", "number", "1", "questionList", CHOICE,
                "answerList", "[]", "currentCount", "1", "currentItemCount", "1", "questionCount", "1");
        TeachLessonExamRedoActivity.actionStartForResult(host, 1, redo());
        TeachLessonExamRedoActivity activity = TestSupport.launch(TeachLessonExamRedoActivity.class,
                shadowOf(host).getNextStartedActivity());

        activity.findViewById(R.id.tvA).performClick();
        activity.findViewById(R.id.btnSave).performClick();
        TestSupport.settle();

        String saved = flat(TestSupport.post("/lessonTeacher/GetRedoAnswerList", "lessonItemId=700099&lessonExamId=501"));
        assertTrue(saved, saved.contains("\"result\":\"a\""));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否交卷?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aMarkInClassReachesTheStandIn() {
        TestSupport.save("/lessonTeacher/SaveRedo", "lessonItemId", "700099", "number", "1",
                "questionList", "[{number:1,itemCount:1,type:3,itemList:[{id:601,number:1,type:3,score:4}]}]",
                "answerList", "[{lessonExamId:601,result:'x=1'}]", "currentCount", "1", "currentItemCount", "1",
                "questionCount", "1");
        TeachLessonExamRedoMarkActivity.actionStart(host, redo());
        TeachLessonExamRedoMarkActivity activity = TestSupport.launch(TeachLessonExamRedoMarkActivity.class,
                shadowOf(host).getNextStartedActivity());

        ((Spinner) activity.findViewById(R.id.spinnerScore)).setSelection(6);
        ((EditText) activity.findViewById(R.id.etMarkResult)).setText("步骤完整");
        activity.findViewById(R.id.btnMarkSave).performClick();
        TestSupport.settle();

        String saved = flat(TestSupport.post("/lessonTeacher/GetRedoMarkList", "lessonItemId=700099&LessonExamId=601"));
        assertTrue(saved, saved.contains("\"mark\":\"步骤完整\""));
        assertTrue(saved, saved.contains("\"score\":\"3.0\"") || saved.contains("\"score\":3"));
    }
}
