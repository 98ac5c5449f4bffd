package com.renletix.aixuebentea.ui.pbltask;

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
import com.renletix.aixuebentea.model.pbltask.PblTask;
import com.renletix.aixuebentea.model.pbltask.PblTaskItem;
import com.renletix.aixuebentea.model.pbltask.PblTaskItemFeedback;
import com.renletix.aixuebentea.model.task.TaskQuestion;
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
import org.robolectric.shadows.ShadowToast;

/** Saving, editing and deleting PBL tasks and their items, and the teacher's mark and reply. */
@RunWith(RobolectricTestRunner.class)
public class PblTaskEditingTest {
    private Activity caller;
    private PblTask task;
    private PblTaskItem item;

    @Before
    public void setUp() {
        signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        task = new PblTask();
        task.setName("校园植物调查");
        task.setId(save("/pblTask/Save", "name", task.getName(), "subjectCode", "SW", "subjectName", "生物",
                "folderId", "1", "folderName", "我的文件夹", "duration", "2周",
                "teacherList", "[{\"teacherId\":5,\"teacherName\":\"李老师\"}]",
                "questionContent", "调查校园植物", "knowledge", "植物分类", "skill", "观察", "values", "爱护自然"));
        item = new PblTaskItem();
        item.setTaskId(task.getId());
        item.setName("采集标本");
        item.setId(save("/pblTask/SaveTaskItem", "taskId", "" + task.getId(), "name", item.getName(),
                "content", "采集五种叶子", "answerType", "0"));
    }

    private static JSONObject detail(String path, long id) {
        return JSON.parseObject(post(path, "id=" + id)).getJSONObject("data");
    }

    /** Taps the popup menu entry with the title, then "yes" on the confirm dialog. */
    private static void pickAndConfirm(String title) {
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (title.equals(((AdapterItem) menu.getAdapter().getItem(i)).getTitle())) {
                menu.performItemClick(null, i, 0);
                ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                settle();
                return;
            }
        }
        fail("no menu entry " + title);
    }

    @Test
    public void editingATaskSavesTheNewTitleToTheStandIn() {
        PblTaskAddActivity.actionStart(caller, task);
        PblTaskAddActivity add = launch(PblTaskAddActivity.class, shadowOf(caller).getNextStartedActivity());
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("校园动物调查");
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("校园动物调查", detail("/pblTask/GetPblTaskDetail", task.getId()).getString("name"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void theAddScreenRefusesANewTaskWithoutTitleOrDuration() {
        PblTaskAddActivity.actionStart(caller);
        PblTaskAddActivity add = launch(PblTaskAddActivity.class, shadowOf(caller).getNextStartedActivity());
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("校园动物调查");
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入任务时长", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void deletingATaskFromTheListRemovesItFromTheStandIn() {
        PblTaskListActivity.actionStart(caller);
        PblTaskListActivity list = launch(PblTaskListActivity.class, shadowOf(caller).getNextStartedActivity());
        ((ListView) list.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.imgOperate).performClick();
        pickAndConfirm("删除");
        assertNull(detail("/pblTask/GetPblTaskDetail", task.getId()).getString("name"));
    }

    @Test
    public void editingATaskItemSavesTheNewTitleAndAnEmptyTitleIsRefused() {
        PblTaskItemEditActivity.actionStart(caller, item);
        PblTaskItemEditActivity edit = launch(PblTaskItemEditActivity.class, shadowOf(caller).getNextStartedActivity());
        SuperTextView title = (SuperTextView) edit.findViewById(R.id.stvTitle);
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
        pickAndConfirm("删除");
        assertNull(detail("/pblTask/GetTaskItem", item.getId()).getString("name"));
    }

    @Test
    public void markingAFeedbackSendsTheTeachersNotesToTheStandIn() {
        PblTaskItemFeedback feedback = new PblTaskItemFeedback();
        feedback.setId(save("/pblTask/SaveTaskItemFeedback", "taskItemId", "" + item.getId(),
                "content", "采集了五种叶子", "userName", "王小明"));
        PblTaskItemFeedbackDetailActivity.actionStart(caller, item, feedback);
        PblTaskItemFeedbackDetailActivity screen = launch(PblTaskItemFeedbackDetailActivity.class,
                shadowOf(caller).getNextStartedActivity());
        ((MultiLineEditText) screen.findViewById(R.id.mleStudentAnswerInfo)).setContentText("完成得很好");
        ((MultiLineEditText) screen.findViewById(R.id.mleStudentAnswerDetail)).setContentText("标本完整");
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
        PblTaskItemQuestionDetailActivity.actionStartForResult(caller, question, 0, 1);
        PblTaskItemQuestionDetailActivity screen = launch(PblTaskItemQuestionDetailActivity.class,
                shadowOf(caller).getNextStartedActivity());
        ((MultiLineEditText) screen.findViewById(R.id.mleReplyContent)).setContentText("夹在书里压平");
        screen.findViewById(R.id.llReplyBtn).performClick();
        settle();
        assertEquals("夹在书里压平", detail("/pblTask/GetTaskItemQuestionDetail", question.getId()).getString("answerContent"));
        assertTrue(screen.isFinishing());
    }
}
