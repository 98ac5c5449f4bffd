/*
 * Robolectric tests of LessonTestDetailActivity, the teacher's summary of one in-class test item.
 * setUp signs in, builds a lesson and a one-question test item, and each test posts student
 * answers or marks before calling open(). Answers must be posted before open() because the counts
 * are read at launch. The refresh test shows that later answers appear only after a refresh.
 * open() routes through actionStart, so the activity receives the same intent the app builds, and
 * the tests then check counts, reminder visibility, the per-question summary and where each row
 * navigates.
 */
package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class LessonTestDetailActivityTest {
    /**
     * Both fields are rebuilt by setUp before every test, so no test sees another's answers.
     */
    private Lesson lesson;
    private LessonItem test;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        lesson = LessonData.lesson("勾股定理", 31);
        // The indexed keys describe question 0: type 1, item count 4, correct result A and an
        // empty result file. An answer of A therefore counts as right and any other answer as
        // wrong.
        test = LessonData.item(lesson, 10, "随堂测练", "recommendStudyTime", "10",
                "Content", "解下列方程", "Type[0]", "1", "ItemCount[0]", "4", "Result[0]", "A", "ResultFile[0]", "");
    }

    /** A student answers question 1 (the student app's call). */
    private void answer(long userId) {
        // Every call answers question 1 with A for the given user. The tests together show the
        // class has three students, 101 to 103.
        LessonData.student("/lesson/SaveLessonTestItem", test, userId, "examItemId", "1", "result", "A");
    }

    private LessonTestDetailActivity open() {
        // A throwaway host gives actionStart a real Context. Its started intent is captured from
        // the host's shadow and then launched, so the extras are exactly those actionStart puts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LessonTestDetailActivity.actionStart(host, lesson, test);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return TestSupport.launch(LessonTestDetailActivity.class, intent);
    }

    private String text(LessonTestDetailActivity activity, int id) {
        // The cast assumes the id belongs to a TextView; every id passed here does.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTestCountsFromTheStandIn() {
        // Worked counts: three students, two answered and one of those marked, gives unmarked 1,
        // marked 1 and not studied 1. The reminder stays visible because one student has not
        // studied.
        answer(101);
        answer(102);
        // The teacher marks 王小明's answer as LessonTestUserDetailActivity does.
        TestSupport.post("/lesson/MarkLessonTestItem", "userId=101&LessonTestItemId=1&IsRight=true&LessonItemId=" + test.getId());
        // Opened only after the marking post, so the marked count already includes student 101.
        LessonTestDetailActivity activity = open();

        assertEquals("1", text(activity, R.id.tvUnMarkCount));
        assertEquals("1", text(activity, R.id.tvMarkCount));
        assertEquals("1", text(activity, R.id.tvNotStudyCount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSendMsg).getVisibility());
    }

    @Test
    public void whenEveryoneHasStudiedNoReminderIsOffered() {
        // All three students answer, so not-studied is 0 and both the reminder and the minus-score
        // action are hidden.
        answer(101);
        answer(102);
        answer(103);
        LessonTestDetailActivity activity = open();

        assertEquals(View.GONE, activity.findViewById(R.id.tvSendMsg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvMinusScore).getVisibility());
    }

    @Test
    public void aRefreshAfterTheLastStudentAnsweredHidesTheReminder() {
        answer(101);
        answer(102);
        LessonTestDetailActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvSendMsg).getVisibility());

        // This answer arrives after the activity loaded. autoRefresh makes the activity reload,
        // and settle runs the queued work before the asserts; the not-studied count then drops
        // from 1 to 0.
        answer(103);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        TestSupport.settle();

        assertEquals("0", text(activity, R.id.tvNotStudyCount));
        assertEquals(View.GONE, activity.findViewById(R.id.tvSendMsg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvMinusScore).getVisibility());
    }

    @Test
    public void theQuestionSummaryCountsTheAnswersGivenAndWhoGaveThem() {
        // the student app names the question by the id the item's questions were given
        String question = JSON.parseObject(TestSupport.post("/lesson/GetLessonItem", "lessonItemId=" + test.getId()))
                .getJSONObject("data").getJSONArray("lessonTestItemList").getJSONObject(0).getString("id");
        // The two students answer the same question with A (right) and C (wrong).
        LessonData.student("/lesson/SaveLessonTestItem", test, 101, "userName", "王小明", "examItemId", question, "type", "1", "result", "A");
        LessonData.student("/lesson/SaveLessonTestItem", test, 102, "userName", "李小红", "examItemId", question, "type", "1", "result", "C");
        LessonTestDetailActivity activity = open();
        ListView summary = activity.findViewById(R.id.listView);
        assertEquals(1, summary.getAdapter().getCount());
        View row = summary.getAdapter().getView(0, null, summary);
        // One wrong answer out of two gives an error rate of 1/2 = 50%. Newlines in the row text
        // are collapsed to '|' so the row compares as one line.
        assertEquals("1. 正确答案 A|错误率：50%", TestSupport.texts(row).trim().replaceAll("\n+", "|"));

        // tvDetail opens LessonTestItemSummaryActivity. The test launches that intent itself,
        // because a click alone starts nothing under Robolectric.
        row.findViewById(R.id.tvDetail).performClick();
        LessonTestItemSummaryActivity answers = TestSupport.launch(LessonTestItemSummaryActivity.class, shadowOf(activity).getNextStartedActivity());
        // The answers list is found by type in the window's view tree, because no id for it is
        // used here.
        ListView list = (ListView) TestSupport.find(answers.getWindow().getDecorView(), v -> v instanceof ListView);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.append(TestSupport.texts(list.getAdapter().getView(i, null, list)).trim().replaceAll("\n+", "|")).append('\n');
        }
        // Each row shows an answer, its share of the two answers (1 of 2 = 50%) and who gave it.
        assertEquals("A|50%|王小明\nC|50%|李小红\n", shown.toString());
    }

    @Test
    public void theNotStudiedRowOpensThoseStudents() {
        // No one has answered, so every student is in the not-studied group.
        LessonTestDetailActivity activity = open();

        activity.findViewById(R.id.llNotStudy).performClick();
        TestSupport.settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonUserFeedbackActivity.class.getName(), next.getComponent().getClassName());
        // Status "0" is the not-studied filter; LessonUserFeedbackActivityTest opens that tab with
        // the same value.
        assertEquals("0", next.getStringExtra("bundle_lesson_feedback_status"));
    }
}
