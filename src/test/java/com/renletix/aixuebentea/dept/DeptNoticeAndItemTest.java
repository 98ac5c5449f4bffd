/*
 * Exercises the per-department notice, item and member screens, each opened through its own
 * actionStart the way a caller would. setUp builds a bare host Activity and a Dept with a fixed
 * id. actionStart asks the host to start a screen, started takes that intent from the host's
 * shadow, and launch brings the screen up from it. Each test fills in the form and presses save,
 * then checks what post returns and what the matching list screen shows.
 */
package com.renletix.aixuebentea.dept;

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
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.dept.DeptItemEditActivity;
import com.renletix.aixuebentea.ui.dept.DeptItemListActivity;
import com.renletix.aixuebentea.ui.dept.DeptNoticeEditActivity;
import com.renletix.aixuebentea.ui.dept.DeptNoticeListActivity;
import com.renletix.aixuebentea.ui.dept.DeptUserEditActivity;
import com.renletix.aixuebentea.ui.dept.DeptUserListActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DeptNoticeAndItemTest {
    private Activity host;
    private Dept dept;

    @Before
    public void setUp() {
        signIn("teacher");
        // A plain Activity set up by Robolectric serves only as the context that the actionStart
        // calls start from.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        dept = new Dept();
        // The fixed id 2000 is what the notice query below filters on with deptId=2000.
        dept.setId(2000);
        dept.setName("纪律部");
        dept.setCode("JLB");
    }

    private Intent started() {
        // Robolectric's getNextStartedActivity removes the intent it returns. Each actionStart
        // must therefore be followed by exactly one started call, in the same order.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void aNoticeReachesTheStandInAndShowsInTheNoticeList() {
        DeptNoticeListActivity.actionStart(host, dept);
        // The notice list is opened before the notice is written, so its refresh after the save
        // can be checked.
        DeptNoticeListActivity list = launch(DeptNoticeListActivity.class, started());
        DeptNoticeEditActivity.actionStart(host, dept);
        DeptNoticeEditActivity edit = launch(DeptNoticeEditActivity.class, started());
        ((EditText) edit.findViewById(R.id.etContent)).setText("本周检查卫生");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(edit.isFinishing());
        // Asks for the notices of dept 2000 directly, independent of the list screen.
        assertTrue(post("/Dept/GetDeptNoticeList", "deptId=2000").contains("本周检查卫生"));
        ListView notices = (ListView) list.findViewById(R.id.listview);
        assertEquals(1, notices.getAdapter().getCount());
        String posted = ((TextView) notices.getAdapter().getView(0, null, notices).findViewById(R.id.tvTime)).getText().toString();
        // The posted time shown in the row must start with a yyyy-MM-dd date and a space.
        assertTrue(posted, posted.matches("\\d{4}-\\d{2}-\\d{2} .*"));
    }

    @Test
    public void anEmptyNoticeAndAnItemWithAnEmptyRuleAreRefused() {
        DeptNoticeEditActivity.actionStart(host, dept);
        DeptNoticeEditActivity notice = launch(DeptNoticeEditActivity.class, started());
        // Saving with empty content must be refused with a toast, and the screen must stay open.
        notice.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入公告内容", ShadowToast.getTextOfLatestToast());
        assertFalse(notice.isFinishing());

        DeptItemEditActivity.actionStart(host, dept);
        DeptItemEditActivity item = launch(DeptItemEditActivity.class, started());
        ((EditText) item.findViewById(R.id.etName)).setText("迟到");
        // The item has a name but its first rule row is blank, so the refusal names rule number 1.
        item.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入第1项细则", ShadowToast.getTextOfLatestToast());
        assertFalse(item.isFinishing());
    }

    @Test
    public void anItemsRulesAreCountedAndSummedInTheItemList() {
        DeptItemEditActivity.actionStart(host, dept);
        DeptItemEditActivity item = launch(DeptItemEditActivity.class, started());
        ((EditText) item.findViewById(R.id.etName)).setText("迟到");
        ListView rules = (ListView) item.findViewById(R.id.listView);
        // The rule list already holds one row when the screen opens. The test fills that row's
        // content and score fields.
        View rule = rules.getAdapter().getView(0, null, rules);
        ((EditText) rule.findViewById(R.id.mleReplyContent)).setText("早读迟到");
        ((EditText) rule.findViewById(R.id.etScore)).setText("2");
        item.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(item.isFinishing());
        DeptItemListActivity.actionStart(host, dept);
        ListView items = (ListView) launch(DeptItemListActivity.class, started()).findViewById(R.id.listview);
        String row = texts(items.getAdapter().getView(0, null, items));
        // One rule scored 2 gives a rule count of 1 and a total of 2 in the item's row.
        assertTrue(row, row.contains("迟到") && row.contains("细则数：1") && row.contains("总分：2"));
    }

    @Test
    public void studentsPickedTogetherBecomeOneMemberEach() {
        // the dept's job titles are set up by the school office
        save("/dept/SaveDeptJob", "name", "部长", "code", "1");
        // Opens the member edit screen for the dept. The job saved above is the one offered in the
        // job dialog.
        DeptUserEditActivity.actionStart(host, dept);
        DeptUserEditActivity edit = launch(DeptUserEditActivity.class, started());
        // Clicking the user field starts a picker screen. The test answers it directly with
        // receiveResult instead of running that screen.
        edit.findViewById(R.id.stvUser).performClick();
        settle();
        ArrayList<User> picked = new ArrayList<>();
        // Two students, with ids 101 and 102, make up the picked list.
        for (String[] student : new String[][]{{"101", "王小明", "s001"}, {"102", "李小红", "s002"}}) {
            User user = new User();
            user.setId(Long.parseLong(student[0]));
            user.setName(student[1]);
            user.setCode(student[2]);
            picked.add(user);
        }
        // Hands the picked list back as the BUNDLE extra with RESULT_OK, matching the intent the
        // user click started.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(ConstantsUtil.BUNDLE, picked));
        edit.findViewById(R.id.stvJob).performClick();
        settle();
        AlertDialog jobs = (AlertDialog) ShadowDialog.getLatestDialog();
        // Chooses the first job in the list. The positive button is pressed only if the dialog has
        // one, so the test works with or without a confirm button.
        jobs.getListView().performItemClick(null, 0, 0);
        if (jobs.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            jobs.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        settle();
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(edit.isFinishing());
        DeptUserListActivity.actionStart(host, dept);
        ListView members = (ListView) launch(DeptUserListActivity.class, started()).findViewById(R.id.listview);
        // Two students picked together must become two member rows.
        assertEquals(2, members.getAdapter().getCount());
        String row = texts(members.getAdapter().getView(1, null, members));
        // The second row belongs to the second picked student. It must show the student code in
        // parentheses, the class and the chosen job.
        assertTrue(row, row.contains("李小红(s002)") && row.contains("初一(1)班") && row.contains("部长"));
    }
}
