package com.renletix.aixuebentea.ui.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.QuestionMarkItem;
import com.renletix.aixuebentea.model.paper.RedoMarkUser;
import com.renletix.aixuebentea.ui.paper.count.PaperChoiceQuestionRateActivity;
import com.renletix.aixuebentea.ui.paper.count.PaperCostTimeRankActivity;
import com.renletix.aixuebentea.ui.paper.count.PaperErrorMarkActivity;
import com.renletix.aixuebentea.ui.paper.count.PaperErrorRankActivity;
import com.renletix.aixuebentea.ui.paper.count.PaperScoreRankActivity;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Marking by question, on the answer image and of redone answers, and the paper's statistics. */
@RunWith(RobolectricTestRunner.class)
public class PaperMarkingJobsTest {
    private static final String QUESTION = "{id:501,number:1,type:3,score:10,itemCount:1,questionContent:'q501.png'}";
    private Activity caller;
    private Paper paper;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The marking calls answer the record of the paper id they send: its question, student and answers.
        paper = new Paper();
        paper.setName("期中数学试卷");
        paper.setId(TestSupport.save("/paper/SaveOrPublish", "name", paper.getName(), "status", "1",
                "questionCount", "1", "currentCount", "1", "currentItemCount", "1",
                "questionList", "[{number:1,type:3,itemList:[" + QUESTION + "]}]",
                "answerList", "[{questionId:501,result:'x>1'}]",
                "question", QUESTION, "questionItem", QUESTION, "student", "{id:9001,name:'王小明'}",
                "answer", "{questionId:501,result:'x>1'}", "stuId", "9001",
                "userList", "[{userId:9001,userName:'王小明',status:3}]"));
    }

    private <T extends Activity> T started(Class<T> cls) {
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return TestSupport.launch(cls, intent);
    }

    private String marks(String path) {
        return TestSupport.post(path, "paperId=" + paper.getId());
    }

    @Test
    public void markingAQuestionRightSavesItsFullScore() throws Exception {
        QuestionMarkItem item = new QuestionMarkItem();
        item.setQuestionId(501);
        item.setQuestionNumber("1");
        QuestionMarkNewActivity.actionStart(caller, item, paper);
        QuestionMarkNewActivity activity = started(QuestionMarkNewActivity.class);

        PaperAuthoringJobsTest.await(() -> ((Spinner) activity.findViewById(R.id.spinnerCurrent)).getCount() > 0);
        activity.findViewById(R.id.imgRight).performClick();
        PaperAuthoringJobsTest.await(activity::isFinishing);

        String saved = marks("/paper/GetQuestionMarkList");
        assertTrue(saved, saved.contains("\"stuId\":9001") && saved.contains("\"score\":\"10.0\""));
        assertTrue(activity.isFinishing());
        // The score ranking adds up the student's stored marks.
        TestSupport.save("/paper/SaveScoreRank", "paperId", String.valueOf(paper.getId()), "userId", "9001",
                "userName", "王小明", "status", "2", "scoreRank", "1", "questionCount", "1");
        PaperScoreRankActivity.actionStart(caller, paper);
        String shown = rows(started(PaperScoreRankActivity.class).findViewById(R.id.listview));
        assertTrue(shown, shown.contains("10.0分(排名:1)") && shown.contains("错题:0道"));
    }

    @Test
    public void aMarkGivenOnTheStudentMarkingScreenShowsInTheScoreRankingAndAMarkGivenAgainReplacesIt() throws Exception {
        TestSupport.save("/paper/SaveQuestionAnswer", "paperId", String.valueOf(paper.getId()), "userId", "9001",
                "questionItemId", "501", "question", QUESTION, "answer", "{questionId:501,result:'x>1'}");
        MarkUser user = new MarkUser();
        user.setUserId(9001);
        user.setUserName("王小明");
        PaperMarkNewActivity.actionStart(caller, paper, user, false, 0);
        PaperMarkNewActivity activity = started(PaperMarkNewActivity.class);
        PaperAuthoringJobsTest.await(() -> activity.findViewById(R.id.imgContent).hasOnClickListeners());
        activity.findViewById(R.id.imgRight).performClick();
        PaperAuthoringJobsTest.await(activity::isFinishing);

        TestSupport.save("/paper/SaveScoreRank", "paperId", String.valueOf(paper.getId()), "userId", "9001",
                "userName", "王小明", "status", "2", "scoreRank", "1", "questionCount", "1");
        PaperScoreRankActivity.actionStart(caller, paper);
        String shown = rows(started(PaperScoreRankActivity.class).findViewById(R.id.listview));
        assertTrue(shown, shown.contains("10.0分(排名:1)") && shown.contains("错题:0道"));

        TestSupport.post("/paper/SaveQuestionMark", "paperId=" + paper.getId() + "&QuestionId=501&StuId=9001&Score=4.0");
        PaperScoreRankActivity.actionStart(caller, paper);
        shown = rows(started(PaperScoreRankActivity.class).findViewById(R.id.listview));
        assertTrue(shown, shown.contains("4.0分(排名:1)") && !shown.contains("14.0"));
    }

    @Test
    public void tappingAScoreOnTheAnswerImageSavesIt() throws Exception {
        MarkUser user = new MarkUser();
        user.setUserId(9001);
        user.setUserName("王小明");
        PaperImageMarkActivity.actionStart(caller, paper, user, 0, false);
        PaperImageMarkActivity activity = started(PaperImageMarkActivity.class);
        ListView scores = activity.findViewById(R.id.listView);
        PaperAuthoringJobsTest.await(() -> scores.getAdapter().getCount() > 2);
        assertEquals("王小明", ((android.widget.TextView) activity.findViewById(R.id.tvStudentName)).getText().toString());

        int eight = 0;
        while (!"8".equals(scores.getAdapter().getItem(eight))) {
            eight++;
        }
        scores.performItemClick(null, eight, eight);
        PaperAuthoringJobsTest.await(activity::isFinishing);

        String saved = marks("/paper/GetQuestionMarkList");
        assertTrue(saved, saved.contains("\"questionId\":501") && saved.contains("\"score\":\"8\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theRedoListShowsEachStudentOnce() {
        TestSupport.save("/paper/SaveRedoMarkStudent", "paperId", String.valueOf(paper.getId()), "userId", "9001",
                "userName", "王小明", "status", "1");
        // The screen's auto refresh and its count both load page 1.
        RedoMarkStudentListActivity.actionStart(caller, paper);
        ListView list = started(RedoMarkStudentListActivity.class).findViewById(R.id.listview);

        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void markingTheLastRedoneAnswerFinishesTheStudentsRedoMarking() throws Exception {
        TestSupport.save("/paper/SaveQuestionRedoAnswer", "paperId", String.valueOf(paper.getId()), "userId", "9001",
                "questionItemId", "501", "question", QUESTION, "answer", "{questionId:501,result:'x>2'}");
        TestSupport.save("/paper/SaveRedoMarkStudent", "paperId", String.valueOf(paper.getId()), "userId", "9001",
                "userName", "王小明", "status", "1");
        RedoMarkUser user = new RedoMarkUser();
        user.setUserId(9001);
        user.setUserName("王小明");
        PaperRedoMarkNewActivity.actionStartForResult(caller, paper, user, 2);
        PaperRedoMarkNewActivity activity = started(PaperRedoMarkNewActivity.class);

        PaperAuthoringJobsTest.await(() -> activity.findViewById(R.id.imgContent).hasOnClickListeners());
        activity.findViewById(R.id.imgError).performClick();
        PaperAuthoringJobsTest.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PaperAuthoringJobsTest.await(activity::isFinishing);

        String saved = marks("/paper/GetRedoMarkList");
        assertTrue(saved, saved.contains("\"stuId\":9001") && saved.contains("\"score\":\"0\""));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The student's redo now counts as marked.
        RedoMarkStudentListActivity.actionStart(caller, paper);
        String tabs = TestSupport.texts(started(RedoMarkStudentListActivity.class).findViewById(R.id.llTab));
        assertTrue(tabs, tabs.contains("未批阅(0)") && tabs.contains("已批阅(1)"));
    }

    @Test
    public void theStatisticsScreensShowThePapersFigures() throws Exception {
        String paperId = String.valueOf(paper.getId());
        // The student's total and wrong answers come from the marks the marking calls store.
        TestSupport.save("/paper/SaveScoreRank", "paperId", paperId, "userId", "9001", "userName", "王小明",
                "status", "2", "scoreRank", "1", "questionCount", "20");
        TestSupport.save("/paper/SaveQuestionMark", "paperId", paperId, "QuestionId", "501", "StuId", "9001", "Score", "92");
        TestSupport.save("/paper/SaveQuestionMark", "paperId", paperId, "QuestionId", "502", "StuId", "9001", "Score", "0");
        TestSupport.save("/paper/SaveErrorQuestionRank", "paperId", paperId, "type", "3", "numberMsg", "5",
                "errorCount", "2", "totalCount", "30", "userNames", "李小红", "rightResult", "x>1");
        TestSupport.save("/paper/SaveSelectRate", "paperId", paperId, "number", "3", "rightAnswer", "B", "totalCount", "40",
                "detailList", "[{result:'B',rate:'30%',count:12}]");
        TestSupport.save("/paper/SaveCostTimeRank", "paperId", paperId, "userName", "赵小刚", "costTime", "35分钟");

        PaperScoreRankActivity.actionStart(caller, paper);
        String shown = rows(started(PaperScoreRankActivity.class).findViewById(R.id.listview));
        assertTrue(shown, shown.contains("王小明") && shown.contains("92.0分(排名:1)") && shown.contains("错题:1道"));
        PaperErrorRankActivity.actionStart(caller, paper);
        shown = rows(started(PaperErrorRankActivity.class).findViewById(R.id.listview));
        assertTrue(shown, shown.contains("人数：2 / 30") && shown.contains("李小红"));
        PaperChoiceQuestionRateActivity.actionStart(caller, paper);
        shown = rows(started(PaperChoiceQuestionRateActivity.class).findViewById(R.id.listView));
        assertTrue(shown, shown.contains("B(正确答案)") && shown.contains("30%(12/40)"));
        PaperCostTimeRankActivity.actionStart(caller, paper);
        shown = rows(started(PaperCostTimeRankActivity.class).findViewById(R.id.listview));
        assertTrue(shown, shown.contains("赵小刚") && shown.contains("耗时：35分钟"));
    }

    @Test
    public void aNoteOnAnErrorQuestionIsStoredAndShowsOnItsRow() throws Exception {
        TestSupport.save("/paper/SaveErrorQuestionRank", "paperId", String.valueOf(paper.getId()), "type", "3",
                "numberMsg", "5", "errorCount", "2", "totalCount", "30", "userNames", "李小红");
        PaperErrorRankActivity.actionStart(caller, paper);
        PaperErrorRankActivity ranks = started(PaperErrorRankActivity.class);
        ListView list = ranks.findViewById(R.id.listview);
        assertTrue(rows(list).contains("一键批注"));

        PaperAuthoringJobsTest.row(list).findViewById(R.id.llShowFile).performClick();
        Intent markIntent = shadowOf(ranks).getNextStartedActivity();
        PaperErrorMarkActivity mark = TestSupport.launch(PaperErrorMarkActivity.class, markIntent);
        mark.findViewById(R.id.llReply).performClick();
        TestSupport.settle();
        assertEquals("请输入批注或上传批注附件", ShadowToast.getTextOfLatestToast());
        ((MultiLineEditText) mark.findViewById(R.id.mleMark)).setContentText("注意不等号的方向");
        mark.findViewById(R.id.llReply).performClick();
        PaperAuthoringJobsTest.await(mark::isFinishing);
        shadowOf(ranks).receiveResult(markIntent, shadowOf(mark).getResultCode(), shadowOf(mark).getResultIntent());
        TestSupport.settle();
        assertTrue(rows(list).contains("修改批注"));

        // Stored: the note is there when the statistics are opened again.
        PaperErrorRankActivity.actionStart(caller, paper);
        String shown = rows(started(PaperErrorRankActivity.class).findViewById(R.id.listview));
        assertTrue(shown, shown.contains("修改批注"));
    }

    private static String rows(ListView list) throws Exception {
        PaperAuthoringJobsTest.await(() -> list.getAdapter().getCount() > 0);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(TestSupport.texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }
}
