package com.renletix.aixuebentea.survey;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.survey.Survey;
import com.renletix.aixuebentea.ui.survey.SurveyActivity;
import com.renletix.aixuebentea.ui.survey.SurveyManageListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SurveyCancelAndAnswerTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void cancellingAPublishedSurveyTakesItOffThePublishedTab() {
        long id = save("/survey/Save", "name", "家长满意度调查", "isPublished", "true", "endTime", "2030-03-08 08:00");
        SurveyManageListActivity activity = launch(SurveyManageListActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        list.getAdapter().getView(0, null, list).findViewById(R.id.ivMore).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String cancel = RuntimeEnvironment.getApplication().getString(R.string.cancel_public);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (texts(menu.getAdapter().getView(i, null, menu)).contains(cancel)) {
                menu.performItemClick(null, i, i);
            }
        }
        confirm();
        assertFalse(texts(activity.findViewById(android.R.id.content)).contains("家长满意度调查"));
        assertTrue(post("/survey/GetSurveyDetail", "id=" + id).contains("\"isPublished\":false"));
    }

    @Test
    public void anEmptyAnswerIsRefusedAndAFilledOneIsSavedAndHandedIn() {
        Survey survey = new Survey();
        survey.setId(save("/survey/Save", "name", "食堂意见调查", "isPublished", "true",
                "questionnaireList", "[{\"id\":7,\"content\":\"有何建议\",\"type\":2,\"questionnaireItemList\":[]}]"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SurveyActivity.actionStart(host, survey);
        SurveyActivity activity = launch(SurveyActivity.class, shadowOf(host).getNextStartedActivity());
        activity.findViewById(R.id.btnSave).performClick();
        settle();
        assertEquals("请设置答案!", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.question).findViewById(R.id.etContent)).setText("多些蔬菜");
        activity.findViewById(R.id.btnSave).performClick();
        settle();
        confirm();
        assertTrue(activity.isFinishing());
        String detail = post("/survey/GetSurveyDetail", "id=" + survey.getId());
        assertTrue(detail, detail.contains("多些蔬菜"));
    }
}
