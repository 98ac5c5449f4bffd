/*
 * Covers group scoring: opening the score page for a class and lesson passed as extras, saving
 * scores, and reaching it from the daily evaluation page. One test taps the grade control before
 * the lesson list arrives and expects the page to stay open. The full flow picks a class, gives
 * the first group a score of 2, and saves it. It then opens the weekly view, picks a class and a
 * group through dialogs, and expects that score in the whole-week row for the subject.
 */
package com.renletix.aixuebentea.subgroupevaluate;

import static com.renletix.aixuebentea.TestSupport.find;
import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.GridView;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.subgroupevaluate.GroupScoreActivity;
import com.renletix.aixuebentea.ui.subgroupevaluate.GroupScoreClassActivity;
import com.renletix.aixuebentea.ui.subgroupevaluate.SubgroupEvaluateActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupScoreActivityTest {

    @Test
    public void theClassesGroupsShowAndTheirScoresAreSaved() {
        signIn("teacher");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupScoreActivity.class);
        // The class id, code and name and the lesson code and name all arrive as extras; the page
        // lists that class's groups from them.
        intent.putExtra(ConstantsUtil.BUNDLE_CLASS_ID, 31L);
        intent.putExtra(ConstantsUtil.BUNDLE_CLASS_CODE, "0701");
        intent.putExtra(ConstantsUtil.BUNDLE_CLASS_NAME, "初一(1)班");
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_CODE, "1");
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_NAME, "1节");
        GroupScoreActivity activity = launch(GroupScoreActivity.class, intent);
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("第一小组"));
        // the save button, not the grid rows' score views of the same id
        ViewGroup page = (ViewGroup) activity.findViewById(R.id.gvGroup).getParent();
        page.getChildAt(page.getChildCount() - 1).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A successful save shows its toast and also closes the page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theGradeTappedBeforeTheLessonsArriveLeavesThePageOpen() {
        signIn("teacher");
        // created only: the lesson request that makes the pop-ups is still on its way
        SubgroupEvaluateActivity evaluate = Robolectric.buildActivity(SubgroupEvaluateActivity.class).create().get();

        // With only create() run, this tap comes before the lesson answer that builds the pop-ups,
        // and it must not close the page.
        evaluate.findViewById(R.id.stvGrade).performClick();
        settle();
        assertFalse(evaluate.isFinishing());
    }

    /**
     * Selects item `which` in the newest dialog's list, confirms with the positive button, then
     * settles so the request the choice starts completes.
     */
    private static void pick(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void aClassOfTheDayIsScoredAndTheScoreShowsInItsGroupsWeek() {
        signIn("teacher");
        SubgroupEvaluateActivity evaluate = launch(SubgroupEvaluateActivity.class);
        // the grade pop-up opens
        evaluate.findViewById(R.id.stvGrade).performClick();
        settle();
        GridView classes = evaluate.findViewById(R.id.gvClass);
        // Each class cell reads as class name, lesson number and subject, as in 初一(1)班 - 第1节(数学).
        assertTrue(texts(classes.getAdapter().getView(0, null, classes)).contains("初一(1)班 - 第1节(数学)"));
        classes.performItemClick(null, 0, 0);
        GroupScoreActivity score = launch(GroupScoreActivity.class, shadowOf(evaluate).getNextStartedActivity());
        GridView groups = score.findViewById(R.id.gvGroup);
        groups.getAdapter().getView(0, null, groups).findViewById(R.id.llScore).performClick();
        // The score pop-up is the newest window, so the last window view is searched for its list.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // 2分 in the score pop-up
        ((ListView) find(windows.get(windows.size() - 1), v -> v instanceof ListView)).performItemClick(null, 2, 2);
        ViewGroup page = (ViewGroup) groups.getParent();
        page.getChildAt(page.getChildCount() - 1).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The weekly view needs a class and then a group, each picked as the first entry of its
        // dialog.
        GroupScoreClassActivity week = launch(GroupScoreClassActivity.class);
        week.findViewById(R.id.stvClass).performClick();
        pick(0);
        week.findViewById(R.id.stvGroup).performClick();
        pick(0);
        ListView days = week.findViewById(R.id.listviewWeek);
        // the last row: the whole week
        days.performItemClick(null, days.getAdapter().getCount() - 1, 0);
        ListView table = week.findViewById(R.id.listview);
        // An empty table yields an empty string, so the assertion reports the miss instead of
        // getView failing.
        String row = table.getAdapter().getCount() == 0 ? "" : texts(table.getAdapter().getView(0, null, table));
        // The first row must show the subject with the saved score of 2 on the next line.
        assertTrue(row, row.contains("数学\n2"));
    }
}
