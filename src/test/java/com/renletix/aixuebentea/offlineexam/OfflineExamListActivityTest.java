/*
 * Drives the offline-exam screens as a signed-in teacher. addExam fills the add form through its
 * own subject and date dialogs and saves it. The tests then read that exam from the list, edit it,
 * enter scores, and check the per-student and count views. Each test that needs an exam builds it
 * again with addExam and treats the list's first row as that exam. The row's OfflineExam is passed
 * under ConstantsUtil.BUNDLE to the edit, score and student screens. The last test saves a blank
 * form and expects a refusal.
 */
package com.renletix.aixuebentea.offlineexam;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.offlineexam.OfflineExam;
import com.renletix.aixuebentea.ui.offlineexam.OfflineExamAddActivity;
import com.renletix.aixuebentea.ui.offlineexam.OfflineExamListActivity;
import com.renletix.aixuebentea.ui.offlineexam.OfflineExamScoreActivity;
import com.renletix.aixuebentea.ui.offlineexam.OfflineExamStudentActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfflineExamListActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    /**
     * Joins the text under the activity's content view so assertions can search it with contains.
     */
    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    /**
     * Puts the given exam in the intent before launching. addExam passes null to get a blank form
     * for a new exam, and the edit test passes a list item to edit that exam.
     */
    private static OfflineExamAddActivity edit(OfflineExam exam) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineExamAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, exam);
        return launch(OfflineExamAddActivity.class, intent);
    }

    /** Makes 第一次月考 (数学, 2030-05-06) on the add screen, as the teacher does. */
    private static void addExam() {
        // Starts from a blank form: the title is typed, and the subject and date are picked
        // through their dialogs.
        OfflineExamAddActivity add = edit(null);
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("第一次月考");
        add.findViewById(R.id.stvSubject).performClick();
        settle();
        // The subject picker is taken as the most recent dialog, and the item at position 1 is
        // clicked before OK. The list test expects the row's subject cell to match this pick.
        AlertDialog subjects = (AlertDialog) ShadowDialog.getLatestDialog();
        subjects.getListView().performItemClick(null, 1, 1);
        subjects.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        add.findViewById(R.id.stvExamTime).performClick();
        settle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 here means May and the list must show 2030-05-06.
        date.updateDate(2030, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // Save comes last so the form holds the title, subject and date together. The success
        // toast is checked here so that every caller starts from a saved exam.
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExamMadeOnTheAddScreenListsWithItsSubjectAndTime() {
        addExam();
        OfflineExamListActivity activity = launch(OfflineExamListActivity.class);
        // Position 0 is taken to be the exam that was just added.
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        View row = listView.getAdapter().getView(0, null, listView);
        // The subject cell is expected to hold only the first character of the subject name.
        assertEquals("数", ((TextView) row.findViewById(R.id.tvSubjectName)).getText().toString());
        assertTrue(texts(row), texts(row).contains("第一次月考") && texts(row).contains("考试时间：2030-05-06"));
    }

    @Test
    public void editingAnExamReachesTheStandInAndShowsOnReturn() {
        addExam();
        OfflineExamListActivity list = launch(OfflineExamListActivity.class);
        ListView listView = (ListView) list.findViewById(R.id.listview);
        // Passes the list's own item, so the editor starts from the stored exam rather than a
        // blank form.
        OfflineExamAddActivity add = edit((OfflineExam) listView.getAdapter().getItem(0));
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("第二次月考");
        add.findViewById(R.id.llSave).performClick();
        settle();
        // A successful edit closes the editor, after which both the stored list and the list
        // screen are checked.
        assertTrue(add.isFinishing());
        // Reads the exam list straight through the request helper, without going through any
        // screen.
        String stored = post("/offlineexam/GetOfflineExamList", "pageIndex=1&pageSize=10");
        assertTrue(stored, stored.contains("第二次月考"));
        // The list activity was launched before the edit and is not relaunched, so this passes
        // only if it refreshes on its own after the editor closes.
        assertTrue(shown(list), shown(list).contains("第二次月考"));
    }

    @Test
    public void scoresEnteredForTheFirstGroupsStudentsListUnderTheExam() {
        addExam();
        ListView exams = (ListView) launch(OfflineExamListActivity.class).findViewById(R.id.listview);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineExamScoreActivity.class);
        // The first exam row is handed to the score screen, and the same item is later handed to
        // the student screen.
        intent.putExtra(ConstantsUtil.BUNDLE, (OfflineExam) exams.getAdapter().getItem(0));
        OfflineExamScoreActivity score = launch(OfflineExamScoreActivity.class, intent);
        ListView students = (ListView) score.findViewById(R.id.listview);
        // Row 0 is the first listed student, and its score field is filled on the view the adapter
        // builds before saving.
        View row = students.getAdapter().getView(0, null, students);
        assertTrue(texts(row), texts(row).contains("王小明"));
        ((EditText) row.findViewById(R.id.etScore)).setText("95");
        score.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        intent = new Intent(RuntimeEnvironment.getApplication(), OfflineExamStudentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (OfflineExam) exams.getAdapter().getItem(0));
        ListView scored = (ListView) launch(OfflineExamStudentActivity.class, intent).findViewById(R.id.listview);
        row = scored.getAdapter().getView(0, null, scored);
        assertTrue(texts(row), texts(row).contains("王小明") && texts(row).contains("分数：95"));
    }

    @Test
    public void scoresEnteredForTwoOfThreeStudentsCountTwoOnTheReloadedList() {
        addExam();
        ListView exams = (ListView) launch(OfflineExamListActivity.class).findViewById(R.id.listview);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OfflineExamScoreActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (OfflineExam) exams.getAdapter().getItem(0));
        OfflineExamScoreActivity score = launch(OfflineExamScoreActivity.class, intent);
        ListView students = (ListView) score.findViewById(R.id.listview);
        // Three students are expected but only the first two get scores, so the list must count 2,
        // not 3.
        assertEquals(3, students.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            ((EditText) students.getAdapter().getView(i, null, students).findViewById(R.id.etScore)).setText(i == 0 ? "95" : "88");
        }
        score.findViewById(R.id.llSave).performClick();
        settle();
        // The list is relaunched after saving so that the count is read from a fresh load.
        exams = (ListView) launch(OfflineExamListActivity.class).findViewById(R.id.listview);
        View row = exams.getAdapter().getView(0, null, exams);
        assertEquals("录入分数学生数：2", ((TextView) row.findViewById(R.id.tvCount)).getText().toString());
    }

    @Test
    public void anExamWithoutNameIsRefused() {
        OfflineExamAddActivity add = edit(null);
        // Saving a blank form must show the name prompt and keep the form open.
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
