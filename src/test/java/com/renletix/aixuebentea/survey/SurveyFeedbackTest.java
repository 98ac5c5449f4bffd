/*
 * Covers the three feedback screens of a survey assigned to teachers. setUp signs in, saves the
 * survey with one open question (id 7) and posts two answers to it: one as the signed-in user, and
 * one with an explicit userId 3 and user name. Each test starts a screen from a bare host activity
 * through its actionStart, then launches the recorded intent through open. The tests check the
 * per-question submission count, the list of answerers with each answerer's own details, and that
 * repeated answers from one user add no second row.
 */
package com.renletix.aixuebentea.survey;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.survey.Survey;
import com.renletix.aixuebentea.ui.survey.SurveyFeedbackActivity;
import com.renletix.aixuebentea.ui.survey.SurveyFeedbackDetailActivity;
import com.renletix.aixuebentea.ui.survey.SurveyFeedbackUserListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurveyFeedbackTest {

    /**
     * Built locally from the name, the assign-to-teacher flag and the id the backend returns, then
     * handed to each screen's actionStart.
     */
    private Survey survey;

    /** A teachers' survey with one open question, answered by 张老师 and 李老师. */
    @Before
    public void setUp() {
        signIn("teacher");
        survey = new Survey();
        survey.setName("食堂意见调查");
        survey.setIsAssignToTeacher(true);
        survey.setId(save("/survey/Save", "name", "食堂意见调查", "isPublished", "true", "isAssignToTeacher", "true",
                "questionnaireList", "[{\"id\":7,\"content\":\"有何建议\",\"type\":2,\"questionnaireItemList\":[]}]"));
        String id = String.valueOf(survey.getId());
        // No userId is passed here, so this answer belongs to the signed-in teacher; the next call
        // supplies userId 3 and a name to add a second answerer.
        save("/survey/SaveQuestionnaire", "surveyId", id, "surveyQuestionnaireId", "7", "content", "多些蔬菜", "otherTxt", "");
        save("/survey/SaveQuestionnaire", "surveyId", id, "surveyQuestionnaireId", "7", "content", "少放盐", "otherTxt", "",
                "userId", "3", "userName", "李老师");
    }

    /**
     * Launches the intent that from last asked to start, so an actionStart on from must come
     * first.
     */
    private <T extends Activity> T open(Class<T> cls, Activity from) {
        return launch(cls, shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void theFeedbackScreenShowsEachQuestionWithItsAnswersCount() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SurveyFeedbackActivity.actionStart(host, survey);
        SurveyFeedbackActivity feedback = open(SurveyFeedbackActivity.class, host);
        String shown = texts(feedback.findViewById(R.id.llContent));
        // Both saved answers went to the one open question, so the header pairs 开放式 with 2次提交.
        assertTrue(shown, shown.contains("有何建议（开放式 2次提交）"));
    }

    @Test
    public void theAnswerersAreListedAndEachOnesAnswersOpenFromThere() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SurveyFeedbackUserListActivity.actionStart(host, survey);
        SurveyFeedbackUserListActivity users = open(SurveyFeedbackUserListActivity.class, host);
        ListView list = (ListView) users.findViewById(R.id.listview);
        String shown = texts(list);
        // The list must show the signed-in user's name and login as well as the second answerer's
        // name.
        assertTrue(shown, shown.contains("张老师") && shown.contains("teacher") && shown.contains("李老师"));

        // The test expects row 1 to be the userId 3 answerer, so that detail screen must show only
        // that user's answer and not the other one.
        list.performItemClick(list.getChildAt(1), 1, 1);
        SurveyFeedbackDetailActivity detail = open(SurveyFeedbackDetailActivity.class, users);
        shown = texts(detail.findViewById(R.id.llContent));
        assertTrue(shown, shown.contains("少放盐"));
        assertFalse(shown, shown.contains("多些蔬菜"));
    }

    @Test
    public void whoAnsweredSeveralTimesIsListedOnce() {
        // A second answer from the signed-in user; the answerer list must still hold 2 rows, one
        // per user.
        save("/survey/SaveQuestionnaire", "surveyId", String.valueOf(survey.getId()), "surveyQuestionnaireId", "7",
                "content", "早餐多些花样", "otherTxt", "");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SurveyFeedbackUserListActivity.actionStart(host, survey);
        SurveyFeedbackUserListActivity users = open(SurveyFeedbackUserListActivity.class, host);
        assertEquals(2, ((ListView) users.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
