/*
 * Checks TeacherTimetableScoreNormalActivity, which lists the score items saved on
 * /openclass/SaveTimetableScoreNormal, each with a mark box. It saves one teacher's marks for a
 * lesson on a date. open() builds the intent with the teacher under BUNDLE, the timetable under
 * BUNDLE_TIMETABLE and the date under BUNDLE_DATE. The first test drives the save checks in order:
 * a blank mark, then a mark over its item's score, then valid marks. The second checks that a
 * reused row view shows the mark of the item it is rebound to.
 */
package com.renletix.aixuebentea.ui.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.evaluate.TimetableItem;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A teacher's marks for every score item, saved together by TeacherTimetableScoreNormalActivity. */
@RunWith(RobolectricTestRunner.class)
public class TeacherTimetableScoreNormalTest {

    @Test
    public void marksAreCheckedThenSaved() {
        TestSupport.signIn("teacher");
        // a mark kept from an earlier save may already exceed the item's score
        TestSupport.save("/openclass/SaveTimetableScoreNormal", "name", "教学目标", "code", "a", "score", "10", "markScore", "12");
        TestSupport.save("/openclass/SaveTimetableScoreNormal", "name", "课堂互动", "code", "b", "score", "20");
        TeacherTimetableScoreNormalActivity activity = open();
        ListView list = activity.findViewById(R.id.listview);
        // getChildCount counts only laid-out rows, so both rows are on screen and score() can find
        // each one by its text.
        assertEquals(2, list.getChildCount());

        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        // The 20-point item has no mark yet, so the blank check fires before the limit check.
        assertEquals("请填写全部项分值", ShadowToast.getTextOfLatestToast());

        score(list, "课堂互动").setText("15");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        // Every item now has a mark, and 15 of 20 is within range. The kept 12 on the 10-point
        // item is over its limit, so the over-limit toast follows.
        assertEquals("请填分值不能超过项目分值", ShadowToast.getTextOfLatestToast());

        score(list, "教学目标").setText("8");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        // With 8 of 10 and 15 of 20, both checks pass and the save goes through.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        JSONObject mark = JSON.parseObject(TestSupport.post("/openclass/GetTimetableTeaMarkNormalList", ""))
                .getJSONArray("data").getJSONObject(0);
        // teacherId 1 is the id set on the User in open().
        assertEquals(1, mark.getIntValue("teacherId"));
    }

    @Test
    public void aRecycledRowKeepsTheNextItemsMark() {
        TestSupport.signIn("teacher");
        TestSupport.save("/openclass/SaveTimetableScoreNormal", "name", "教学目标", "code", "a", "score", "10");
        TestSupport.save("/openclass/SaveTimetableScoreNormal", "name", "课堂互动", "code", "b", "score", "20", "markScore", "15");
        TeacherTimetableScoreNormalActivity activity = open();
        ListView list = activity.findViewById(R.id.listview);
        // The rows may be laid out in either order, so low is the position of the 10-point item
        // and 1 - low is the position of the 20-point item.
        int low = TestSupport.texts(list.getChildAt(0)).contains("教学目标") ? 0 : 1;

        // scrolling hands the row of the 10-point item over to the 20-point item marked 15
        View row = list.getAdapter().getView(1 - low, list.getChildAt(low), list);
        // The 10-point row, passed as convertView, is rebound to the 20-point item and must show
        // its 15. The second assert checks that rebinding left the adapter item's mark at 15.
        assertEquals("15", ((EditText) row.findViewById(R.id.etScore)).getText().toString());
        assertEquals("15", ((TimetableItem) list.getAdapter().getItem(1 - low)).getMarkScore());
    }

    /** Opens teacher 1's marking of lesson 1 on 2024-03-04. */
    private static TeacherTimetableScoreNormalActivity open() {
        User teacher = new User();
        teacher.setId(1);
        teacher.setName("张老师");
        Timetable timetable = new Timetable();
        timetable.setCode("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherTimetableScoreNormalActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, teacher);
        intent.putExtra(ConstantsUtil.BUNDLE_TIMETABLE, timetable);
        intent.putExtra(ConstantsUtil.BUNDLE_DATE, "2024-03-04");
        TeacherTimetableScoreNormalActivity activity = TestSupport.launch(TeacherTimetableScoreNormalActivity.class, intent);
        return activity;
    }

    /** The mark box of the row showing the named item. */
    private static EditText score(ListView list, String name) {
        // Searches only laid-out children. An item that is not on screen is not found, and the
        // AssertionError carries its name.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains(name)) {
                return list.getChildAt(i).findViewById(R.id.etScore);
            }
        }
        throw new AssertionError(name);
    }
}
