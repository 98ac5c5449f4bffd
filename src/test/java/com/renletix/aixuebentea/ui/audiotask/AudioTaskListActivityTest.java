/*
 * Exercises the audio-task screens used for reading assignments: the task list, the per-student
 * list of a task, the task editor and one student's feedback screen. Each test first stores tasks,
 * student records and scored feedback through TestSupport.save, which returns the new record's id,
 * and then launches a screen and reads rows straight from its adapter. The editor test shows the
 * order of checks on save, title then order then each content line, and that a listed task can be
 * opened and saved again unchanged. The helper at the end opens the feedback screen for student 7.
 */
package com.renletix.aixuebentea.ui.audiotask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.audiotask.AudioTask;
import com.renletix.aixuebentea.model.audiotask.AudioTaskUser;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs every screen in Robolectric under the teacher signed in by setUp.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioTaskListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsTheAudioTasksFromTheStandIn() {
        // A single task with mode 0 and a repeat count of 3, so the list shows exactly one row.
        TestSupport.save("/audioTask/Save", "title", "课文朗读", "count", "3", "mode", "0");
        AudioTaskListActivity activity = TestSupport.launch(AudioTaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AudioTaskListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        // The list is loaded by the time launch returns, so the count can be read without a layout
        // pass.
        assertEquals(1, list.getAdapter().getCount());
        // getView with no recycled view builds the first row directly from the adapter's data.
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("课文朗读"));
        // The repeat count of 3 appears in the row's text.
        assertTrue(row, row.contains("循环3次"));
        // the mode the editor posted, by its name
        assertTrue(row, row.contains("任务循环"));
    }

    @Test
    public void aStudentsRowShowsTheirCodeClassAndScore() {
        AudioTask task = new AudioTask();
        // The id returned by the save is reused below, so the student record and the feedback
        // belong to this task.
        task.setId(TestSupport.save("/audioTask/Save", "title", "课文朗读", "mode", "0"));
        task.setTitle("课文朗读");
        // the student app: 王小明 reads both sentences
        TestSupport.save("/audioTask/SaveAudioTaskStudent", "audioTaskId", "" + task.getId(), "userId", "101",
                "isFinish", "true");
        // Two sentences scored 92 and 88; the row's expected 90 below equals their mean.
        TestSupport.save("/audioTask/SaveFeedback", "audioTaskId", "" + task.getId(), "userId", "101",
                "number", "1", "content", "床前明月光", "overall", "92");
        TestSupport.save("/audioTask/SaveFeedback", "audioTaskId", "" + task.getId(), "userId", "101",
                "number", "2", "content", "疑是地上霜", "overall", "88");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioTaskUserListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        // The per-student list takes the task under ConstantsUtil.BUNDLE.
        ListView list = TestSupport.launch(AudioTaskUserListActivity.class, intent).findViewById(R.id.listview);

        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("s001"));
        assertTrue(row, row.contains("初一(1)班"));
        // Besides the score, the row shows the student's account code and class, which come from
        // user 101's record in the test data rather than from anything saved here.
        assertTrue(row, row.contains("综合评分：90"));
    }

    @Test
    public void aNewTaskIsRefusedWithoutOrderOrContentThenSavedToTheList() {
        AudioTaskAddActivity add = TestSupport.launch(AudioTaskAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AudioTaskAddActivity.class));
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("古诗朗读");

        // Only the title is filled, so the first refusal is for the missing order.
        add.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        // Refused for the missing order, before any content is checked.
        assertEquals("请输入排序", ShadowToast.getTextOfLatestToast());
        ((SuperTextView) add.findViewById(R.id.stvOrder)).setCenterEditString("1");
        // With the order set, the next refusal is for the first content line, numbered 1 in the
        // message.
        add.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        // The editor stays open while anything is missing.
        assertEquals("请输入第1个评测内容", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // The editor starts with one empty content row, and its edit box is reached through a view
        // built from the adapter.
        ListView contents = add.findViewById(R.id.listView);
        ((EditText) contents.getAdapter().getView(0, null, contents).findViewById(R.id.mleReplyContent)).setText("床前明月光");
        add.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        // A complete task saves and closes the editor.
        assertTrue(add.isFinishing());

        AudioTaskListActivity list = TestSupport.launch(AudioTaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AudioTaskListActivity.class));
        // A fresh list screen reads back the saved task as its only row.
        ListView rows = list.findViewById(R.id.listview);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(TestSupport.texts(rows.getAdapter().getView(0, null, rows)).contains("古诗朗读"));

        // editing the listed task keeps its send date and contents, so it saves again as it stands
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), AudioTaskAddActivity.class);
        edit.putExtra(ConstantsUtil.BUNDLE, (AudioTask) rows.getAdapter().getItem(0));
        AudioTaskAddActivity editor = TestSupport.launch(AudioTaskAddActivity.class, edit);
        // The expected date is read from the first editor, which set the send date when the task
        // was created.
        String date = ((SuperTextView) add.findViewById(R.id.stvSendDate)).getRightString();
        assertEquals(date, ((SuperTextView) editor.findViewById(R.id.stvSendDate)).getRightString());
        editor.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aStudentsFeedbackScreenShowsTheirScoredAttempts() {
        AudioTask task = new AudioTask();
        // No feedback is saved for the task beyond the two below, so the screen shows only what is
        // stored here.
        task.setId(TestSupport.save("/audioTask/Save", "title", "课文朗读"));
        task.setTitle("课文朗读");
        TestSupport.save("/audioTask/SaveFeedback", "audioTaskId", "" + task.getId(), "userId", "7",
                "number", "1", "content", "床前明月光", "overall", "92");
        TestSupport.save("/audioTask/SaveFeedback", "audioTaskId", "" + task.getId(), "userId", "8",
                "number", "1", "content", "疑是地上霜", "overall", "60");
        // Opened for user 7, so user 8's attempt must not appear.
        AudioTaskUserFeedbackActivity activity = openLiMingsFeedback(task);

        ListView list = activity.findViewById(R.id.listview);
        // One attempt remains once user 8's row is excluded.
        assertEquals(1, list.getAdapter().getCount());
        String row = TestSupport.texts(list.getChildAt(0));
        assertTrue(row, row.contains("床前明月光"));
        assertTrue(row, row.contains("综合评分：92"));
    }

    @Test
    public void pullingTheFeedbackListDownShowsANewAttempt() {
        AudioTask task = new AudioTask();
        task.setId(TestSupport.save("/audioTask/Save", "title", "课文朗读"));
        task.setTitle("课文朗读");
        TestSupport.save("/audioTask/SaveFeedback", "audioTaskId", "" + task.getId(), "userId", "7",
                "number", "1", "content", "床前明月光", "overall", "92");
        // The screen is opened while user 7 has one attempt, so the list starts with a single row.
        AudioTaskUserFeedbackActivity activity = openLiMingsFeedback(task);
        // Saved after the screen has loaded, so it only shows up if the list is reloaded.
        TestSupport.save("/audioTask/SaveFeedback", "audioTaskId", "" + task.getId(), "userId", "7",
                "number", "2", "content", "举头望明月", "overall", "88");

        ((RefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        TestSupport.settle();

        ListView list = activity.findViewById(R.id.listview);
        // The pull-down refresh reloads the list, which now holds both attempts.
        assertEquals(2, list.getAdapter().getCount());
    }

    /**
     * Builds student 7 as an AudioTaskUser and opens the feedback screen for it and the given
     * task.
     */
    private static AudioTaskUserFeedbackActivity openLiMingsFeedback(AudioTask task) {
        AudioTaskUser student = new AudioTaskUser();
        // Matches the userId 7 used in the feedback saved by the tests above.
        student.setUserId(7);
        student.setUserName("李明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioTaskUserFeedbackActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        // The screen needs both the task under BUNDLE and the student under BUNDLE_USER.
        intent.putExtra(ConstantsUtil.BUNDLE_USER, student);
        return TestSupport.launch(AudioTaskUserFeedbackActivity.class, intent);
    }
}
