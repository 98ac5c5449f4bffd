package com.renletix.aixuebentea.ui.taskclock;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.R;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Editing and deleting a clock-in task, and the add screen's required class. */
@RunWith(RobolectricTestRunner.class)
public class TaskClockEditingTest {
    private Activity caller;
    private long clockId;

    @Before
    public void setUp() {
        signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        clockId = save("/taskClock/Save", "name", "每日阅读", "isEnd", "false", "subjectCode", "01",
                "subjectName", "语文", "folderId", "1", "folderName", "我的文件夹", "submitType", "0", "fileList", "[]",
                "groupList", "[{\"groupId\":3,\"groupName\":\"三年级一班\"}]", "checkUserList", "[]");
    }

    private JSONObject detail() {
        return JSON.parseObject(post("/taskClock/GetDetail", "id=" + clockId)).getJSONObject("data");
    }

    @Test
    public void editingAClockInTaskSavesTheNewNameToTheStandIn() {
        TaskClockEditActivity.actionStart(caller, clockId);
        TaskClockEditActivity edit = launch(TaskClockEditActivity.class, shadowOf(caller).getNextStartedActivity());
        ((SuperTextView) edit.findViewById(R.id.stvTitle)).setCenterEditString("每日朗读");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("每日朗读", detail().getString("name"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void deletingAClockInTaskFromTheListRemovesItFromTheStandIn() {
        TaskClockListActivity.actionStart(caller);
        TaskClockListActivity list = launch(TaskClockListActivity.class, shadowOf(caller).getNextStartedActivity());
        ((ListView) list.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.ivMore).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int delete = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("删除".equals(((AdapterItem) menu.getAdapter().getItem(i)).getTitle())) {
                delete = i;
            }
        }
        if (delete < 0) {
            fail("no delete entry");
        }
        menu.performItemClick(null, delete, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(detail().getString("name"));
    }

    @Test
    public void aNewClockInTaskStartsFromTheDefaultAndIsSavedWithTheDefaultClasses() {
        TaskClockAddActivity.actionStart(caller);
        TaskClockAddActivity add = launch(TaskClockAddActivity.class, shadowOf(caller).getNextStartedActivity());
        assertEquals("周一,周二,周三,周四,周五", ((SuperTextView) add.findViewById(R.id.stvFrequency)).getRightString());
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("跳绳打卡");
        add.findViewById(R.id.tvDefaultGroup).performClick();
        settle();
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = JSON.parseObject(post("/taskClock/GetTaskClockList", "pageIndex=1&pageSize=20"));
        assertTrue(saved.toJSONString(), saved.toJSONString().contains("跳绳打卡"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void aNewClockInTaskWithANameButNoClassIsRefused() {
        TaskClockAddActivity.actionStart(caller);
        TaskClockAddActivity add = launch(TaskClockAddActivity.class, shadowOf(caller).getNextStartedActivity());
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("跳绳打卡");
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请指派班级", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
