/*
 * Robolectric tests for the course-question, questionnaire, mind-map and class-assignment screens.
 * Each test saves records through TestSupport, starts a screen through its actionStart from a
 * plain host Activity, and then reads back text, visibility, the WebView's URL or a toast. setUp
 * signs in and saves a lesson with subject code 02. holds attaches a record to that lesson and an
 * item, and open launches the Intent the host started last. remind drives the reminder dialog and
 * checks that the button hides afterwards. The class tests check that groups chosen in one launch
 * show up in the next.
 */
package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The course-question, questionnaire, mind-map and class assignment screens show what the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class LessonItemResultsTest {
    private Lesson lesson;
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        lesson = new Lesson();
        lesson.setName("一元二次方程");
        lesson.setSubjectCode("02");
        // subjectCode is set on both the local Lesson and the saved record, so the object passed
        // to actionStart matches what is stored.
        lesson.setId(TestSupport.save("/lesson/Save", "name", lesson.getName(), "subjectCode", "02"));
    }

    private LessonItem item(int type, String name) {
        return LessonData.item(lesson, type, name);
    }

    /**
     * Puts lessonId and lessonItemId first, followed by the caller's alternating keys and values.
     * Two pairs, for example, give an eight-entry form.
     */
    private void holds(String path, LessonItem item, String... keyValues) {
        String[] form = new String[keyValues.length + 4];
        form[0] = "lessonId";
        form[1] = String.valueOf(lesson.getId());
        form[2] = "lessonItemId";
        form[3] = String.valueOf(item.getId());
        System.arraycopy(keyValues, 0, form, 4, keyValues.length);
        TestSupport.save(path, form);
    }

    private <T extends Activity> T open(Class<T> cls) {
        return TestSupport.launch(cls, shadowOf(host).getNextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(TestSupport.texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void theCourseQuestionListsTheAnswersToItsFirstQuestion() {
        LessonItem course = item(2, "微课学习");
        // Saves a standalone question; its id links the answer below to it.
        long question = TestSupport.save("/lesson/SaveLessonCourseTimeQuestion", "questionContent", "平方根一定是正数",
                "questionType", "1", "rightKey", "B");
        // The answer's sourceId is the course item's id, which ties it to the item the screen is
        // opened for.
        TestSupport.save("/lesson/SaveCourseTimeQuestionAnswer", "sourceId", String.valueOf(course.getId()),
                "questionId", String.valueOf(question), "userName", "张小明", "resultShow", "错误",
                "rightKeyShow", "错误", "right", "true");

        // This screen takes only the item, unlike the detail screens that also take the lesson.
        LessonCourseQuestionActivity.actionStart(host, course);
        LessonCourseQuestionActivity activity = open(LessonCourseQuestionActivity.class);

        String rows = rows((ListView) activity.findViewById(R.id.listview));
        assertTrue(rows, rows.contains("张小明") && rows.contains("答案：错误"));
    }

    @Test
    public void theQuestionnaireShowsItsCountsAndEachQuestionsSubmissions() {
        LessonItem questionnaire = item(9, "课后问卷");
        // One open-ended question (type 2) with two feedback records pointing at it. The screen
        // counts submissions per question, so the label reads 开放式 2次提交. The counts are 2 finished,
        // 1 studying and 0 not studied.
        holds("/lesson/SaveQuestionnaireFeedback", questionnaire,
                "lessonQuestionnaireList", "[{\"id\":1,\"type\":2,\"content\":\"你对本节课有什么建议\"}]",
                "lessonQuestionnaireFeedbackList", "[{\"lessonQuestionnaireId\":1},{\"lessonQuestionnaireId\":1}]",
                "lessonUserFeedbackCount", "{\"finishCount\":2,\"studyCount\":1,\"notStudyCount\":0}");

        LessonQuestionnaireDetailActivity.actionStart(host, lesson, questionnaire);
        LessonQuestionnaireDetailActivity activity = open(LessonQuestionnaireDetailActivity.class);

        // Finished and studying counts come straight from lessonUserFeedbackCount.
        assertEquals("2", text(activity, R.id.tvFinishCount));
        assertEquals("1", text(activity, R.id.tvStudyCount));
        String shown = TestSupport.texts(activity.findViewById(R.id.llContent));
        assertTrue(shown, shown.contains("你对本节课有什么建议（开放式 2次提交）"));
        // Everyone has at least started: no reminder.
        assertEquals(View.GONE, activity.findViewById(R.id.tvSendMsg).getVisibility());
    }

    @Test
    public void theMindMapShowsItsCountsAndLoadsTheMap() {
        LessonItem map = item(5, "知识导图");
        // mindMapId 15 becomes the id query parameter of the loaded page. notStudyCount 1 keeps
        // the reminder button visible.
        holds("/lesson/SaveMindMapFeedback", map, "mindMap", "{\"mindMapId\":15}",
                "lessonUserFeedbackCount", "{\"finishCount\":2,\"notStudyCount\":1}");

        LessonMindMapDetailActivity.actionStart(host, lesson, map);
        LessonMindMapDetailActivity activity = open(LessonMindMapDetailActivity.class);

        assertEquals("2", text(activity, R.id.tvFinishCount));
        assertEquals("1", text(activity, R.id.tvNotFinishCount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSendMsg).getVisibility());
        // Reads the last URL loaded through the WebView shadow. Only the path and query are
        // checked, not the host part.
        String url = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/MindMapDist/index.html?id=15&isEdit=false&isDownload=false"));
    }

    /**
     * Clicks the reminder button, types tip into the dialog's edit box, presses the given dialog
     * button, and expects the success toast, after which the reminder button is gone. Each settle
     * lets the dialog appear or the request finish before the next step.
     */
    private void remind(Activity activity, int button, String tip) {
        activity.findViewById(R.id.tvSendMsg).performClick();
        TestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.clearEditText)).setText(tip);
        // button is either tvCancel or tvSave. In both cases the reminder is expected to be sent.
        dialog.findViewById(button).performClick();
        TestSupport.settle();
        assertEquals("提醒成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.tvSendMsg).getVisibility());
    }

    @Test
    public void theQuestionnaireAndMindMapRemindTheStudentsWhoHaveNotStudied() {
        LessonItem questionnaire = item(9, "课后问卷");
        // Only notStudyCount is given. Its nonzero value keeps the reminder button visible for
        // remind to click.
        holds("/lesson/SaveQuestionnaireFeedback", questionnaire, "lessonUserFeedbackCount", "{\"notStudyCount\":2}");
        LessonQuestionnaireDetailActivity.actionStart(host, lesson, questionnaire);
        // Cancel still sends the reminder, with no tip of its own.
        remind(open(LessonQuestionnaireDetailActivity.class), R.id.tvCancel, "");

        LessonItem map = item(5, "知识导图");
        // A second item in the same lesson, with one student not yet studying, so this screen also
        // shows its reminder button.
        holds("/lesson/SaveMindMapFeedback", map, "lessonUserFeedbackCount", "{\"notStudyCount\":1}");
        LessonMindMapDetailActivity.actionStart(host, lesson, map);
        // This time a tip is typed and the save button is used.
        remind(open(LessonMindMapDetailActivity.class), R.id.tvSave, "请今天画完导图");
    }

    @Test
    public void theClassesAreShownAndPublishingSendsThem() {
        // The lesson was given 初一(1)班 before, as the screen's own save does.
        TestSupport.save("/lesson/SetLessonGroupWithMultTime", "lessonId", String.valueOf(lesson.getId()),
                "IsMultiTime", "false", "IsPublish", "false", "GroupId[0]", "31");
        // Opened with the flag set to true, which this test pairs with publishing. The other class
        // test opens with false and uses tvSave.
        LessonUserActivity.actionStart(host, lesson, true);
        LessonUserActivity activity = open(LessonUserActivity.class);

        // The all-groups list shows each class with its head count, which is 3 for group 31.
        String all = TestSupport.texts(activity.findViewById(R.id.ftlAllGroup));
        assertTrue(all, all.contains("初一(1)班(3人)"));
        String chosen = TestSupport.texts(activity.findViewById(R.id.ftlGroup));
        assertTrue(chosen, chosen.contains("初一(1)班"));

        // Publishing sends the chosen classes. The screen then shows the success toast and
        // finishes.
        activity.findViewById(R.id.tvPublish).performClick();
        TestSupport.settle();

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theChosenClassesShowAgainOnReturn() {
        // A fresh lesson with no groups saved, so the chosen list starts empty.
        LessonUserActivity.actionStart(host, lesson, false);
        LessonUserActivity activity = open(LessonUserActivity.class);
        assertEquals("", TestSupport.texts(activity.findViewById(R.id.ftlGroup)));
        ViewGroup all = activity.findViewById(R.id.ftlAllGroup);
        // Clicks every all-groups child whose text contains the class name, so the class is chosen
        // by its label rather than by its position.
        for (int i = 0; i < all.getChildCount(); i++) {
            if (TestSupport.texts(all.getChildAt(i)).contains("初一(2)班")) {
                all.getChildAt(i).performClick();
            }
        }
        TestSupport.settle();
        activity.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // A second launch reads the saved choice back. The chosen list must hold only the class
        // clicked above.
        LessonUserActivity.actionStart(host, lesson, false);
        String chosen = TestSupport.texts(open(LessonUserActivity.class).findViewById(R.id.ftlGroup));
        assertTrue(chosen, chosen.contains("初一(2)班") && !chosen.contains("初一(1)班"));
    }
}
