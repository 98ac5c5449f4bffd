/*
 * Exercises the teacher's list of students for one homework: its handed-in and not-handed-in tabs,
 * reminders, deducting points, class tabs and paging. setUp saves a published homework in the
 * shared field, together with one student, in state 0, who has not handed in. openUnfinished
 * launches the list, switches to the second tab, and checks that this student is listed before
 * returning the screen. Tests then click views, fill in the dialog that opens, and settle. Results
 * are checked through toasts, adapter rows, or a post to /homework/Detail for the same homework
 * id.
 */
package com.renletix.aixuebentea.ui.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeworkStudentListActivityTest {
    /**
     * Set up again before each test, and passed as the BUNDLE extra whenever the list is launched.
     */
    private Homework homework;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        homework = new Homework();
        homework.setName("第一单元练习");
        // showUnFinishNotice is saved as true, and the reminder test expects the send-message view
        // to be visible on the not-handed-in tab.
        homework.setId(TestSupport.save("/homework/Save", "name", homework.getName(), "isPublished", "true",
                "showUnFinishNotice", "true"));
        // State 0 with no user id: this is the one student expected on the not-handed-in tab.
        TestSupport.save("/homework/SaveHomeworkStudent", "homeworkId", "" + homework.getId(), "userName", "李明",
                "state", "0");
    }

    /** Opens the student list on its "not handed in" tab. */
    private HomeworkStudentListActivity openUnfinished() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkStudentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        HomeworkStudentListActivity activity = TestSupport.launch(HomeworkStudentListActivity.class, intent);
        ViewGroup tabs = activity.findViewById(R.id.llTabList);
        // Index 1 of the tab row is the not-handed-in tab, and the list reloads only after settle.
        tabs.getChildAt(1).findViewById(R.id.llTab).performClick();
        TestSupport.settle();
        // Fails early if the tab did not load, so the later steps never act on an empty list.
        assertTrue(TestSupport.texts(activity.findViewById(R.id.listview)).contains("李明"));
        return activity;
    }

    @Test
    public void remindingTheStudentsWhoHaveNotHandedInSendsTheTip() {
        HomeworkStudentListActivity activity = openUnfinished();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSendMsg).getVisibility());

        // Opens the input dialog for the reminder text, which is then read as the latest dialog.
        activity.findViewById(R.id.tvSendMsg).performClick();
        TestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.clearEditText)).setText("请今晚交作业");
        dialog.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        // The success toast is checked first, and then the homework detail is fetched to confirm
        // that the typed reminder text was stored with it.
        assertEquals("提醒成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.post("/homework/Detail", "id=" + homework.getId()).contains("请今晚交作业"));
    }

    @Test
    public void deductingPointsFromThoseWhoHaveNotHandedInIsConfirmedAndSent() {
        HomeworkStudentListActivity activity = openUnfinished();

        // Deducting points goes through two dialogs: an input for the number of points, and then
        // an alert that must be confirmed with its positive button.
        activity.findViewById(R.id.tvMinusScore).performClick();
        TestSupport.settle();
        Dialog points = ShadowDialog.getLatestDialog();
        ((EditText) points.findViewById(R.id.clearEditText)).setText("3");
        points.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        String stored = TestSupport.post("/homework/Detail", "id=" + homework.getId());
        // The 3 typed into the dialog is read back as the homework's point value, under
        // data.homework.point in the detail JSON.
        assertEquals(3, JSON.parseObject(stored).getJSONObject("data").getJSONObject("homework").getIntValue("point"));
    }

    @Test
    public void aHandInShowsWhenItWasHandedInAndOneNotHandedInShowsNoTime() {
        // the student app: 王小明 hands in
        TestSupport.save("/homework/SaveHomeworkStudent", "homeworkId", "" + homework.getId(), "userId", "101", "userName", "王小明", "state", "1");
        // Opens on the default tab, where the student with state 1 is the first row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkStudentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        HomeworkStudentListActivity activity = TestSupport.launch(HomeworkStudentListActivity.class, intent);
        ListView list = activity.findViewById(R.id.listview);
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        // LocalDate.toString gives the date in ISO form, such as 2024-05-01, so the row has to
        // contain today's date as the hand-in time. The row text is also passed as the failure
        // message.
        assertTrue(row, row.contains("王小明") && row.contains(java.time.LocalDate.now().toString()));

        // Launches a second screen on the not-handed-in tab, whose first row is the state 0
        // student from setUp and must show no date.
        ListView unfinished = openUnfinished().findViewById(R.id.listview);
        String other = TestSupport.texts(unfinished.getAdapter().getView(0, null, unfinished));
        assertTrue(other, !other.contains(java.time.LocalDate.now().toString()));
    }

    @Test
    public void aClassTabListsOnlyThatClassesHandIns() {
        Homework both = new Homework();
        both.setName("两班古诗练习");
        // given to 初一(1)班 and 初一(2)班, as the editor posts the picked classes
        both.setId(TestSupport.save("/homework/SaveOrPublish", "Name", both.getName(), "IsPublished", "true",
                "GroupId[0]", "31", "GroupId[1]", "32"));
        // the student app: 王小明 (初一(1)班) and 陈小燕 (初一(2)班) hand in
        TestSupport.save("/homework/SaveHomeworkStudent", "homeworkId", "" + both.getId(), "userId", "101", "userName", "王小明", "state", "1");
        // A second hand-in, by user 104, for the other class. The two classes let the tab checks
        // tell the hand-ins apart.
        TestSupport.save("/homework/SaveHomeworkStudent", "homeworkId", "" + both.getId(), "userId", "104", "userName", "陈小燕", "state", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkStudentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, both);
        HomeworkStudentListActivity activity = TestSupport.launch(HomeworkStudentListActivity.class, intent);
        ListView list = activity.findViewById(R.id.listview);
        // On launch only the first class is shown, so just one of the two hand-ins is listed.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("王小明"));
        // The count in brackets on the not-handed-in tab is 2 here and 1 after switching class,
        // which shows that it follows the chosen class.
        assertTrue(TestSupport.texts(activity.findViewById(R.id.llTab)).contains("未交作业(2)"));

        // Finds the view showing the second class's name inside the group bar and clicks it, which
        // switches the list to that class.
        TestSupport.findText(activity.findViewById(R.id.llGroup), "初一(2)班").performClick();
        TestSupport.settle();

        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("陈小燕"));
        assertTrue(TestSupport.texts(activity.findViewById(R.id.llTab)).contains("未交作业(1)"));
    }

    @Test
    public void pullingForMoreAfterOpeningAddsTheSecondPage() throws Exception {
        // the student app: eleven students hand in, one more than a page
        for (int i = 1; i <= 11; i++) {
            // Eleven students in state 1: one page holds 10, so exactly one is left for the next
            // page.
            TestSupport.save("/homework/SaveHomeworkStudent", "homeworkId", "" + homework.getId(), "userName", "学生" + i,
                    "state", "1");
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkStudentListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        HomeworkStudentListActivity activity = TestSupport.launch(HomeworkStudentListActivity.class, intent);
        ListView list = activity.findViewById(R.id.listview);
        // The first load stops at a full page of 10 rows.
        assertEquals(10, list.getAdapter().getCount());

        // the user pulls up for more
        SmartRefreshLayout refreshLayout = activity.findViewById(R.id.refreshLayout);
        // Reads the screen's load-more listener from SmartRefreshLayout's private field and calls
        // onLoadMore directly, which gives the same result as pulling up.
        java.lang.reflect.Field listener = SmartRefreshLayout.class.getDeclaredField("listener");
        listener.setAccessible(true);
        ((OnRefreshLoadMoreListener) listener.get(refreshLayout)).onLoadMore(refreshLayout);
        TestSupport.settle();

        // The second page adds the one remaining student: 10 + 1 = 11 rows.
        assertEquals(11, list.getAdapter().getCount());
    }
}
