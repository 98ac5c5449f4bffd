/*
 * Drives the survey-answering screen end to end under Robolectric. A teacher saves a published
 * survey with one open question through the backend, and a bare host activity starts
 * SurveyActivity. The test then launches the intent that the host recorded. Saving with the answer
 * left empty must raise the refusal toast. After the answer is filled in, saving and confirming
 * the dialog must close the screen, and the answer must appear in the survey detail the backend
 * returns.
 */
package com.renletix.aixuebentea.survey;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.survey.Survey;
import com.renletix.aixuebentea.ui.survey.SurveyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SurveyAnswerTest {

    @Test
    public void anEmptyAnswerIsRefusedAndAFilledOneIsSavedAndHandedIn() {
        signIn("teacher");
        Survey survey = new Survey();
        // The questionnaire JSON holds one question, id 7, of type 2 with no items, so the counter
        // checked below reads "1/1": question one of one.
        survey.setId(save("/survey/Save", "name", "食堂意见调查", "isPublished", "true",
                "questionnaireList", "[{\"id\":7,\"content\":\"有何建议\",\"type\":2,\"questionnaireItemList\":[]}]"));
        // SurveyActivity.actionStart needs a running activity to start from; the intent it starts
        // is read back from the host's shadow and launched separately.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SurveyActivity.actionStart(host, survey);
        SurveyActivity activity = launch(SurveyActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(texts(activity.findViewById(android.R.id.content)).contains("1/1"));
        activity.findViewById(R.id.btnSave).performClick();
        settle();
        // The detail post serves only as the assertion message, so if the toast differs the
        // failure shows what the backend holds for the survey.
        assertEquals(post("/survey/GetSurveyDetail", "id=" + survey.getId()), "请设置答案!", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.question).findViewById(R.id.etContent)).setText("多些蔬菜");
        activity.findViewById(R.id.btnSave).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(activity.isFinishing());
        String detail = post("/survey/GetSurveyDetail", "id=" + survey.getId());
        assertTrue(detail, detail.contains("多些蔬菜"));
    }
}
