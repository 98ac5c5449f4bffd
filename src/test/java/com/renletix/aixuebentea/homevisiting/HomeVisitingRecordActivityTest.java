/*
 * Tests the home-visit record screen: a save without a visiting time is refused, while a filled-in
 * save finishes the screen and its text and time come back from the record list request. Each
 * separate opening of the screen for a new visit adds a record of its own. The screen is never
 * started directly: a plain host activity calls actionStart, and the intent that call started is
 * launched, so the screen gets exactly the extras actionStart puts in.
 */
package com.renletix.aixuebentea.homevisiting;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingRecord;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingStudent;
import com.renletix.aixuebentea.ui.homevisiting.HomeVisitingRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeVisitingRecordActivityTest {

    /** Opens the visit record of a student the stand-in holds (the record carries its student). */
    private static HomeVisitingRecordActivity openRecord() {
        signIn("teacher");
        HomeVisitingStudent student = new HomeVisitingStudent();
        student.setId(3000);
        // Saves a record for student 3000 with the student embedded as JSON, so there is a record
        // to open.
        save("/homeVisiting/SaveRecord", "homeVisitingStudentId", "3000",
                "student", "{\"id\":3000,\"studentName\":\"王小红\",\"className\":\"三年级一班\"}");
        // Takes the id of the first record on page 1; the id is the only field set on the record
        // handed to the screen.
        JSONArray records = JSON.parseObject(post("/homeVisiting/GetHomeVisitingRecordList", "pageIndex=1"))
                .getJSONObject("data").getJSONArray("list");
        HomeVisitingRecord record = new HomeVisitingRecord();
        record.setId(records.getJSONObject(0).getLongValue("id"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeVisitingRecordActivity.actionStart(host, student, record);
        return launch(HomeVisitingRecordActivity.class, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aVisitWithoutTimeIsRefusedAndAFilledOneReachesTheStandIn() {
        HomeVisitingRecordActivity activity = openRecord();
        // The student object passed in carries only an id, so 王小红 has to come from the record
        // loaded by that id.
        assertEquals("王小红", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        activity.findViewById(R.id.tvSave).performClick();
        settle();
        assertEquals("请设置家访时间", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the screen open.
        assertFalse(activity.isFinishing());

        ((TextView) activity.findViewById(R.id.tvTime)).setText("2024-03-05 18:00");
        ((EditText) activity.findViewById(R.id.edDescribe)).setText("家长配合，学习习惯好");
        // The time is written straight into the TextView, skipping the time picker, and then the
        // save is tried again.
        activity.findViewById(R.id.tvSave).performClick();
        settle();
        assertTrue(activity.isFinishing());
        // Queried by student 3000, the list must hold both the description and the time.
        String records = post("/homeVisiting/GetHomeVisitingRecordList", "homeVisitingStudentId=3000");
        assertTrue(records, records.contains("家长配合，学习习惯好") && records.contains("2024-03-05 18:00"));
    }

    @Test
    public void eachAddedVisitIsARecordOfItsOwn() {
        signIn("teacher");
        HomeVisitingStudent student = new HomeVisitingStudent();
        // A new visiting student is saved and its returned id is used, so the records checked
        // belong to this test alone.
        student.setId(save("/homeVisiting/SaveHomeVisitingStudent", "studentName", "王小红", "className", "三年级一班"));
        for (String time : new String[]{"2030-03-05 18:00", "2030-04-02 19:00"}) {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            // actionStart without a record opens the screen for a new visit.
            HomeVisitingRecordActivity.actionStart(host, student);
            HomeVisitingRecordActivity activity = launch(HomeVisitingRecordActivity.class, shadowOf(host).getNextStartedActivity());
            ((TextView) activity.findViewById(R.id.tvTime)).setText(time);
            activity.findViewById(R.id.tvSave).performClick();
            settle();
        }
        String records = post("/homeVisiting/GetHomeVisitingRecordList", "homeVisitingStudentId=" + student.getId());
        // Both times must be present, so the second save added a record instead of overwriting the
        // first.
        assertTrue(records, records.contains("2030-03-05 18:00") && records.contains("2030-04-02 19:00"));
    }
}
