package com.renletix.aixuebentea.dept;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.ui.dept.DeptItemEditActivity;
import com.renletix.aixuebentea.ui.dept.DeptNoticeEditActivity;
import com.renletix.aixuebentea.ui.dept.DeptNoticeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeptNoticeAndItemTest {
    private Activity host;
    private Dept dept;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        dept = new Dept();
        dept.setId(2000);
        dept.setName("纪律部");
        dept.setCode("JLB");
    }

    private Intent started() {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void aNoticeReachesTheStandInAndShowsInTheNoticeList() {
        DeptNoticeListActivity.actionStart(host, dept);
        DeptNoticeListActivity list = launch(DeptNoticeListActivity.class, started());
        DeptNoticeEditActivity.actionStart(host, dept);
        DeptNoticeEditActivity edit = launch(DeptNoticeEditActivity.class, started());
        ((EditText) edit.findViewById(R.id.etContent)).setText("本周检查卫生");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(edit.isFinishing());
        assertTrue(post("/Dept/GetDeptNoticeList", "deptId=2000").contains("本周检查卫生"));
        assertEquals(1, ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void anEmptyNoticeAndAnItemWithAnEmptyRuleAreRefused() {
        DeptNoticeEditActivity.actionStart(host, dept);
        DeptNoticeEditActivity notice = launch(DeptNoticeEditActivity.class, started());
        notice.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入公告内容", ShadowToast.getTextOfLatestToast());
        assertFalse(notice.isFinishing());

        DeptItemEditActivity.actionStart(host, dept);
        DeptItemEditActivity item = launch(DeptItemEditActivity.class, started());
        ((EditText) item.findViewById(R.id.etName)).setText("迟到");
        item.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入第1项细则", ShadowToast.getTextOfLatestToast());
        assertFalse(item.isFinishing());
    }
}
