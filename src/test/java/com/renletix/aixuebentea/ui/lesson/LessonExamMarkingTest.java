package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Marking a lesson exam (by image, by student), its score and error ranks and the un-marked lessons. */
@RunWith(RobolectricTestRunner.class)
public class LessonExamMarkingTest {
    private static final String ITEM = "{\"id\":21,\"number\":1,\"type\":4,\"score\":5}";
    private Activity caller;
    private Lesson lesson;
    private LessonItem exam;
    private LessonUserFeedback student;
    private String examId;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        lesson = new Lesson();
        lesson.setId(TestSupport.save("/lesson/Save", "name", "一元一次方程"));
        exam = new LessonItem();
        exam.setLessonId(lesson.getId());
        exam.setId(LessonData.item(lesson, 4, "课堂小测", "questions", "[]").getId());
        examId = String.valueOf(exam.getId());
        student = new LessonUserFeedback();
        student.setUserId(11);
        student.setUserName("李明");
    }

    private <T extends Activity> T started(Class<T> cls) {
        return TestSupport.launch(cls, shadowOf(caller).getNextStartedActivity());
    }

    private static String rows(Activity activity) {
        ListView list = activity.findViewById(R.id.listview);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(TestSupport.texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void imageMarkingSavesTheChosenScoreForTheStudent() {
        TestSupport.save("/lesson/SaveStudentQuestion", "lessonItemId", examId, "questionNumber", "1",
                "question", ITEM, "student", "{\"id\":11,\"name\":\"李明\"}", "answer", "{\"result\":\"T\"}");
        LessonExamImageMarkActivity.actionStart(caller, exam, student);
        LessonExamImageMarkActivity activity = started(LessonExamImageMarkActivity.class);
        assertEquals("李明", ((TextView) activity.findViewById(R.id.tvStudentName)).getText().toString());

        ListView scores = activity.findViewById(R.id.listView);
        assertEquals("5", scores.getAdapter().getItem(0));
        scores.performItemClick(null, 0, 0);
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        String saved = TestSupport.post("/lesson/GetExamItemImageMarkList", "lessonItemId=" + examId);
        assertTrue(saved, saved.contains("\"score\":\"5\""));
    }

    @Test
    public void markingByStudentSavesFullMarksForTheItem() {
        TestSupport.save("/lesson/SaveMarkData", "lessonItemId", examId, "userId", "11", "questionCount", "1",
                "currentCount", "1", "currentItemCount", "1", "questionList", "[{\"number\":1,\"itemList\":[" + ITEM + "]}]");
        TestSupport.save("/lesson/SaveExamAnswerDetail", "lessonItemId", examId, "userId", "11",
                "examItemId", "21", "question", ITEM);
        LessonExamMarkNewActivity.actionStart(caller, exam, student);
        LessonExamMarkNewActivity activity = started(LessonExamMarkNewActivity.class);

        activity.findViewById(R.id.imgRight).performClick();
        TestSupport.settle();

        String saved = TestSupport.post("/lesson/GetExamItemMarkList", "lessonItemId=" + examId);
        assertTrue(saved, saved.contains("\"score\":\"5.0\""));
    }

    @Test
    public void ranksShowTheStandInsScoresAndErrors() {
        TestSupport.save("/lesson/SaveLessonExamScoreRank", "lessonItemId", examId, "userName", "李明",
                "status", "2", "userTotalScore", "95", "scoreRank", "1");
        LessonExamScoreRankActivity.actionStart(caller, lesson, exam);
        String scores = rows(started(LessonExamScoreRankActivity.class));
        assertTrue(scores, scores.contains("李明") && scores.contains("95.0分(排名:1)"));

        TestSupport.save("/lesson/SaveLessonExamErrorRank", "lessonItemId", examId, "numberMsg", "3",
                "type", "1", "errorCount", "4", "totalCount", "10");
        LessonExamErrorRankActivity.actionStart(caller, exam);
        String errors = rows(started(LessonExamErrorRankActivity.class));
        assertTrue(errors, errors.contains("人数：4 / 10"));
    }

    @Test
    public void unMarkedLessonsAreListedAndOpen() {
        TestSupport.save("/lesson/SaveUnMarkLesson", "name", "待批改的课");
        UnMarkLessonListActivity.actionStart(caller);
        UnMarkLessonListActivity activity = started(UnMarkLessonListActivity.class);
        assertTrue(rows(activity).contains("待批改的课"));

        ListView list = activity.findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, 0);
        assertEquals(LessonActivity.class.getName(), TestSupport.nextStarted(activity));
    }
}
