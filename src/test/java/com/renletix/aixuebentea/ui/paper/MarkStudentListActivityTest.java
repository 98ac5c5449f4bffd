/*
 * Robolectric tests of the list of students whose work on a paper is to be marked. setUp saves a
 * paper and keeps its id and name; each test saves one or two mark-student records for that paper,
 * then open() launches the list with the paper in its intent and forces a refresh so each row
 * appears once. The tests check the handed-in row and tab counts, the handed-in time, that a
 * tapped row opens marking and a refresh broadcast writes the score into the row at its index, and
 * that a student with no answers is refused.
 */
package com.renletix.aixuebentea.ui.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.paper.receiver.PaperMarkRefresh;
import com.renletix.aixuebentea.ui.paper.receiver.PaperMarkRefreshReceiver;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarkStudentListActivityTest {
    /**
     * Paper saved in setUp, shared by open() and by every record a test saves.
     */
    private Paper paper;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        paper = new Paper();
        // The save returns the paper's id, which each mark-student record refers to.
        paper.setId(TestSupport.save("/paper/SaveOrPublish", "name", "期中数学试卷"));
        paper.setName("期中数学试卷");
    }

    private MarkStudentListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarkStudentListActivity.class);
        // The paper travels in the intent under ConstantsUtil.BUNDLE.
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        MarkStudentListActivity activity = TestSupport.launch(MarkStudentListActivity.class, intent);
        // The screen loads twice on open (its first refresh, then again once the tabs are built); when
        // the answers cross, the second page-1 answer is appended. A pull to refresh shows the list once.
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        TestSupport.settle();
        return activity;
    }

    @Test
    public void showsTheStudentsWhoHandedInThePaper() {
        // A record with status 3 is counted in the handed-in tab, as the tab check below shows.
        TestSupport.save("/paper/SaveMarkStudent", "paperId", String.valueOf(paper.getId()),
                "userId", "9001", "userName", "王小明", "status", "3");
        MarkStudentListActivity activity = open();

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("王小明"));
        // Tab labels carry their counts in brackets: one handed in, none not answered.
        String tabs = TestSupport.texts(activity.findViewById(R.id.llTab));
        assertTrue(tabs, tabs.contains("已交卷(1)") && tabs.contains("未答卷(0)"));
    }

    @Test
    public void aHandedInRowShowsWhenItWasHandedIn() {
        TestSupport.save("/paper/SaveMarkStudent", "paperId", String.valueOf(paper.getId()),
                "userId", "9001", "userName", "王小明", "status", "3");
        MarkStudentListActivity activity = open();

        ListView list = activity.findViewById(R.id.listview);
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        // The handed-in time must begin with today's date in the ISO form LocalDate.toString
        // prints.
        assertTrue(row, row.contains("交卷时间:" + java.time.LocalDate.now()));
    }

    @Test
    public void tappingAStudentOpensMarkingAndTheMarkResultShowsInTheRow() {
        TestSupport.save("/paper/SaveMarkStudent", "paperId", String.valueOf(paper.getId()),
                "userId", "9001", "userName", "王小明", "status", "3");
        TestSupport.save("/paper/SaveMarkStudent", "paperId", String.valueOf(paper.getId()),
                "userId", "9002", "userName", "李小红", "status", "3");
        MarkStudentListActivity activity = open();
        ListView list = activity.findViewById(R.id.listview);

        // Clicking position 1 with a null view picks the second student; the next started screen
        // must be the marking screen.
        list.performItemClick(null, 1, 1);
        Intent marking = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaperMarkNewActivity.class.getName(), marking.getComponent().getClassName());

        // The refresh carries row index 1, the remark flag and the score string "88"; once
        // broadcast, row 1's total must read 88.0 while row 0 stays at 0.0.
        PaperMarkRefresh refresh = new PaperMarkRefresh();
        refresh.setIndex(1);
        refresh.setRemark(true);
        refresh.setScore("88");
        PaperMarkRefreshReceiver.sendBroadcast(activity, refresh);
        TestSupport.settle();

        assertEquals(88.0, ((MarkUser) list.getAdapter().getItem(1)).getTotalScore(), 0.001);
        assertEquals(0.0, ((MarkUser) list.getAdapter().getItem(0)).getTotalScore(), 0.001);
    }

    @Test
    public void aStudentWhoHasNotAnsweredCannotBeMarked() {
        // No status is saved, so this student counts as not having answered.
        TestSupport.save("/paper/SaveMarkStudent", "paperId", String.valueOf(paper.getId()),
                "userId", "9003", "userName", "赵小刚");
        MarkStudentListActivity activity = open();
        ListView list = activity.findViewById(R.id.listview);

        list.performItemClick(null, 0, 0);

        assertEquals("该学生未答题", ShadowToast.getTextOfLatestToast());
        // Besides the toast, no screen may have been started.
        assertEquals(null, TestSupport.nextStarted(activity));
    }
}
