/*
 * Scores students and a group through EvaluateActivity for class 31. setUp signs in, saves one
 * praise item worth 2, and launches the activity with a Group; fragment 0 holds the student grid
 * and fragment 1 the group list. pickFirstItem lays the grid out, taps the first student, then
 * taps the only item in the EvaluateDialog's positive page. Tests then move the main looper two
 * seconds on and post for the record list, to see whether a score was sent or held back after an
 * undo.
 */
package com.renletix.aixuebentea.ui.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Scoring students of a group the way EvaluateActivity and its EvaluateDialog do it. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateStudentTest {
    /**
     * Both fields are set again in setUp for each test; students is the activity's first fragment.
     */
    private EvaluateActivity activity;
    private Fragment students;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        // A single item, so each dialog's positive grid holds exactly one entry, which
        // pickFirstItem asserts.
        TestSupport.save("/evaluate/SaveEvaluate", "Name", "积极发言", "Score", "2", "Type", "0", "Icon", "evaluate1");
        Group group = new Group();
        group.setId(31);
        group.setName("初一(1)班");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        activity = TestSupport.launch(EvaluateActivity.class, intent);
        students = activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void aScoreShowsAtOnceAndReachesTheStandIn() {
        RecyclerView grid = students.getView().findViewById(R.id.recyclerView);
        // Three students belong to class 31.
        assertEquals(3, grid.getAdapter().getItemCount());
        pickFirstItem(grid);
        layOut(grid);
        // The score 2 shows on the first cell right after the tap, before the looper is moved on.
        assertTrue(TestSupport.texts(grid.getChildAt(0)).contains("2"));

        // The records are read only after the main looper has been moved two seconds on, so any
        // work the activity posted with a delay has run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestSupport.settle();
        String records = TestSupport.post("/evaluate/GetEvaluateRecordList", "");
        // One tap gives one record.
        assertEquals(1, JSON.parseObject(records).getJSONArray("data").size());
    }

    @Test
    public void anUndoneScoreIsNotSent() {
        RecyclerView grid = students.getView().findViewById(R.id.recyclerView);
        pickFirstItem(grid);
        // llCancel is tapped before the looper is moved on, so the undo lands before the delayed
        // work runs.
        activity.findViewById(R.id.llCancel).performClick();
        TestSupport.settle();
        assertEquals("撤销操作成功", ShadowToast.getTextOfLatestToast());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestSupport.settle();
        String records = TestSupport.post("/evaluate/GetEvaluateRecordList", "");
        // Zero records show that the undone score was never sent.
        assertEquals(0, JSON.parseObject(records).getJSONArray("data").size());
    }

    @Test
    public void scoringSeveralWithNoneChosenIsRefused() {
        // llMultipleEvaluate switches the grid to choosing several students. tvMultipleEvaluate
        // then tries to score with none chosen.
        students.getView().findViewById(R.id.llMultipleEvaluate).performClick();
        TestSupport.settle();
        students.getView().findViewById(R.id.tvMultipleEvaluate).performClick();
        TestSupport.settle();
        assertEquals("请选择学生", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGroupScoreCountsForTheGroupAndReachesTheStandIn() {
        Fragment groups = activity.getSupportFragmentManager().getFragments().get(1);
        ListView list = groups.getView().findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        // Clicking the group row opens EvaluateSubGroupStudentDialog under the tag
        // "subgroupstudent" in the groups fragment's child manager.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TestSupport.settle();
        EvaluateSubGroupStudentDialog members = (EvaluateSubGroupStudentDialog) groups.getChildFragmentManager()
                .findFragmentByTag("subgroupstudent");
        // tvComment opens the EvaluateDialog one level deeper, in the members dialog's child
        // manager.
        members.getView().findViewById(R.id.tvComment).performClick();
        TestSupport.settle();
        pickFirstItem((EvaluateDialog) members.getChildFragmentManager().findFragmentByTag("evaluate"));
        // The group row shows "+2分" from the item's score of 2 without waiting for the send.
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("+2分"));

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestSupport.settle();
        // The subGroupId=41 filter shows the record was stored for the group and not only for its
        // students.
        String records = TestSupport.post("/evaluate/GetEvaluateRecordList", "subGroupId=41");
        assertEquals(1, JSON.parseObject(records).getJSONArray("data").size());
    }

    /** Taps the first student, then the first praise item of the evaluate dialog. */
    private void pickFirstItem(RecyclerView grid) {
        // The grid has no children until it is laid out, so layout must come before getChildAt.
        layOut(grid);
        grid.getChildAt(0).performClick();
        TestSupport.settle();
        pickFirstItem((EvaluateDialog) students.getChildFragmentManager().findFragmentByTag("evaluate"));
    }

    private static void pickFirstItem(EvaluateDialog dialog) {
        // positiveFragment is read straight from the dialog; the single item saved in setUp makes
        // the count 1.
        GridView items = dialog.positiveFragment.getView().findViewById(R.id.gridView);
        assertEquals(1, items.getAdapter().getCount());
        items.performItemClick(items.getChildAt(0), 0, 0);
        TestSupport.settle();
    }

    /** Lays the list out at a phone's size: it sits in a pager page the test window leaves unmeasured. */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
