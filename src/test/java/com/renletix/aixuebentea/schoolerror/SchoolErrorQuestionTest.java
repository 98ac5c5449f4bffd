/*
 * Robolectric tests of the school error question screens for student 101, named 王小明. The first
 * test saves a question whose right answer is C and the student's answer B. It opens the list for
 * knowledge node 51 through the host's next started intent and checks the title and the right
 * answer. It then follows tvDetail to the detail screen, which must show the student's answer. The
 * second test saves a wrong-student record and a question, and the id that save returns is passed
 * to the student list.
 */
package com.renletix.aixuebentea.schoolerror;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.paper.ErrorQuestionUser;
import com.renletix.aixuebentea.model.paper.TestQuestion;
import com.renletix.aixuebentea.ui.schoolerror.SchoolErrorQuestionDetailActivity;
import com.renletix.aixuebentea.ui.schoolerror.SchoolErrorQuestionListActivity;
import com.renletix.aixuebentea.ui.schoolerror.SchoolErrorStuListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchoolErrorQuestionTest {
    /**
     * host only starts screens; student's id 101 matches the userId of the saved answer.
     */
    private Activity host;
    private ErrorQuestionUser student;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        student = new ErrorQuestionUser();
        student.setId(101);
        student.setName("王小明");
    }

    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    @Test
    public void aStudentsErrorQuestionsShowAndOpenTheirAnswers() {
        save("/TestQuestion/SaveErrorSchoolQuestion", "questionType", "1", "right", "C");
        save("/TestQuestion/SaveErrorAnswer", "userId", "101", "result", "B");
        SchoolErrorQuestionListActivity.actionStart(host, student, new TreeData(51, "有理数", "51,"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        SchoolErrorQuestionListActivity list = launch(SchoolErrorQuestionListActivity.class, intent);
        // The title is built from the student's name and the node's name, joined by " - ", with a
        // fixed suffix.
        assertTrue(shown(list), shown(list).contains("王小明 - 有理数 - 全校错题统计"));
        assertTrue(shown(list), shown(list).contains("C"));

        ListView listView = (ListView) list.findViewById(R.id.listview);
        // getChildAt(0) needs the list to be laid out once launch returns; a click on tvDetail,
        // not on the row, opens the detail screen.
        listView.getChildAt(0).findViewById(R.id.tvDetail).performClick();
        settle();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SchoolErrorQuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        SchoolErrorQuestionDetailActivity detail = launch(SchoolErrorQuestionDetailActivity.class, next);
        assertTrue(shown(detail), shown(detail).contains("王小明 - 错题详情"));
        assertTrue(shown(detail), shown(detail).contains("B"));
    }

    @Test
    public void aQuestionsWrongStudentsShowWithTheirErrorCounts() {
        save("/TestQuestion/SaveErrorStudent", "name", "王小明", "errorCount", "4");
        TestQuestion question = new TestQuestion();
        // The id that save returns, cast to int, becomes the question's id, so the student list
        // asks about this question.
        question.setId((int) save("/TestQuestion/Save", "questionType", "1", "right", "A", "itemCount", "4"));
        SchoolErrorStuListActivity.actionStart(host, question);
        SchoolErrorStuListActivity list = launch(SchoolErrorStuListActivity.class, shadowOf(host).getNextStartedActivity());
        assertTrue(shown(list), shown(list).contains("王小明"));
        // The saved errorCount of 4 must appear formatted inside the row's text.
        assertTrue(shown(list), shown(list).contains("答错次数：4次"));
    }
}
