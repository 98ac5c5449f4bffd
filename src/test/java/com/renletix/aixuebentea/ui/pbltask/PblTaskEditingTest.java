/*
 * Covers PBL task and item editing, publishing and deleting, plus the counts and teacher replies
 * on students' hand-ins. setUp signs in, builds a bare Activity as the caller, and saves one task
 * and one item, keeping the ids that save returns. Each test calls a screen's actionStart on the
 * caller, launches the intent it started, works its views and dialogs, settles, and then reads
 * records back with post. Helpers pick popup menu entries, answer started picker screens with a
 * result, and gather the text of every list row.
 */
package com.renletix.aixuebentea.ui.pbltask;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.pbltask.PblTask;
import com.renletix.aixuebentea.model.pbltask.PblTaskItem;
import com.renletix.aixuebentea.model.pbltask.PblTaskItemFeedback;
import com.renletix.aixuebentea.model.task.TaskQuestion;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;

/** Saving, editing and deleting PBL tasks and their items, and the teacher's mark and reply. */
@RunWith(RobolectricTestRunner.class)
public class PblTaskEditingTest {
    /**
     * Bare host activity; tests read the intents it starts from its shadow.
     */
    private Activity caller;
    /**
     * Holds the name set here and the id the save returned, which is enough for the actionStart
     * calls below.
     */
    private PblTask task;
    private PblTaskItem item;

    @Before
    public void setUp() {
        signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        task = new PblTask();
        task.setName("校园植物调查");
        // posted as PblTaskAddActivity posts it: subject, folder and teachers by code and id only
        task.setId(save("/pblTask/Save", "name", task.getName(), "SubjectCodeItem[0]", "02",
                "folderId", "81", "duration", "2周", "TeacherId[0]", "3",
                "questionContent", "调查校园植物", "knowledge", "植物分类", "skill", "观察", "values", "爱护自然"));
        // Tied to the task through the task id returned by the save above.
        item = new PblTaskItem();
        item.setTaskId(task.getId());
        item.setName("采集标本");
        // answerType is posted as the string "0" like every other field; the returned id is what
        // later lookups use.
        item.setId(save("/pblTask/SaveTaskItem", "taskId", "" + task.getId(), "name", item.getName(),
                "content", "采集五种叶子", "answerType", "0"));
    }

    /**
     * Returns the "data" object for the id. After a delete, the tests expect its name to read
     * null.
     */
    private static JSONObject detail(String path, long id) {
        return JSON.parseObject(post(path, "id=" + id)).getJSONObject("data");
    }

