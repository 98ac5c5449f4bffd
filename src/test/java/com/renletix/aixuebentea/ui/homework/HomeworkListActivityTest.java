/*
 * Covers the teacher's homework screens under Robolectric: the published list, its row fields and
 * detail, cancelling a publication, the editor's save and publish, marking an answer, and deleting
 * a draft. Each test saves records through TestSupport.save, launches a screen and acts on its
 * views or dialogs. It then checks both the UI and what TestSupport.post returns from the list or
 * detail endpoints. Comparing the published and unreleased list responses shows which list a
 * homework ended up in.
 */
package com.renletix.aixuebentea.ui.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkUser;
import com.renletix.aixuebentea.utils.ConstantsUtil;

@RunWith(RobolectricTestRunner.class)
public class HomeworkListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsTheTeachersHomeworkFromTheStandIn() {
        TestSupport.save("/homework/Save", "name", "第一单元练习", "isPublished", "true");
        HomeworkListActivity activity = TestSupport.launch(HomeworkListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeworkListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        // Exactly one row: only one homework was saved.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("第一单元练习"));
    }

    @Test
    public void aPublishedHomeworksRowAndDetailNameItsSubject() {
        // Posted with capitalised keys as the editor sends them. Subject code 02 must show as 数 on
        // the row and as 数学 on the detail screen.
        TestSupport.save("/homework/SaveOrPublish", "Name", "第一单元练习", "IsPublished", "true",
                "SubjectCode", "02", "GroupId[0]", "31");
        HomeworkListActivity activity = TestSupport.launch(HomeworkListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeworkListActivity.class));
        ListView list = activity.findViewById(R.id.listview);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("数", ((TextView) row.findViewById(R.id.tvSubjectName)).getText().toString());

        // Clicking the name starts the detail screen. The test builds HomeworkDetailActivity from
        // that started intent rather than following it.
        row.findViewById(R.id.tvName).performClick();
        HomeworkDetailActivity detail = TestSupport.launch(HomeworkDetailActivity.class,
                shadowOf(activity).getNextStartedActivity());

        assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("数学"));
    }

    @Test
    public void theDetailNamesTheAnswerTypeTheEditorPosted() {
        // as the editor posts a picked 语音 (HomeworkEditActivity's id 1)
        TestSupport.save("/homework/SaveOrPublish", "Name", "第一单元练习", "IsPublished", "true",
                "AnswerType", "1", "GroupId[0]", "31");
        HomeworkListActivity activity = TestSupport.launch(HomeworkListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeworkListActivity.class));
        ListView list = activity.findViewById(R.id.listview);
        // The row's name opens the detail, which must name the answer type from AnswerType 1.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvName).performClick();
        HomeworkDetailActivity detail = TestSupport.launch(HomeworkDetailActivity.class,
                shadowOf(activity).getNextStartedActivity());

        assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("语音"));
    }

    @Test
    public void aPublishedRowNamesItsClassAndCountsTheHandIns() {
        // given to 初一(1)班 (3 students), as the editor posts a picked class
        long id = TestSupport.save("/homework/SaveOrPublish", "Name", "古诗练习", "IsPublished", "true", "GroupId[0]", "31");
        // the student app: two hand in, one has not
        TestSupport.save("/homework/SaveHomeworkStudent", "homeworkId", "" + id, "userId", "101", "state", "1");
        TestSupport.save("/homework/SaveHomeworkStudent", "homeworkId", "" + id, "userId", "102", "state", "1");
        TestSupport.save("/homework/SaveHomeworkStudent", "homeworkId", "" + id, "userId", "103", "state", "0");
        HomeworkListActivity activity = TestSupport.launch(HomeworkListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeworkListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("初一(1)班", ((TextView) row.findViewById(R.id.groupUser)).getText().toString());
        // Worked example: of three student records, two have state 1, so the count reads 2/3. The
        // denominator matches the three students of the class named above.
        assertEquals("2/3", ((TextView) row.findViewById(R.id.tvFinishCount)).getText().toString());
    }

    @Test
    public void cancellingAPublishedHomeworkMovesItToTheUnpublishedList() {
        TestSupport.save("/homework/Save", "name", "第一单元练习", "isPublished", "true");
        HomeworkListActivity activity = TestSupport.launch(HomeworkListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeworkListActivity.class));
        ListView list = activity.findViewById(R.id.listview);

        // getChildAt(0) needs the list laid out. The more button opens a popup whose content view
        // is the menu list itself.
        list.getChildAt(0).findViewById(R.id.ivMore).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String cancel = activity.getString(R.string.cancel_public);
        // The cancel entry is found by the cancel_public string rather than by position, and every
        // matching row is clicked.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (TestSupport.texts(menu.getAdapter().getView(i, null, menu)).contains(cancel)) {
                menu.performItemClick(null, i, i);
            }
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirm and settle, the published list must be empty and the unreleased list
        // response must name the homework.
        TestSupport.settle();

        assertEquals(0, list.getAdapter().getCount());
        assertTrue(TestSupport.post("/homework/GetUnReleaseHomeworkList", "").contains("第一单元练习"));
    }

    @Test
    public void newHomeworkWithoutTitleIsRefused() {
        HomeworkEditActivity activity = TestSupport.launch(HomeworkEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeworkEditActivity.class));

        // Saving with an empty title must show the title prompt toast and keep the editor open.
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("请输入作业标题", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void publishingADraftFromTheEditorPublishesItAndOpensThePublishedList() {
        Homework homework = new Homework();
        // The draft carries subject, folder, start and end time and a class, so the editor has all
        // of them when it opens.
        homework.setId(TestSupport.save("/homework/Save", "name", "草稿练习", "isPublished", "false",
                "subjectCode", "02", "folderId", "81", "startTime", "2024-09-01 08:00:00",
                "endTime", "2024-09-08 08:00:00", "GroupId[0]", "31"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        HomeworkEditActivity activity = TestSupport.launch(HomeworkEditActivity.class, intent);

        // Publishing finishes the editor and starts HomeworkListActivity with 0 under BUNDLE,
        // where the home plus menu starts the unpublished lists with 1.
        activity.findViewById(R.id.llPublish).performClick();
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeworkListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra(ConstantsUtil.BUNDLE, -1));
        assertTrue(TestSupport.post("/homework/GetHomeworkList", "").contains("草稿练习"));
        assertFalse(TestSupport.post("/homework/GetUnReleaseHomeworkList", "").contains("草稿练习"));
    }

    @Test
    public void markingTheLastStudentAsPassedPostsTheMarkAndCloses() {
        Homework homework = new Homework();
        homework.setId(TestSupport.save("/homework/Save", "name", "第一单元练习", "isPublished", "true"));
        TestSupport.save("/homework/SaveHomeworkAnswer", "homeworkId", "" + homework.getId(), "userId", "7",
                "userName", "李明", "content", "第一题选A");
        HomeworkUser student = new HomeworkUser();
        student.setUserId(7);
        student.setUserName("李明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkImageMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, student);
        HomeworkImageMarkActivity activity = TestSupport.launch(HomeworkImageMarkActivity.class, intent);
        assertTrue(TestSupport.texts(activity.findViewById(R.id.llContent)).contains("第一题选A"));

        // Pass stores mark status 0 with mark content 已阅, shows the success toast and finishes; a
        // redo stores 2 instead.
        activity.findViewById(R.id.tvPass).performClick();
        TestSupport.settle();

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        JSONObject answer = JSON.parseObject(TestSupport.post("/homework/GetHomeworkAnswerDetail",
                "homeworkId=" + homework.getId() + "&userId=7")).getJSONObject("data").getJSONObject("answer");
        assertEquals(Integer.valueOf(0), answer.getInteger("markStatus"));
        assertEquals("已阅", answer.getString("markContent"));
    }

    @Test
    public void deletingAnUnpublishedHomeworkRemovesItAfterConfirming() {
        TestSupport.save("/homework/Save", "name", "草稿练习", "isPublished", "false");
        UnReleaseHomeworkListActivity activity = TestSupport.launch(UnReleaseHomeworkListActivity.class);
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());

        // llDelete only asks for confirmation. The row and the record go away only after the
        // positive button is pressed.
        list.getChildAt(0).findViewById(R.id.llDelete).performClick();
        TestSupport.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();

        assertEquals(0, list.getAdapter().getCount());
        assertFalse(TestSupport.post("/homework/GetUnReleaseHomeworkList", "").contains("草稿练习"));
    }
}
