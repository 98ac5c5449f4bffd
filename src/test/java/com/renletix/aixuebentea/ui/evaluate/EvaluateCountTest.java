/*
 * Checks the count screens for class groups and school classes. Each test signs in as "teacher",
 * may post one evaluation record, and launches the count activity with an Intent extra under
 * ConstantsUtil.BUNDLE: 0 for the group screen and 1 for the class screen. The group screen holds
 * two fragments, the first listing students in a RecyclerView and the second the class's groups in
 * a ListView.
 */
package com.renletix.aixuebentea.ui.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The count screens show the stand-in's classes and their students with the scores summed from their records. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateCountTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void groupCountShowsTheFirstClassAndItsStudentsScores() {
        // The record scores student 101 of group 31 with the item "积极发言", built from 5 and 0. The
        // first student's positive score is later expected to read 5.
        TestSupport.save("/evaluate/AddEvaluateRecord", "StudentIds[0]", "101", "GroupId", "31", "Type", "0",
                "EvaluateId", StudentEvaluateRecordsTest.item("积极发言", 5, 0), "subGroupId", "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupEvaluateCountActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, 0);
        GroupEvaluateCountActivity activity = TestSupport.launch(GroupEvaluateCountActivity.class, intent);
        // The header is read before settle, so the first class's name is already set when launch
        // returns.
        assertEquals("初一(1)班", ((SuperTextView) activity.findViewById(R.id.stvGroup)).getRightString());
        TestSupport.settle();
        // Settling first lets the student list load. Fragment 0 is taken as the students' page.
        RecyclerView students = activity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.recyclerView);
        // Three rows, one for each student of class 31 in the test data.
        assertEquals(3, students.getAdapter().getItemCount());
        // The RecyclerView creates child views only after measure and layout; without them
        // getChildAt(0) would return null. The EXACTLY specs force a 1080×1920 phone size.
        students.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        students.layout(0, 0, 1080, 1920);
        assertEquals("5", ((TextView) students.getChildAt(0).findViewById(R.id.tvPositiveScore)).getText().toString());
    }

    @Test
    public void groupCountListsTheClassGroupsWithTheirMemberCounts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupEvaluateCountActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, 0);
        GroupEvaluateCountActivity activity = TestSupport.launch(GroupEvaluateCountActivity.class, intent);
        // Fragment 1 is the groups page, and its ListView holds the single group.
        ListView groups = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listview);
        assertEquals(1, groups.getAdapter().getCount());
        // The row joins the group name and its member count with a newline, so both are checked in
        // one string.
        assertTrue(TestSupport.texts(groups.getAdapter().getView(0, null, groups)).contains("第一小组\n2人"));
    }

    @Test
    public void schoolClassCountListsTheClassesWithTheirScores() {
        // A Type 3 record for class 31 with the item "纪律好", after which the class row must show
        // "+3分".
        TestSupport.save("/evaluate/AddEvaluateSchoolClassRecord", "SchoolClassId", "31", "Type", "3",
                "EvaluateId", StudentEvaluateRecordsTest.item("纪律好", 3, 3));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolClassEvaluateCountActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, 1);
        SchoolClassEvaluateCountActivity activity = TestSupport.launch(SchoolClassEvaluateCountActivity.class, intent);
        ListView list = activity.findViewById(R.id.listView);
        // Two classes are listed, and the scored class is the first row.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("初一(1)班\n+3分"));
    }
}
