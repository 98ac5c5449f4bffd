/*
 * Checks that withdrawing a published survey from the manage list updates the backend and empties
 * the published tab. The test saves one published survey and opens that row's more menu. It clicks
 * the popup entry whose text matches the cancel_public string, then confirms the dialog. The
 * survey detail must then carry isPublished false, and the list adapter must hold no rows.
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

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.survey.SurveyManageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SurveyCancelTest {

    @Test
    public void cancellingAPublishedSurveyTakesItOffThePublishedTab() {
        signIn("teacher");
        long id = save("/survey/Save", "name", "家长满意度调查", "isPublished", "true", "endTime", "2030-03-08 08:00");
        SurveyManageListActivity activity = launch(SurveyManageListActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // Row 0 is the only saved survey; its more icon opens a popup window, and settle runs
        // before the popup is read.
        list.getChildAt(0).findViewById(R.id.ivMore).performClick();
        settle();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String cancel = RuntimeEnvironment.getApplication().getString(R.string.cancel_public);
        // The entry is matched by its text rather than its position, and every child whose text
        // matches is clicked.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains(cancel)) {
                menu.performItemClick(menu.getChildAt(i), i, i);
            }
        }
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        String detail = post("/survey/GetSurveyDetail", "id=" + id);
        assertTrue(detail, detail.contains("\"isPublished\":false"));
        // The same ListView reference is read after the confirmation, so a count of 0 means the
        // tab dropped the withdrawn survey without the screen being reopened.
        assertEquals(0, list.getAdapter().getCount());
    }
}