    /** Taps the popup menu entry with the title, then "yes" on the confirm dialog. */
    private static void pickAndConfirm(String title) {
        // The most recent popup's content view is the operation menu. Its entries are AdapterItem
        // objects matched by exact title.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (title.equals(((AdapterItem) menu.getAdapter().getItem(i)).getTitle())) {
                // A null view and row id 0 are enough to fire the menu's item listener. The
                // confirm dialog it raises is then accepted.
                menu.performItemClick(null, i, 0);
                ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                settle();
                return;
            }
        }
        // Reached only when no entry matched, so a renamed entry fails loudly instead of skipping
        // the action.
        fail("no menu entry " + title);
    }

    /** Taps the row, then answers the screen it opened as that screen does (RESULT_OK, extra under BUNDLE). */
    private static void pick(Activity screen, int row, Serializable result) {
        // The row must start an activity for a result. That intent is answered with RESULT_OK and
        // the value under ConstantsUtil.BUNDLE, so the screen handles it as it would a real pick.
        screen.findViewById(row).performClick();
        settle();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(ConstantsUtil.BUNDLE, result));
        // A second settle lets work triggered by the delivered result finish.
        settle();
    }

    /** What every row of the list shows, laid out or not. */
    private static String listed(ListView list) {
        StringBuilder rows = new StringBuilder();
        // getView with no convert view builds every row, including those never laid out, which
        // getChildAt would miss.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows.toString();
    }

    /** Presses OK on the latest dialog. */
    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dialog's callback run before the next dialog is fetched.
        settle();
    }

    @Test
    public void aNewTaskFilledThroughItsPickersIsSavedAndShowsInTheList() {
        PblTaskAddActivity.actionStart(caller);
        PblTaskAddActivity add = launch(PblTaskAddActivity.class, shadowOf(caller).getNextStartedActivity());
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("校园水质调查");
        ((EditText) add.findViewById(R.id.etDuration)).setText("3周");
        // Opens a date picker and, after OK, a time picker. The month argument of updateDate is
        // zero-based, so 2 shows up as 03 in the saved text checked below.
        add.findViewById(R.id.stvStartTime).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2027, 2, 1);
        ok();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(8, 30);
        ok();
        // The picker's result is an ArrayList of users, which is Serializable as pick requires.
        User teacher = new User();
        teacher.setId(3);
        teacher.setName("李老师");
        ArrayList<User> teachers = new ArrayList<>();
        teachers.add(teacher);
        pick(add, R.id.stvTeacher, teachers);
        // Content, knowledge, skill and values each come back from their editor screens as HTML
        // text.
        pick(add, R.id.llAddContent, "<p>河水为什么变浑</p>");
        pick(add, R.id.llAddKnowledge, "<p>水的净化</p>");
        pick(add, R.id.llAddSkill, "<p>取样检测</p>");
        pick(add, R.id.llAddValue, "<p>保护水源</p>");
        add.findViewById(R.id.llSave).performClick();
        settle();
        // A finishing screen means the save went through; the refusal test shows a refused save
        // leaves it open.
        assertTrue(add.isFinishing());

        String saved = JSON.parseObject(post("/pblTask/GetPblTaskList", "pageIndex=1&pageSize=10"))
                .getJSONObject("data").getJSONArray("list").toJSONString();
        assertTrue(saved, saved.contains("校园水质调查") && saved.contains("2027-03-01 08:30"));
        // After saving, the add screen starts the task list, and launching that intent must show
        // the new title.
        PblTaskListActivity list = launch(PblTaskListActivity.class, shadowOf(add).getNextStartedActivity());
        assertTrue(listed((ListView) list.findViewById(R.id.listview)).contains("校园水质调查"));
    }

    @Test
    public void aNewTaskItemWithItsContentAndAnswerTypesIsSavedAndShowsInTheTask() {
        PblTaskActivity.actionStart(caller, task);
        PblTaskActivity screen = launch(PblTaskActivity.class, shadowOf(caller).getNextStartedActivity());
        screen.findViewById(R.id.tvAddItem).performClick();
        PblTaskItemEditActivity edit = launch(PblTaskItemEditActivity.class, shadowOf(screen).getNextStartedActivity());
        ((SuperTextView) edit.findViewById(R.id.stvTitle)).setCenterEditString("撰写报告");
        pick(edit, R.id.stvContent, "<p>整理调查结果</p>");
        edit.findViewById(R.id.stvAnswerType).performClick();
        // The answer-type dialog takes several choices. Rows 0 and 3 are checked before OK, which
        // must be saved as answerTypeItem ["0","3"].
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 3, 0);
        ok();
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(edit.isFinishing());
        String saved = post("/pblTask/GetTaskItemList", "id=" + task.getId());
        assertTrue(saved, saved.contains("整理调查结果") && saved.contains("\"answerTypeItem\":[\"0\",\"3\"]"));
        // The task screen's list must show the new item without being launched again.
        assertTrue(listed((ListView) screen.findViewById(R.id.listView)).contains("撰写报告"));
    }

    @Test
    public void editingATaskSavesTheNewTitleToTheStandIn() {
        // Passing the saved task opens the screen on it, so saving stores a new name on the
        // existing id instead of making a new task.
        PblTaskAddActivity.actionStart(caller, task);
        PblTaskAddActivity add = launch(PblTaskAddActivity.class, shadowOf(caller).getNextStartedActivity());
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("校园动物调查");
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("校园动物调查", detail("/pblTask/GetPblTaskDetail", task.getId()).getString("name"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void publishingToAClassPublishesTheTaskAndItsReportListsTheClassStudents() {
        PblTaskUserActivity.actionStart(caller, task, true);
        PblTaskUserActivity publish = launch(PblTaskUserActivity.class, shadowOf(caller).getNextStartedActivity());
        ((ViewGroup) publish.findViewById(R.id.ftlAllGroup)).getChildAt(0).performClick();
        // The first entry of ftlAllGroup was clicked to choose a class. Publishing must toast
        // success and set isPublished on the task.
        publish.findViewById(R.id.tvPublish).performClick();
        settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail("/pblTask/GetPblTaskDetail", task.getId()).getBooleanValue("isPublished"));

        PblTaskReportActivity.actionStart(caller, task);
        PblTaskReportActivity report = launch(PblTaskReportActivity.class, shadowOf(caller).getNextStartedActivity());
        // The report's rows must include a student of the chosen class as held by the backend.
        String shown = listed((ListView) report.findViewById(R.id.listview));
        assertTrue(shown, shown.contains("王小明"));
    }

    @Test
    public void theAddScreenRefusesANewTaskWithoutTitleOrDuration() {
        PblTaskAddActivity.actionStart(caller);
        PblTaskAddActivity add = launch(PblTaskAddActivity.class, shadowOf(caller).getNextStartedActivity());
        // Title is checked before duration. With nothing filled in, the title message comes first;
        // filling the title moves the refusal to the duration message.
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("校园动物调查");
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入任务时长", ShadowToast.getTextOfLatestToast());
        // Both refusals leave the screen open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void deletingATaskFromTheListRemovesItFromTheStandIn() {
        PblTaskListActivity.actionStart(caller);
        PblTaskListActivity list = launch(PblTaskListActivity.class, shadowOf(caller).getNextStartedActivity());
        ((ListView) list.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.imgOperate).performClick();
        // The first row's imgOperate opened the operation menu. Choosing delete and confirming
        // must remove the task, so its detail then has no name.
        pickAndConfirm("删除");
        assertNull(detail("/pblTask/GetPblTaskDetail", task.getId()).getString("name"));
    }

    @Test
    public void editingATaskItemSavesTheNewTitleAndAnEmptyTitleIsRefused() {
        PblTaskItemEditActivity.actionStart(caller, item);
        PblTaskItemEditActivity edit = launch(PblTaskItemEditActivity.class, shadowOf(caller).getNextStartedActivity());
        SuperTextView title = (SuperTextView) edit.findViewById(R.id.stvTitle);
        // An empty title must be refused before any save is posted.
        title.setCenterEditString("");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入任务项标题", ShadowToast.getTextOfLatestToast());

        title.setCenterEditString("压制标本");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("压制标本", detail("/pblTask/GetTaskItem", item.getId()).getString("name"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void deletingATaskItemRemovesItFromTheStandIn() {
        PblTaskActivity.actionStart(caller, task);
        PblTaskActivity screen = launch(PblTaskActivity.class, shadowOf(caller).getNextStartedActivity());
        ((ListView) screen.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.imgOperate).performClick();
        // Same menu flow as the task list, applied to the first item row of the task screen.
        pickAndConfirm("删除");
        assertNull(detail("/pblTask/GetTaskItem", item.getId()).getString("name"));
    }

    @Test
    public void anItemsRowAndScreensCountWhatTheStudentsHandedIn() {
        // the student app: 王小明 and 李小红 hand in results, 李小红 asks a question, 王小明 evaluates himself
        long first = save("/pblTask/SaveTaskItemFeedback", "taskId", "" + task.getId(), "taskItemId", "" + item.getId(),
                "userId", "101", "content", "采集了五种叶子", "markStatus", "0");
        save("/pblTask/SaveTaskItemFeedback", "taskId", "" + task.getId(), "taskItemId", "" + item.getId(),
                "userId", "102", "content", "采集了三种叶子", "markStatus", "0");
        save("/pblTask/SaveTaskItemQuestion", "taskId", "" + task.getId(), "taskItemId", "" + item.getId(),
                "userId", "102", "askContent", "叶子要晒干吗？", "isAnswered", "false");
        save("/pblTask/SaveSelfMarkStudent", "taskId", "" + task.getId(), "taskItemId", "" + item.getId(),
                "userId", "101", "score", "8");
        // the teacher checks 王小明's result, as the result screen posts it
        post("/pblTask/MarkTaskItemFeedback", "id=" + first + "&MarkStatus=1&StudentAnswerInfo=完成了采集&StudentAnswerDetail=标本完整");
        // The saves above leave two results with one marked by the teacher's post, and one
        // unanswered question. The first item row must therefore read 1/2 for results and 0/1 for
        // questions.
        PblTaskActivity.actionStart(caller, task);
        ListView items = findList(launch(PblTaskActivity.class, shadowOf(caller).getNextStartedActivity()).getWindow().getDecorView());
        // The first row is built directly, so the check does not wait on layout.
        String row = texts(items.getAdapter().getView(0, null, items));
        assertTrue(row, row.contains("成果:1/2"));
        assertTrue(row, row.contains("问题:0/1"));

        PblTaskItemFeedbackListActivity.actionStart(caller, item);
        Activity results = launch(PblTaskItemFeedbackListActivity.class, shadowOf(caller).getNextStartedActivity());
        String shown = texts(results.getWindow().getDecorView());
        // The pending tab counts the one unmarked result, and its student is listed there.
        assertTrue(shown, shown.contains("待检查(1)"));
        assertTrue(shown, shown.contains("李小红"));

        PblTaskItemSelfMarkActivity.actionStart(caller, item);
        shown = texts(launch(PblTaskItemSelfMarkActivity.class, shadowOf(caller).getNextStartedActivity()).getWindow().getDecorView());
        // One self-evaluation was saved, so the self-marked count is 1.
        assertTrue(shown, shown.contains("已自评(1)"));
    }

    private static ListView findList(android.view.View root) {
        // Returns the first ListView found under the root by TestSupport.find, so no list id is
        // needed.
        return (ListView) com.renletix.aixuebentea.TestSupport.find(root, v -> v instanceof ListView);
    }

    @Test
    public void aHandInsRowAndDetailShowWhenItWasHandedIn() {
        // the student app: 王小明 hands in a result
        PblTaskItemFeedback feedback = new PblTaskItemFeedback();
        feedback.setId(save("/pblTask/SaveTaskItemFeedback", "taskId", "" + task.getId(), "taskItemId", "" + item.getId(),
                "userId", "101", "content", "采集了五种叶子", "markStatus", "0"));
        // Both the row and the detail must show the current date in LocalDate's ISO text form.
        String today = java.time.LocalDate.now().toString();
        PblTaskItemFeedbackListActivity.actionStart(caller, item);
        ListView results = findList(launch(PblTaskItemFeedbackListActivity.class, shadowOf(caller).getNextStartedActivity()).getWindow().getDecorView());
        String row = texts(results.getAdapter().getView(0, null, results));
        assertTrue(row, row.contains(today));

        // The feedback object carries only the id returned by the save.
        PblTaskItemFeedbackDetailActivity.actionStart(caller, item, feedback);
        String shown = texts(launch(PblTaskItemFeedbackDetailActivity.class, shadowOf(caller).getNextStartedActivity()).getWindow().getDecorView());
        assertTrue(shown, shown.contains(today));
    }

    @Test
    public void markingAFeedbackSendsTheTeachersNotesToTheStandIn() {
        PblTaskItemFeedback feedback = new PblTaskItemFeedback();
        // Saved with just the item id, content and student name, which is enough for the detail
        // screen to open.
        feedback.setId(save("/pblTask/SaveTaskItemFeedback", "taskItemId", "" + item.getId(),
                "content", "采集了五种叶子", "userName", "王小明"));
        PblTaskItemFeedbackDetailActivity.actionStart(caller, item, feedback);
        PblTaskItemFeedbackDetailActivity screen = launch(PblTaskItemFeedbackDetailActivity.class,
                shadowOf(caller).getNextStartedActivity());
        ((MultiLineEditText) screen.findViewById(R.id.mleStudentAnswerInfo)).setContentText("完成得很好");
        ((MultiLineEditText) screen.findViewById(R.id.mleStudentAnswerDetail)).setContentText("标本完整");
        // llReply sends both notes; only the info note is read back.
        screen.findViewById(R.id.llReply).performClick();
        settle();
        JSONObject marked = detail("/pblTask/GetTaskItemFeedbackDetail", feedback.getId());
        assertEquals("完成得很好", marked.getString("studentAnswerInfo"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void replyingToAQuestionSendsTheAnswerToTheStandIn() {
        TaskQuestion question = new TaskQuestion();
        question.setAskContent("标本怎么保存？");
        question.setId(save("/pblTask/SaveTaskItemQuestion", "taskItemId", "" + item.getId(),
                "askContent", question.getAskContent()));
        // Opens the question screen from the recorded intent, and that screen is then launched for
        // real.
        PblTaskItemQuestionDetailActivity.actionStartForResult(caller, question, 0, 1);
        PblTaskItemQuestionDetailActivity screen = launch(PblTaskItemQuestionDetailActivity.class,
                shadowOf(caller).getNextStartedActivity());
        ((MultiLineEditText) screen.findViewById(R.id.mleReplyContent)).setContentText("夹在书里压平");
        screen.findViewById(R.id.llReplyBtn).performClick();
        settle();
        // The reply text must be stored as the question's answerContent, and the screen must close
        // afterward.
        assertEquals("夹在书里压平", detail("/pblTask/GetTaskItemQuestionDetail", question.getId()).getString("answerContent"));
        assertTrue(screen.isFinishing());
    }
}
