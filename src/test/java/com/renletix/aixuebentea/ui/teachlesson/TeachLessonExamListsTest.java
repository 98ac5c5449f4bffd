/*
 * Opens the marking grid, score rank list and redo list of exam item 700088 from a bare host
 * activity and checks the rows their adapters build. Rows are read by asking an adapter for view 0
 * and collecting its text with TestSupport.texts. Rank and redo data are saved before the screen
 * opens. The grid test saves nothing and expects the student whose name it asserts to be present
 * already.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.ui.lesson.LessonExamMarkNewActivity;
import com.renletix.aixuebentea.ui.teachlesson.exam.TeachLessonExamRedoListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The exam item's student, rank and redo lists show what the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class TeachLessonExamListsTest {
    private Activity host;
    /**
     * Exam item shared by all tests, rebuilt in setUp, so every screen opens on the same id 700088
     * of lesson 77.
     */
    private LessonItem item;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        item = new LessonItem();
        item.setId(700088);
        item.setLessonId(77);
        item.setItemType(4);
        item.setName("单元测验");
    }

    /**
     * Builds the screen from the last intent the host recorded, so it must be called right after
     * the matching actionStart.
     */
    private <T extends Activity> T open(Class<T> cls) {
        return TestSupport.launch(cls, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void theMarkingGridShowsTheStudentsAndOpensOnesAnswers() {
        TeachLessonExamMarkStuActivity.actionStart(host, item);
        TeachLessonExamMarkStuActivity activity = open(TeachLessonExamMarkStuActivity.class);

        GridView grid = activity.findViewById(R.id.gridView);
        assertTrue(grid.getAdapter().getCount() > 0);
        assertTrue(TestSupport.texts(grid.getAdapter().getView(0, null, grid)).contains("王小明"));
        // Clicking position 0 with no view is enough to open that student's answers. The check is
        // that the screen started next is LessonExamMarkNewActivity.
        grid.performItemClick(null, 0, 0);
        assertEquals(LessonExamMarkNewActivity.class.getName(), TestSupport.nextStarted(activity));
    }

    @Test
    public void theRankListShowsTheScores() {
        // The row is expected to join userName and userCode in one label, and to show score and
        // rank as separate labels.
        TestSupport.save("/lessonTeacher/SaveScoreRank", "userName", "王小明", "userCode", "s001",
                "score", "95", "scoreRank", "1");
        TeachLessonExamScoreRankListActivity.actionStart(host, item);
        TeachLessonExamScoreRankListActivity activity = open(TeachLessonExamScoreRankListActivity.class);

        ListView list = activity.findViewById(R.id.listview);
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("王小明（s001）"));
        assertTrue(row, row.contains("得分：95分"));
        assertTrue(row, row.contains("排名：1"));
    }

    @Test
    public void theRedoListShowsEachPracticeAndWhatIsLeft() {
        // Opened before any redo is saved, the screen shows its empty-list message.
        TeachLessonExamRedoListActivity.actionStart(host, item);
        TeachLessonExamRedoListActivity empty = open(TeachLessonExamRedoListActivity.class);
        assertEquals("还没有进行练习，赶紧练习吧", ((TextView) empty.findViewById(R.id.txtMsg)).getText().toString());

        // After one redo with score 10 and errorCount 0 is saved, a second actionStart is needed.
        // The first screen loaded before the save and does not show it.
        TestSupport.save("/lessonTeacher/SaveRedo", "number", "1", "status", "2", "score", "10",
                "errorCount", "0", "showRedo", "true");
        TeachLessonExamRedoListActivity.actionStart(host, item);
        TeachLessonExamRedoListActivity activity = open(TeachLessonExamRedoListActivity.class);

        ListView list = activity.findViewById(R.id.listView);
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("第1次错题再练"));
        assertTrue(row, row.contains("得分：10分, 0道错题"));
        // With zero wrong questions, the message switches from the empty-list text to this one.
        assertEquals("恭喜，已经全部答对了", ((TextView) activity.findViewById(R.id.txtMsg)).getText().toString());
    }
}
