/*
 * Checks the survey edit screen, opened through a blank host activity with either a saved survey
 * or a new one. Saving an edited name must close the screen and show the new name in the managed
 * survey list. Saving a survey that has no description must not store 无 in its place. Saving a
 * survey with no name must be refused with a toast while the screen stays open.
 */
package com.renletix.aixuebentea.survey;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.survey.Survey;
import com.renletix.aixuebentea.ui.survey.SurveyAddActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SurveyAddActivityTest {
    private Activity host;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Passes the survey to actionStart and launches the screen from the intent the host captured;
     * a survey with an id opens for editing.
     */
    private SurveyAddActivity open(Survey survey) {
        SurveyAddActivity.actionStart(host, survey);
        return launch(SurveyAddActivity.class, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void editingASurveySavesItsNewNameToTheStandIn() {
        Survey survey = new Survey();
        // The questionnaire JSON holds one question of type 0 with a single option, so the edit
        // screen has a full question to save back.
        survey.setId(save("/survey/Save", "name", "食堂意见调查", "startTime", "2024-03-01 08:00",
                "endTime", "2024-03-08 08:00", "questionnaireList",
                "[{\"id\":1,\"content\":\"饭菜可口吗\",\"type\":0,\"questionnaireItemList\":[{\"id\":2,\"content\":\"可口\"}]}]"));
        SurveyAddActivity edit = open(survey);
        ((SuperTextView) edit.findViewById(R.id.stvTitle)).setCenterEditString("食堂满意度调查");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(edit.isFinishing());
        // Reads the managed list straight from the request path to confirm that the renamed survey
        // was stored.
        assertTrue(post("/survey/GetManageSurveyList", "pageIndex=1").contains("食堂满意度调查"));
    }

    @Test
    public void aSurveyWithoutDescriptionIsSavedWithoutOne() {
        Survey survey = new Survey();
        // This survey has a type-2 question with an empty option list and no description, so
        // saving unchanged must not fill in a description.
        survey.setId(save("/survey/Save", "name", "食堂意见调查", "startTime", "2024-03-01 08:00",
                "endTime", "2024-03-08 08:00", "questionnaireList",
                "[{\"id\":1,\"content\":\"饭菜可口吗\",\"type\":2,\"questionnaireItemList\":[]}]"));
        SurveyAddActivity edit = open(survey);
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(edit.isFinishing());
        String detail = post("/survey/GetSurveyDetail", "id=" + survey.getId());
        // The stored detail must not contain 无 ("none"), which is what appearing as the missing
        // description would look like.
        assertFalse(detail, detail.contains("无"));
    }

    @Test
    public void aSurveyWithoutNameIsRefused() {
        // A new survey has no name, so saving must stop at the name check and keep the screen
        // open.
        SurveyAddActivity add = open(new Survey());
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
