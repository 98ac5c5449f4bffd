/*
 * Robolectric tests for marking a dormitory. The mark helper walks the add screen through the
 * dorm, item and date/time pickers in that order and then saves. The tests read the result back
 * from the mark list route, from the mark list screen, and from the per-resident score screens.
 * Each test first saves a score item worth 3 with type 2, and the stored mark then shows -3. The
 * dorm 男生宿舍301 and the resident 王小明 are not created here; the tests rely on them being available
 * to the signed-in teacher.
 */
package com.renletix.aixuebentea.oa;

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

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.dorm.DormMarkAddActivity;
import com.renletix.aixuebentea.ui.dorm.DormMarkListActivity;
import com.renletix.aixuebentea.ui.dorm.DormStudentScoreDetailListActivity;
import com.renletix.aixuebentea.ui.dorm.DormStudentScoreListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Marking a dormitory. */
@RunWith(RobolectricTestRunner.class)
public class DormMarkTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    /** Marks the first dorm with the first item on 2030-05-06, as the teacher does on the add screen. */
    private static DormMarkAddActivity mark(DormMarkAddActivity add) {
        add.findViewById(R.id.stvDorm).performClick();
        settle();
        // Several dialogs can be showing at once; the loop keeps the first one that holds the dorm
        // list, since findViewById answers null on the others.
        ListView list = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            list = list != null ? list : (ListView) shown.findViewById(R.id.lvDorm);
        }
        // A null view with position 0 selects the first dorm in the dialog.
        list.performItemClick(null, 0, 0);
        settle();
        // The item dialog is confirmed with its positive button without choosing a row, so it
        // keeps its default choice.
        add.findViewById(R.id.stvItem).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        add.findViewById(R.id.stvDate).performClick();
        settle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the date becomes 2030-05-06, the
        // prefix later asserted on markdate.
        date.updateDate(2030, 4, 6);
        // Confirming the date brings up a time dialog, which is accepted unchanged; only the date
        // part is asserted afterwards.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        add.findViewById(R.id.llSave).performClick();
        settle();
        return add;
    }

    @Test
    public void aMarkNeedsADormThenReachesTheStandInWithTheItemsScore() {
        save("/dorm/SaveDormScoreItem", "name", "内务不整", "score", "3", "type", "2");
        DormMarkAddActivity add = launch(DormMarkAddActivity.class);
        // Saving before a dorm is picked is refused with 请选择宿舍, and that same screen is then
        // passed on to mark.
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请选择宿舍", ShadowToast.getTextOfLatestToast());
        mark(add);
        // The latest toast is used as the failure message, so a refused save reports its reason.
        assertTrue(ShadowToast.getTextOfLatestToast(), add.isFinishing());
        JSONObject mark = JSON.parseObject(post("/dorm/GetDormTeaMarkList", "pageIndex=1&pageSize=10"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("男生宿舍301", mark.getString("dormName"));
        // The item was saved with score 3; the stored mark carries it negated as -3.
        assertEquals("-3", mark.getString("score"));
        assertTrue(mark.toString(), mark.getString("markdate").startsWith("2030-05-06"));
    }

    @Test
    public void aMarkListsWithItsDormAndItem() {
        save("/dorm/SaveDormScoreItem", "name", "内务不整", "score", "3", "type", "2");
        mark(launch(DormMarkAddActivity.class));
        // Only the list view's texts are gathered, so the score, dorm and item must all appear in
        // its rows.
        String shown = texts(launch(DormMarkListActivity.class).findViewById(R.id.listview));
        assertTrue(shown, shown.contains("-3分") && shown.contains("男生宿舍301") && shown.contains("内务不整"));
    }

    @Test
    public void aResidentsDormScoreSumsTheMarksOfTheirDormAndOpensTheirDetail() {
        save("/dorm/SaveDormScoreItem", "name", "内务不整", "score", "3", "type", "2");
        mark(launch(DormMarkAddActivity.class));
        // the school office's roster puts 王小明 in bed 1 of 男生宿舍301
        DormStudentScoreListActivity scores = launch(DormStudentScoreListActivity.class);
        ListView list = (ListView) scores.findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row), texts(row).contains("王小明") && texts(row).contains("-3分")
                && texts(row).contains("男生宿舍301") && texts(row).contains("1号床"));
        // The detail action records an intent; it is taken from the shadow and launched so the
        // detail screen gets the row's extras.
        row.findViewById(R.id.tvDetail).performClick();
        DormStudentScoreDetailListActivity detail = launch(DormStudentScoreDetailListActivity.class,
                shadowOf(scores).getNextStartedActivity());
        assertTrue(texts(detail.findViewById(R.id.listview)).contains("内务不整"));
    }
}
