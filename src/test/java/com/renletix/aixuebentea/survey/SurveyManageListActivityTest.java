/*
 * Tests the survey list screens for a signed-in teacher. Each test saves surveys through the
 * backend and launches a screen. The manage list's first tab and the answering list must both show
 * published surveys with their start time and hide unpublished ones. The last test opens the row
 * menu of a survey saved without an end time, and checks that choosing the modify-end-time entry
 * pops a date picker.
 */
package com.renletix.aixuebentea.survey;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.survey.SurveyListActivity;
import com.renletix.aixuebentea.ui.survey.SurveyManageListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SurveyManageListActivityTest {

    /**
     * Signs in before each test so the saves and the screens below run as the teacher.
     */
    @Before
    public void setUp() {
        signIn("teacher");
    }

    @Test
    public void theFirstTabListsThePublishedSurveys() {
        save("/survey/Save", "name", "家长满意度调查", "isPublished", "true", "startTime", "2024-03-01 08:00");
        save("/survey/Save", "name", "食堂意见调查", "isPublished", "false");
        SurveyManageListActivity activity = launch(SurveyManageListActivity.class);
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("家长满意度调查"));
        // The start time appears after the 开始时间： label in the same minute format it was saved in.
        assertTrue(shown, shown.contains("开始时间：2024-03-01 08:00"));
        assertFalse(shown, shown.contains("食堂意见调查"));
    }

    @Test
    public void theSurveysToAnswerAreThePublishedOnesWithTheirTimes() {
        save("/survey/Save", "name", "家长满意度调查", "isPublished", "true", "startTime", "2024-03-01 08:00",
                "endTime", "2030-03-08 18:00");
        save("/survey/Save", "name", "食堂意见调查", "isPublished", "false");
        // texts gathers all text under the content root, so the name and the start time only need
        // to appear somewhere on the screen.
        String shown = texts(launch(SurveyListActivity.class).findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("家长满意度调查") && shown.contains("开始时间：2024-03-01 08:00"));
        assertFalse(shown, shown.contains("食堂意见调查"));
    }

    @Test
    public void changingTheEndTimeOfASurveyWithoutOneOpensTheDatePicker() {
        // No endTime is saved, which is the case the test name says should open a date picker.
        save("/survey/Save", "name", "家长满意度调查", "isPublished", "true", "startTime", "2024-03-01 08:00");
        SurveyManageListActivity activity = launch(SurveyManageListActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        list.getChildAt(0).findViewById(R.id.ivMore).performClick();
        settle();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String modify = RuntimeEnvironment.getApplication().getString(R.string.modify_end_time);
        // The entry is matched by the modify_end_time string; settle then lets the dialog that the
        // click opens appear before it is read.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains(modify)) {
                menu.performItemClick(menu.getChildAt(i), i, i);
            }
        }
        settle();
        // getLatestDialog returns the most recent dialog, so this checks that the last dialog
        // shown is a DatePickerDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
    }
}
