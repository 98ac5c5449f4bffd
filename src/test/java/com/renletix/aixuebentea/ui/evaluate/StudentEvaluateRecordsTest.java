/*
 * Checks StudentEvaluateActivity's list of one student's evaluation records, and deleting one of
 * them. The test saves an item through item() and records it for student 101 in group 31. It then
 * opens the screen with StudentEvaluateActivity.actionStart from a bare host activity, passing an
 * EvaluateStudent whose user id and group id match that record. It reads the list and the summed
 * score in the first fragment, deletes the row through its popup menu and confirm dialog, and
 * checks that both the list and the saved records are empty.
 */
package com.renletix.aixuebentea.ui.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A student's evaluation records: listed with their items and summed by the stand-in; the teacher's own can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class StudentEvaluateRecordsTest {

    @Test
    public void listsTheStudentsRecordsAndDeletesOne() {
        TestSupport.signIn("teacher");
        // StudentIds[0] and GroupId match the EvaluateStudent built below, so the record belongs
        // to the student the screen is opened for.
        TestSupport.save("/evaluate/AddEvaluateRecord", "StudentIds[0]", "101", "GroupId", "31", "Type", "0",
                "EvaluateId", item("积极发言", 2, 0), "subGroupId", "0");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EvaluateStudent student = new EvaluateStudent();
        student.setUserId(101);
        student.setUserName("王小明");
        student.setGroupId(31);
        // actionStart starts the activity from host. The intent it built is taken from the host's
        // shadow and launched below.
        StudentEvaluateActivity.actionStart(host, student);
        StudentEvaluateActivity activity = TestSupport.launch(StudentEvaluateActivity.class,
                shadowOf(host).getNextStartedActivity());

        // The records list and the total are both read from the first fragment the activity holds.
        Fragment all = activity.getSupportFragmentManager().getFragments().get(0);
        ListView list = all.getView().findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(TestSupport.texts(row).contains("由张老师老师点评王小明"));
        assertTrue(TestSupport.texts(row).contains("积极发言"));
        // The item scores 2, so its one record gives a total of +2.
        assertTrue(TestSupport.texts(all.getView()).contains("+2分"));

        row.findViewById(R.id.imgDelete).performClick();
        // The row's delete button opens a popup whose content is a ListView. Clicking its item 0
        // and then the positive button of the latest alert dialog deletes the record.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals(0, list.getAdapter().getCount());
        // The record list fetched afterwards must be empty too, so the delete was sent and not
        // only removed from the adapter.
        assertEquals(0, JSON.parseObject(TestSupport.post("/evaluate/GetEvaluateRecordList", ""))
                .getJSONArray("data").size());
    }

    /** Saves an evaluation item as its editor does and answers its id, as the item lists give it to the app. */
    static String item(String name, int score, int type) {
        // Index 0 of the list for the type is taken as the new item. That holds while it is the
        // only item of that type saved in the test.
        TestSupport.save("/evaluate/SaveEvaluate", "Name", name, "Score", "" + score, "Type", "" + type);
        return JSON.parseObject(TestSupport.post("/evaluate/GetEvaluateList", "type=" + type))
                .getJSONArray("data").getJSONObject(0).getString("id");
    }
}
