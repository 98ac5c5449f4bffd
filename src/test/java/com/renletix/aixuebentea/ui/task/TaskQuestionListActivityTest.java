/*
 * Launches the teacher's question list over questions saved beforehand, and checks the rows its
 * adapter builds. The second test saves one unanswered and one answered question, then clicks the
 * answered tab and the unanswered tab with no settle between them. Once everything settles, the
 * list has to show only the unanswered question. tab() finds a tab by its label text and climbs to
 * the clickable view.
 */
package com.renletix.aixuebentea.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskQuestionListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsTheStudentsUnansweredQuestions() {
        // One unanswered question in category 0, which the list is expected to show as its single
        // row.
        TestSupport.save("/task/SaveStudentQuestion", "askContent", "第三题怎么做？", "userName", "李明",
                "isAnswered", "false", "category", "0");
        TaskQuestionListActivity activity = TestSupport.launch(TaskQuestionListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskQuestionListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        // The adapter count is checked rather than the visible children, so rows that are not yet
        // laid out still count.
        assertEquals(1, list.getAdapter().getCount());
        String shown = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(shown.contains("第三题怎么做？"));
        assertTrue(shown.contains("李明"));
    }

    @Test
    public void aQuickSecondTabTapShowsOnlyThatTabsQuestions() {
        TestSupport.save("/task/SaveStudentQuestion", "askContent", "第三题怎么做？", "userName", "李明",
                "isAnswered", "false", "category", "0");
        TestSupport.save("/task/SaveStudentQuestion", "askContent", "第五题怎么做？", "userName", "王芳",
                "isAnswered", "true", "category", "0");
        TaskQuestionListActivity activity = TestSupport.launch(TaskQuestionListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaskQuestionListActivity.class));

        // the answered tab, then back to the unanswered one before the first answer is in
        tab(activity, activity.getString(R.string.replyed) + "（1）").performClick();
        // Clicked straight after the first tab with no settle between, so both loads are pending;
        // the list has to reflect only this last tab. Each tab label carries its count in
        // full-width parentheses, here 1 each, and must match exactly.
        tab(activity, activity.getString(R.string.un_reply) + "（1）").performClick();
        TestSupport.settle();

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("第三题怎么做？"));
    }

    /**
     * Returns the nearest ancestor of the label that has a click listener; a label that is not
     * found throws on the first hasOnClickListeners call.
     */
    private static View tab(Activity activity, String label) {
        View tab = TestSupport.findText(activity.findViewById(R.id.llTab), label);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        return tab;
    }
}
