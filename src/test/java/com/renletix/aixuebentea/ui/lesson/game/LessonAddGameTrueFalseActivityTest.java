/*
 * Robolectric tests of LessonAddGameTrueFalseActivity, the editor for a true/false game inside a
 * lesson chapter. setUp saves a lesson and a chapter and keeps both ids in a LessonItem. open()
 * passes that chapter and a blank LessonItem as the game. The tests fill rows through views built
 * by the adapter, then check saving, reordering and validation. Validation checks the title before
 * the question list, so an empty form fails on the title.
 */
package com.renletix.aixuebentea.ui.lesson.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.LessonGameTrueFalseItem;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LessonAddGameTrueFalseActivityTest {
    private LessonItem chapter;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        long lessonId = TestSupport.save("/lesson/Save", "name", "一元一次方程");
        chapter = new LessonItem();
        chapter.setLessonId(lessonId);
        // The lesson id comes from Save and the chapter id from SaveChapter; both are needed by
        // actionStart.
        chapter.setId(TestSupport.save("/lesson/SaveChapter", "lessonId", String.valueOf(lessonId), "name", "第一章"));
    }

    private LessonAddGameTrueFalseActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LessonAddGameTrueFalseActivity.actionStart(caller, chapter, new LessonItem());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return TestSupport.launch(LessonAddGameTrueFalseActivity.class, intent);
    }

    /**
     * Fills only the title and the two time fields. aGameWithoutQuestionsIsRefused shows these
     * alone cannot be saved.
     */
    private void fillTitleAndTimes(LessonAddGameTrueFalseActivity activity) {
        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("判断对错");
        ((EditText) activity.findViewById(R.id.etRecommendStudyTime)).setText("10");
        ((EditText) activity.findViewById(R.id.etQuestionAnswerTime)).setText("20");
    }

    @Test
    public void savingANewGameReachesTheStandIn() {
        LessonAddGameTrueFalseActivity activity = open();
        fillTitleAndTimes(activity);
        // tvAdd appends an empty statement row; settle lets the adapter update before the row is
        // read.
        activity.findViewById(R.id.tvAdd).performClick();
        TestSupport.settle();
        ListView list = activity.findViewById(R.id.listView);
        // getView binds a new row to item 0, so typing into it edits that item, as the saved text
        // confirms.
        View row = list.getAdapter().getView(0, null, list);
        ((EditText) row.findViewById(R.id.mleReplyContent)).setText("地球绕太阳转");

        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        // A finishing activity signals that the save passed validation and the editor closed.
        assertTrue(activity.isFinishing());
        // The saved data is looked up by the lesson id and must contain both the title and the
        // statement.
        String saved = TestSupport.post("/lesson/GetLessonItemDetail", "id=" + chapter.getLessonId());
        assertTrue(saved, saved.contains("判断对错"));
        assertTrue(saved, saved.contains("地球绕太阳转"));
    }

    @Test
    public void movingAStatementDownTakesItsAnswerAlong() {
        // No title is filled, because reordering does not go through save validation.
        LessonAddGameTrueFalseActivity activity = open();
        activity.findViewById(R.id.tvAdd).performClick();
        TestSupport.settle();
        ListView list = activity.findViewById(R.id.listView);
        View first = list.getAdapter().getView(0, null, list);
        ((EditText) first.findViewById(R.id.mleReplyContent)).setText("地球绕太阳转");
        // Row 0 is marked as right; the row's own tvAdd then inserts a second statement.
        first.findViewById(R.id.tvRight).performClick();
        first.findViewById(R.id.tvAdd).performClick();
        View second = list.getAdapter().getView(1, null, list);
        ((EditText) second.findViewById(R.id.mleReplyContent)).setText("太阳绕地球转");

        // Moving row 0 down swaps it with row 1. Before the move: [earth statement, right], [sun
        // statement, not right]. After: index 1 holds the earth statement and is still right, and
        // index 0 is not right.
        first.findViewById(R.id.tvDown).performClick();

        LessonGameTrueFalseItem moved = (LessonGameTrueFalseItem) list.getAdapter().getItem(1);
        assertEquals("地球绕太阳转", moved.getContent());
        assertTrue(moved.isRight());
        assertFalse(((LessonGameTrueFalseItem) list.getAdapter().getItem(0)).isRight());
    }

    @Test
    public void aGameWithoutTitleIsRefused() {
        LessonAddGameTrueFalseActivity activity = open();

        // Nothing is filled, so the title check fails first.
        activity.findViewById(R.id.llSave).performClick();

        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGameWithoutQuestionsIsRefused() {
        LessonAddGameTrueFalseActivity activity = open();
        fillTitleAndTimes(activity);

        // The title and times are valid but there are no rows, so the question check refuses the
        // save and the activity stays open.
        activity.findViewById(R.id.llSave).performClick();

        assertEquals("请添加问题", ShadowToast.getTextOfLatestToast());
        assertEquals(false, activity.isFinishing());
    }
}
