/*
 * Robolectric tests of the teaching-research screens. They cover the editor saving or refusing a
 * research, the list picking up a research stored while it was in the background, and the manage
 * list, feedback list and detail screens showing subject, time, feedback and participants. Records
 * are written either through the editor's save button or directly with TestSupport.save, using the
 * field names the editor posts: a subject code and TeacherId[n] ids. Results are read back through
 * TestSupport.post or the screens. Each screen gets the research as an intent extra under
 * ConstantsUtil.BUNDLE.
 */
package com.renletix.aixuebentea.ui.teachresearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.teachresearch.TeachResearch;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeachResearchEditActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void anEditedResearchReachesTheStandInAndOpensTheManageList() {
        TeachResearch research = new TeachResearch();
        // The research is stored first so that it has an id. The editor then edits that record
        // rather than creating a new one.
        research.setId(TestSupport.save("/TeachResearch/Save", "Title", "集体备课", "SubjectCode", "02", "SubjectName", "数学",
                "TeachResearchUserList", "[{\"userId\":1,\"userCode\":\"teacher\",\"userName\":\"张老师\"}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachResearchEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, research);
        TeachResearchEditActivity activity = TestSupport.launch(TeachResearchEditActivity.class, intent);

        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("第三单元集体备课");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        assertEquals(TeachResearchManageListActivity.class.getName(), TestSupport.nextStarted(activity));
        // Asking for the first page of ten confirms that the new title was stored.
        assertTrue(TestSupport.post("/TeachResearch/GetResearchList", "pageIndex=1&pageSize=10").contains("第三单元集体备课"));
    }

    @Test
    public void aResearchWithoutTitleOrTeachersIsRefused() {
        // With no extra, the editor starts on an empty research.
        TeachResearchEditActivity activity = TestSupport.launch(TeachResearchEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeachResearchEditActivity.class));
        // The title is checked before the participants, so with both missing only the title
        // message shows.
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertEquals("请输入教研标题", ShadowToast.getTextOfLatestToast());

        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("集体备课");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertEquals("请设置参与人", ShadowToast.getTextOfLatestToast());
        // Neither refusal closes the editor.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theResearchListShowsAResearchPublishedWhileItWasLeft() {
        // as the editor posts them: the subject's code and the participants' ids
        TestSupport.save("/teachResearch/save", "title", "第三单元集体备课", "SubjectCode", "02", "IsPublish", "true", "TeacherId[0]", "1");
        // An ActivityController is used so the test can drive the lifecycle step by step.
        ActivityController<TeachResearchListActivity> list = Robolectric.buildActivity(TeachResearchListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeachResearchListActivity.class)).setup();
        TestSupport.settle();
        // The second research is saved while the list is stopped. It shows only if the list
        // reloads on the way back to resumed.
        list.pause().stop();
        TestSupport.save("/teachResearch/save", "title", "第四单元集体备课", "SubjectCode", "02", "IsPublish", "true", "TeacherId[0]", "1");
        list.restart().start().resume();
        TestSupport.settle();
        ListView rows = list.get().findViewById(R.id.listview);
        String shown = "";
        // Collects every row's title, so the check does not depend on row order.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            shown += text(rows.getAdapter().getView(i, null, rows), R.id.tvTitle) + "\n";
        }
        assertTrue(shown, shown.contains("第三单元集体备课") && shown.contains("第四单元集体备课"));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aResearchListsWithItsSubjectTimeAndFeedbackAndItsDetailNamesItsParticipants() {
        // as the editor posts it: the subject's code and the participants' ids
        TeachResearch research = new TeachResearch();
        // Two participants, ids 1 and 2. The detail check below expects them to show as 张老师 and
        // 学校管理员.
        research.setId(TestSupport.save("/teachResearch/save", "title", "第三单元集体备课", "SubjectCode", "02",
                "IsPublish", "true", "TeacherId[0]", "1", "TeacherId[1]", "2"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachResearchFeedbackActivity.class);
        TeachResearchFeedbackActivity feedback = TestSupport.launch(TeachResearchFeedbackActivity.class,
                intent.putExtra(ConstantsUtil.BUNDLE, research));
        ((MultiLineEditText) feedback.findViewById(R.id.mleReplyContent)).setContentText("本单元重点是分数运算");
        feedback.findViewById(R.id.llReply).performClick();
        TestSupport.settle();

        ListView rows = TestSupport.launch(TeachResearchManageListActivity.class).findViewById(R.id.listview);
        View row = rows.getAdapter().getView(0, null, rows);
        // The manage row shows only the first character of the subject name, while the detail
        // screen shows the full 数学.
        assertEquals("数", text(row, R.id.tvSubject));
        // The time row carries the prefix 时间: followed by a yyyy-MM-dd date.
        assertTrue(text(row, R.id.tvTime), text(row, R.id.tvTime).matches("时间: \\d{4}-\\d{2}-\\d{2}.*"));
        assertEquals("(1)", text(row, R.id.tvFeedbackCount));

        intent = new Intent(RuntimeEnvironment.getApplication(), TeachResearchFeedbackListActivity.class);
        // BUNDLE_ONLY_SHOW_FEEDBACK set to true opens the feedback list in its feedback-only mode.
        rows = TestSupport.launch(TeachResearchFeedbackListActivity.class, intent.putExtra(ConstantsUtil.BUNDLE, research)
                .putExtra(ConstantsUtil.BUNDLE_ONLY_SHOW_FEEDBACK, true)).findViewById(R.id.listview);
        row = rows.getAdapter().getView(0, null, rows);
        assertTrue(text(row, R.id.txtReviewTime), text(row, R.id.txtReviewTime).matches("\\d{4}-\\d{2}-\\d{2}.*"));

        intent = new Intent(RuntimeEnvironment.getApplication(), TeachResearchDetailActivity.class);
        TeachResearchDetailActivity detail = TestSupport.launch(TeachResearchDetailActivity.class, intent.putExtra(ConstantsUtil.BUNDLE, research));
        assertEquals("数学", ((SuperTextView) detail.findViewById(R.id.stvSubject)).getRightString());
        // tvUser is looked up from the window's decor view rather than through a findViewById on
        // the activity.
        String users = text(detail.getWindow().getDecorView(), R.id.tvUser);
        assertTrue(users, users.contains("张老师") && users.contains("学校管理员"));
    }
}
