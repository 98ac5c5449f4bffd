/*
 * Robolectric tests for three OA actions, each checked on screen and in the stored record. The
 * first is a salary slip for last month. The second is scoring a sport clock, which must leave the
 * unchecked list. The third is cancelling an area booking, which is refused until a reason is
 * given. The record helper reads a stored record back by id so the tests can check the stored
 * fields themselves.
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

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.oa.AreaMake;
import com.renletix.aixuebentea.ui.oa.AreaMakeBackActivity;
import com.renletix.aixuebentea.ui.oa.SalaryActivity;
import com.renletix.aixuebentea.ui.oa.SportClockListActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Salary slip, sport clock scoring and cancelling an area booking. */
@RunWith(RobolectricTestRunner.class)
public class OaOperationsTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    /**
     * Posts the id to a detail route and returns the data object of the JSON answer.
     */
    private static JSONObject record(long id, String path) {
        return JSON.parseObject(post(path, "id=" + id)).getJSONObject("data");
    }

    @Test
    public void salaryShowsLastMonthsSlipOfTheStandIn() {
        // Last month is computed from today's date; Calendar.MONTH is zero-based, so 1 is added,
        // and a run in January stores the previous year with month 12.
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        save("/OA/SaveSalary", "year", "" + last.get(Calendar.YEAR), "month", "" + (last.get(Calendar.MONTH) + 1),
                "salary", "{\"basePay\":3000.5,\"dutyPay\":800}",
                "salaryTotal", "{\"totalPay\":4200,\"sfPay\":3950}",
                "salaryInsuranceList", "[{\"name\":\"养老保险\",\"pay\":250}]");
        SalaryActivity activity = launch(SalaryActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(texts(list.getAdapter().getView(i, null, list)));
        }
        String shown = rows.toString();
        // Each expected string has a label and its value separated by a newline, and the values
        // are the ones saved above, such as basePay 3000.5.
        assertTrue(shown, shown.contains("基本工资\n3000.5"));
        assertTrue(shown, shown.contains("养老保险\n250"));
        assertTrue(shown, shown.contains("实发工资\n3950"));
    }

    @Test
    public void scoringASportClockReachesTheStandInAndLeavesTheUncheckedList() {
        // Saved with isCheck false so the clock appears in the list of clocks still to be scored.
        long id = save("/OA/SaveSportClock", "userName", "李明", "className", "七年级1班", "isCheck", "false");
        SportClockListActivity activity = launch(SportClockListActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        String handedIn = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvUserName)).getText().toString();
        // The row shows the user name followed by a date-time, matched by pattern since the time
        // is set when saved.
        assertTrue(handedIn, handedIn.matches("李明 \\d{4}-\\d{2}-\\d{2} .*"));
        // tvCheck2 is the action labelled +5分, which is why the stored score is expected to be 5.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvCheck2).performClick();
        settle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Once checked, the clock no longer belongs to the unchecked list, which becomes empty.
        assertEquals(0, list.getAdapter().getCount());
        JSONObject stored = record(id, "/OA/GetSportClock");
        assertTrue(stored.getBooleanValue("isCheck"));
        assertEquals(5, stored.getIntValue("score"));
    }

    @Test
    public void cancellingABookingNeedsAReasonAndReachesTheStandIn() {
        AreaMake make = new AreaMake();
        // Only the id is set on the booking passed to the screen; the name and reason stay on the
        // stored record.
        make.setId(save("/Area/SaveMake", "name", "篮球赛", "reason", "班级比赛"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaMakeBackActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, make);
        AreaMakeBackActivity back = launch(AreaMakeBackActivity.class, intent);
        // Saving with an empty reason is refused with 请填写取消理由 and the screen stays open.
        back.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请填写取消理由", ShadowToast.getTextOfLatestToast());
        assertFalse(back.isFinishing());
        ((MultiLineEditText) back.findViewById(R.id.mletBackReason)).setContentText("下雨改期");
        back.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(back.isFinishing());
        // The reason typed on the screen is read back from the stored booking.
        assertEquals("下雨改期", record(make.getId(), "/Area/Detail").getString("backReason"));
    }
}
