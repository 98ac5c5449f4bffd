/*
 * Tests PblTaskReportDetailActivity as it is reached from PblTaskReportActivity. setUp saves a
 * task, publishes it to a class group, and launches the report with a PblTask passed under
 * ConstantsUtil.BUNDLE. openDetail builds a PblTaskUser, calls toDetail on the report, and
 * launches the detail with the intent that toDetail started. The tests check how each task item's
 * progress and feedback render, and how the previous and next buttons step through the students
 * and stop at either end.
 */
package com.renletix.aixuebentea.ui.pbltask;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.pbltask.PblTask;
import com.renletix.aixuebentea.model.pbltask.PblTaskUser;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PblTaskReportDetailActivityTest {
    private PblTaskReportActivity report;
    private long taskId;

    @Before
    public void setUp() {
        signIn("teacher");
        taskId = save("/pblTask/Save", "name", "校园植物调查");
        // published to 初一(1)班 (seed students 101-103) as PblTaskUserActivity posts it
        post("/pblTask/SetTaskGroupWithMultTime", "taskId=" + taskId + "&IsMultiTime=false&IsPublish=true&GroupId[0]=31");
        // Only the id and name are set on this PblTask before it is handed to the report.
        PblTask task = new PblTask();
        task.setId(taskId);
        task.setName("校园植物调查");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PblTaskReportActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, task);
        report = launch(PblTaskReportActivity.class, intent);
    }

    /**
     * Launches the detail for one student exactly as the report would open it, so the detail
     * receives the report's own extras.
     */
    private PblTaskReportDetailActivity openDetail(long userId, String userName) {
        PblTaskUser user = new PblTaskUser();
        user.setTaskId(taskId);
        user.setUserId(userId);
        user.setUserName(userName);
        report.toDetail(user);
        // The started intent is captured instead of being built by hand, so whatever extras
        // toDetail adds reach the detail.
        Intent next = shadowOf(report).getNextStartedActivity();
        return launch(PblTaskReportDetailActivity.class, next);
    }

    @Test
    public void theReportDetailShowsEachTaskItemWithTheStudentsProgressAndFeedback() {
        // The first item is marked finished and has feedback. The second item is saved with no
        // study record or feedback, to show the empty states.
        save("/pblTask/SaveTaskItem", "taskId", "" + taskId, "userId", "101", "name", "采集标本",
                "studyRecord", "{\"isFinish\":true}",
                "taskFeedback", "{\"content\":\"采集了五种叶子\",\"markStatusStr\":\"已批阅\"}");
        save("/pblTask/SaveTaskItem", "taskId", "" + taskId, "userId", "101", "name", "撰写报告");
        String shown = texts(openDetail(101, "王小明").findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("王小明"));
        // The newline-joined text requires the name, the 已完成 status, the feedback content and 已批阅
        // to appear consecutively and in that order.
        assertTrue(shown, shown.contains("采集标本\n已完成\n采集了五种叶子\n已批阅"));
        // With no study record and no feedback, the item should read 未开始 and 未反馈.
        assertTrue(shown, shown.contains("撰写报告\n未开始\n未反馈"));
    }

    @Test
    public void nextAndPreviousWalkThroughTheStudentsOfTheReportAndStopAtTheEnds() {
        // Student 101 comes first in the report, so pressing previous right away should only give
        // the first-student toast.
        PblTaskReportDetailActivity detail = openDetail(101, "王小明");
        detail.findViewById(R.id.tvPre).performClick();
        settle();
        assertEquals("已经是第一个学生了", ShadowToast.getTextOfLatestToast());

        // After each click, settle runs before the content is read, so the newly loaded student is
        // what gets checked.
        detail.findViewById(R.id.tvNext).performClick();
        settle();
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("李小红"));

        detail.findViewById(R.id.tvNext).performClick();
        settle();
        assertTrue(texts(detail.findViewById(android.R.id.content)).contains("赵小刚"));
        // Two next steps have already reached the third of the three students, so this third step
        // should only give the last-student toast.
        detail.findViewById(R.id.tvNext).performClick();
        settle();
        assertEquals("已经是最后一个学生了", ShadowToast.getTextOfLatestToast());
    }
}
