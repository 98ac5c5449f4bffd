/*
 * Robolectric tests for asking for leave and for approving it. The addLeave helper fills the add
 * screen in a fixed order: type, then start time, then end time, then reason, then save. The tests
 * then check the stored leave, the teacher's own list, and editing. They also follow the
 * approver's path: the manage list opens the check screen, a rejection is stored, and the count
 * screen sums the leave. The chosen span of 33 hours shows up both in the row text and in the
 * count.
 */
package com.renletix.aixuebentea.oa;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.oa.OALeave;
import com.renletix.aixuebentea.ui.oa.LeaveAddActivity;
import com.renletix.aixuebentea.ui.oa.LeaveCheckActivity;
import com.renletix.aixuebentea.ui.oa.LeaveCountListActivity;
import com.renletix.aixuebentea.ui.oa.LeaveListActivity;
import com.renletix.aixuebentea.ui.oa.LeaveMamageListActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Asking for leave and approving it. */
@RunWith(RobolectricTestRunner.class)
public class LeaveJobsTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    /**
     * Answers the date dialog and then the time dialog that a time field opens, in that order,
     * setting a day of May 2030 (month index 4) at a whole hour. It reads whatever dialog is
     * latest, so it must follow a click on a time field.
     */
    private static void pick(int day, int hour) {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2030, 4, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * The leave types the add screen is given as an extra, each a name paired with a code; 病假 has
     * code 2 and sits at list position 1.
     */
    private static ArrayList<SelectListItem> types() {
        ArrayList<SelectListItem> types = new ArrayList<>();
        types.add(new SelectListItem("事假", "1"));
        types.add(new SelectListItem("病假", "2"));
        return types;
    }

    /**
     * Opens the add screen with the two types under BUNDLE_TAG_TYPE, so its type picker has 事假 and
     * 病假 to offer.
     */
    private static LeaveAddActivity openAdd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_TAG_TYPE, types());
        return launch(LeaveAddActivity.class, intent);
    }

    /** Asks for a 病假 from 2030-05-06 08:00 to 2030-05-07 17:00 on the add screen. */
    private static LeaveAddActivity addLeave() {
        LeaveAddActivity add = openAdd();
        add.findViewById(R.id.stvType).performClick();
        settle();
        AlertDialog types = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item index 1 picks 病假, which is why the saved leave is expected to have type 2.
        types.getListView().performItemClick(null, 1, 1);
        types.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        add.findViewById(R.id.stvStartTime).performClick();
        // Start 2030-05-06 08:00 and end 2030-05-07 17:00 give a span of 24 + 9 = 33 hours.
        pick(6, 8);
        add.findViewById(R.id.stvEndTime).performClick();
        pick(7, 17);
        ((MultiLineEditText) add.findViewById(R.id.mletDescription)).setContentText("去医院复查");
        add.findViewById(R.id.llSave).performClick();
        settle();
        return add;
    }

    @Test
    public void aLeaveWithTypeTimesAndReasonIsSaved() {
        LeaveAddActivity add = addLeave();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        JSONObject leave = JSON.parseObject(post("/oa/GetLeaveList", "pageIndex=1&pageSize=10"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("去医院复查", leave.getString("content"));
        // The stored type is the code of the picked entry (2), not its list position (1).
        assertEquals(2, leave.getIntValue("type"));
        assertTrue(leave.toString(), leave.getString("starttime").startsWith("2030-05-06 08:00"));
        assertTrue(leave.toString(), leave.getString("endtime").startsWith("2030-05-07 17:00"));
    }

    @Test
    public void myLeaveListsItsTypeLengthAndTimesAndEditsAsLoaded() {
        addLeave();
        LeaveListActivity list = launch(LeaveListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.listView);
        String row = texts(rows.getAdapter().getView(0, null, rows));
        // The 33 hours shown here are the span set by addLeave; the times are printed with seconds
        // appended.
        assertTrue(row, row.contains("未审核") && row.contains("病假（33小时）")
                && row.contains("请假时间：2030-05-06 08:00:00~2030-05-07 17:00:00"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaveAddActivity.class);
        // The edit intent carries the row's own OALeave as the list loaded it, together with the
        // same types.
        intent.putExtra(ConstantsUtil.BUNDLE, (OALeave) rows.getAdapter().getItem(0));
        intent.putExtra(ConstantsUtil.BUNDLE_TAG_TYPE, types());
        LeaveAddActivity edit = launch(LeaveAddActivity.class, intent);
        ((MultiLineEditText) edit.findViewById(R.id.mletDescription)).setContentText("去医院复查（改）");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post("/oa/GetLeaveList", "pageIndex=1&pageSize=10").contains("去医院复查（改）"));
    }

    @Test
    public void aLeaveWithoutTimeOrReasonIsRefused() {
        LeaveAddActivity add = openAdd();
        // The type dialog is confirmed without choosing a row, so the first refusal comes from the
        // missing start time.
        add.findViewById(R.id.stvType).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请选择请假开始时间", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.stvStartTime).performClick();
        pick(6, 8);
        add.findViewById(R.id.stvEndTime).performClick();
        pick(7, 17);
        add.findViewById(R.id.llSave).performClick();
        settle();
        // With both times set, the next check in order is the reason, so the toast moves on to
        // 请填写请假说明.
        assertEquals("请填写请假说明", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aLeaveIsListedForApprovalRejectedAndCounted() {
        addLeave();
        LeaveMamageListActivity manage = launch(LeaveMamageListActivity.class);
        ListView rows = (ListView) manage.findViewById(R.id.listView);
        // The manage list holds exactly the one leave asked for just before.
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        Intent started = shadowOf(manage).getNextStartedActivity();
        // Clicking a manage row must start the check screen; the class name is compared because
        // Robolectric only records the intent.
        assertEquals(LeaveCheckActivity.class.getName(), started.getComponent().getClassName());
        LeaveCheckActivity check = launch(LeaveCheckActivity.class, started);
        check.findViewById(R.id.stvCheck).performClick();
        settle();
        AlertDialog states = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 1 of the state dialog is the choice that is later read back as 不通过.
        states.getListView().performItemClick(null, 1, 1);
        states.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        ((MultiLineEditText) check.findViewById(R.id.mletDescription)).setContentText("材料不全");
        check.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(check.isFinishing());
        JSONObject stored = JSON.parseObject(post("/oa/GetManageLeaveList", "pageIndex=1&pageSize=10"))
                .getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals("不通过", stored.getString("stateStr"));
        assertEquals("材料不全", stored.getString("checkremark"));
        ListView mine = (ListView) launch(LeaveListActivity.class).findViewById(R.id.listView);
        String reviewed = texts(mine.getAdapter().getView(0, null, mine));
        // The reviewer line is matched by pattern because its date is the day the test runs; (?s)
        // lets .* cross the line breaks between texts.
        assertTrue(reviewed, reviewed.matches("(?s).*审核：张老师 \\d{4}-\\d{2}-\\d{2} .*"));

        ListView counts = (ListView) launch(LeaveCountListActivity.class).findViewById(R.id.listView);
        String shown = texts(counts.getAdapter().getView(0, null, counts));
        // The signed-in account appears as 张老师 with its login teacher; one leave of 33 hours gives
        // a count of 1 and a total of 33 hours.
        assertTrue(shown, shown.contains("张老师（teacher）") && shown.contains("请假次数：1")
                && shown.contains("累积请假时长：33小时"));
    }
}
