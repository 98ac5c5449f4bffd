/*
 * Exercises the online-form screens under Robolectric as a signed-in teacher. Each test starts
 * from a form that setUp saves through the backend. It then seeds columns and student data with
 * save calls and opens screens by calling their actionStart from a bare host activity. The intent
 * the host recorded is handed to launch. Results are read from the latest toast, from list
 * adapters, from view text, or from a second launch of the same screen. The helpers saveDataOf101,
 * listOf101And104 and columns all use the id of the form built in setUp, so they only work after
 * it has run.
 */
package com.renletix.aixuebentea.oa;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.oa.OnlineForm;
import com.renletix.aixuebentea.model.oa.OnlineFormUser;
import com.renletix.aixuebentea.ui.oa.OnlineFormAddActivity;
import com.renletix.aixuebentea.ui.oa.OnlineFormAddDataActivity;
import com.renletix.aixuebentea.ui.oa.OnlineFormItemActivity;
import com.renletix.aixuebentea.ui.oa.OnlineFormListActivity;
import com.renletix.aixuebentea.ui.oa.OnlineFormStudentDetailActivity;
import com.renletix.aixuebentea.ui.oa.OnlineFormStudentListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Online forms: the columns saved for a form show on it again; data entered for a student is stored,
 * lists the student once and loads again for editing.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineFormTest {
    /**
     * Plain activity used only as the context for actionStart; its shadow keeps the intents that
     * actionStart starts, and getNextStartedActivity hands them back, so each launch must directly
     * follow its own actionStart.
     */
    private Activity host;
    /**
     * Local copy of the saved form carrying the backend id and the name, passed to every screen
     * under test.
     */
    private OnlineForm form;

    /**
     * Signs in before the form is saved. The form covers classes 31 and 32, which is why the class
     * dialog in pickingOneOfTheFormsClassesListsOnlyItsStudents offers exactly two entries.
     */
    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        form = new OnlineForm();
        // save returns the new record's id, and only the id is copied back, so the name is set
        // again by hand to match what was sent.
        form.setId(save("/OA/SaveOnlineForm", "formName", "体检登记", "classId", "31,32",
                "starttime", "2030-05-06 08:00:00", "endtime", "2030-05-20 18:00:00"));
        form.setFormName("体检登记");
    }

    @Test
    public void columnsSavedForAFormShowOnItAgain() {
        OnlineFormItemActivity.actionStart(host, form);
        OnlineFormItemActivity activity = launch(OnlineFormItemActivity.class, shadowOf(host).getNextStartedActivity());
        // tvAdd1 adds a blank column row whose name field is etContent; the name is typed before
        // saving.
        activity.findViewById(R.id.tvAdd1).performClick();
        settle();
        ((EditText) activity.findViewById(R.id.etContent)).setText("身高");
        activity.findViewById(R.id.tvSave).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // A second launch proves the column was stored: the new activity can only show it by
        // loading it again, not from the first instance's views.
        OnlineFormItemActivity.actionStart(host, form);
        OnlineFormItemActivity again = launch(OnlineFormItemActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals("身高", ((EditText) again.findViewById(R.id.etContent)).getText().toString());
    }

    @Test
    public void dataEnteredForAStudentIsStored() {
        // Seeds exactly one required column, so the data screen has a single etValue field to
        // fill.
        save("/OA/SaveOnlineFormItem", "Id", "" + form.getId(), "itemlist", "[{\"itemName\":\"身高\",\"itemType\":0,\"isRequired\":true}]");
        // With a null student, the class and the student are chosen in the two dialogs that
        // follow.
        OnlineFormAddDataActivity.actionStart(host, form, null);
        OnlineFormAddDataActivity activity = launch(OnlineFormAddDataActivity.class, shadowOf(host).getNextStartedActivity());
        activity.findViewById(R.id.stvClass).performClick();
        settle();
        // The first class and then its first student are picked; the detail check below expects
        // that student to be user 101.
        pickFirst();
        activity.findViewById(R.id.stvUser).performClick();
        settle();
        pickFirst();
        ((EditText) activity.findViewById(R.id.etValue)).setText("152");
        activity.findViewById(R.id.tvSave).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The detail screen gets a student built by hand with only the id and name, so the value
        // it shows must come from the saved data.
        OnlineFormUser student = new OnlineFormUser();
        student.setUserId(101);
        student.setUserName("王小明");
        OnlineFormStudentDetailActivity.actionStart(host, form, student);
        OnlineFormStudentDetailActivity detail = launch(OnlineFormStudentDetailActivity.class, shadowOf(host).getNextStartedActivity());
        // texts gathers the text under llData, and it is passed as the assertion message so a
        // failure prints what was shown.
        String shown = texts(detail.findViewById(R.id.llData));
        assertTrue(shown, shown.contains("身高") && shown.contains("152"));
    }

    @Test
    public void studentsWithDataAreListedOnceEach() {
        // Student 101 gets two values and 102 gets one; a count of 2 rows shows the list groups by
        // student, not by value.
        saveDataOf101();
        save("/oa/SaveOnlineFormStudent", "formId", "" + form.getId(), "userId", "102",
                "list", "[{\"itemId\":" + columns()[0] + ",\"itemValue\":\"160\"}]");
        OnlineFormStudentListActivity.actionStart(host, form);
        OnlineFormStudentListActivity activity = launch(OnlineFormStudentListActivity.class, shadowOf(host).getNextStartedActivity());
        ListView list = (ListView) activity.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // The save sent only user ids, so the name and the code s001 on the first row must be
        // filled in by the backend.
        assertEquals("王小明", ((OnlineFormUser) list.getAdapter().getItem(0)).getUserName());
        assertEquals("s001", ((OnlineFormUser) list.getAdapter().getItem(0)).getUserCode());
    }

    @Test
    public void pickingOneOfTheFormsClassesListsOnlyItsStudents() {
        OnlineFormStudentListActivity activity = listOf101And104();
        activity.findViewById(R.id.stvType).performClick();
        settle();
        assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        // Picks the second entry, class 32, after which only student 104 remains.
        pick(1);
        ListView list = (ListView) activity.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("陈小燕", ((OnlineFormUser) list.getAdapter().getItem(0)).getUserName());
    }

    @Test
    public void searchingANameListsOnlyThatStudent() {
        OnlineFormStudentListActivity activity = listOf101And104();
        EditText search = (EditText) activity.findViewById(R.id.etSerarch);
        search.setText("小明");
        // Fires the keyboard's search action rather than a button, and the query matches only
        // student 101.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        ListView list = (ListView) activity.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("王小明", ((OnlineFormUser) list.getAdapter().getItem(0)).getUserName());
    }

    @Test
    public void editingAStudentsDataLoadsTheColumnsWithTheirValues() {
        saveDataOf101();
        OnlineFormUser student = new OnlineFormUser();
        student.setUserId(101);
        student.setUserName("王小明");
        OnlineFormAddDataActivity.actionStart(host, form, student);
        OnlineFormAddDataActivity activity = launch(OnlineFormAddDataActivity.class, shadowOf(host).getNextStartedActivity());
        // The field is prefilled with 152 from saveDataOf101; findViewById returns the first
        // etValue, which belongs to the first column.
        assertEquals("152", ((EditText) activity.findViewById(R.id.etValue)).getText().toString());
    }

    @Test
    public void aFormListsItsClosingTimeAndCountsAndEditsAsLoaded() {
        saveDataOf101();
        OnlineFormListActivity list = launch(OnlineFormListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.listView);
        // getView with a null convertView builds a detached row for reading. The fill count of 1
        // and the column count of 2 both come from saveDataOf101.
        String row = texts(rows.getAdapter().getView(0, null, rows));
        assertTrue(row, row.contains("截止时间：2030-05-20 18:00:00") && row.contains("填写人数：1") && row.contains("列数：2"));
        // The row's own item is handed to the edit screen, and saving it unchanged must still
        // succeed.
        OnlineFormAddActivity.actionStart(host, (OnlineForm) rows.getAdapter().getItem(0));
        OnlineFormAddActivity edit = launch(OnlineFormAddActivity.class, shadowOf(host).getNextStartedActivity());
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormsMakerIsOfferedItsColumnsAndItsEditAndDeleteMenu() {
        // With no data saved, row 0 is the form made in setUp by this teacher, and its column link
        // and more-menu icon must both be visible.
        ListView rows = (ListView) launch(OnlineFormListActivity.class).findViewById(R.id.listView);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvItem).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivMore).getVisibility());
    }

    /** Two columns, of which the first is filled in for student 101 (王小明). */
    private void saveDataOf101() {
        // Column ids are given by the backend, so they are fetched after saving. The second value
        // is an empty string, leaving one of the two columns filled.
        save("/OA/SaveOnlineFormItem", "Id", "" + form.getId(),
                "itemlist", "[{\"itemName\":\"身高\",\"itemType\":0},{\"itemName\":\"视力\",\"itemType\":0}]");
        long[] ids = columns();
        save("/oa/SaveOnlineFormStudent", "formId", "" + form.getId(), "userId", "101", "list",
                "[{\"itemId\":" + ids[0] + ",\"itemValue\":\"152\"},{\"itemId\":" + ids[1] + ",\"itemValue\":\"\"}]");
    }

    /** The student list of the form once 王小明 (class 31) and 陈小燕 (class 32) have data. */
    private OnlineFormStudentListActivity listOf101And104() {
        // The list is checked for two rows before it is returned, so every caller starts from the
        // same known state.
        saveDataOf101();
        save("/oa/SaveOnlineFormStudent", "formId", "" + form.getId(), "userId", "104",
                "list", "[{\"itemId\":" + columns()[0] + ",\"itemValue\":\"148\"}]");
        OnlineFormStudentListActivity.actionStart(host, form);
        OnlineFormStudentListActivity activity = launch(OnlineFormStudentListActivity.class, shadowOf(host).getNextStartedActivity());
        assertEquals(2, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
        return activity;
    }

    private long[] columns() {
        // Reads the form's column list and returns the first two ids; with fewer than two columns,
        // getJSONObject(1) throws instead of returning.
        JSONArray items = JSON.parseObject(post("/oa/GetOnlineFormItemList", "formId=" + form.getId())).getJSONArray("data");
        return new long[]{items.getJSONObject(0).getLongValue("id"), items.getJSONObject(1).getLongValue("id")};
    }

    private static void pickFirst() {
        pick(0);
    }

    private static void pick(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checks the row with a null view, then confirms with the positive button; the choice
        // applies only after both steps. The index is passed as both position and id.
        dialog.getListView().performItemClick(null, which, which);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }
}
