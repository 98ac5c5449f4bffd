/*
 * Robolectric tests of the school error screen as a teacher. A student error record is saved, and
 * the list must show the student's name and error count. A click on the first row must then start
 * SchoolErrorNodeActivity, which shows the same student. The second test first stores an empty
 * grade list, and the node screen must still open without finishing.
 */
package com.renletix.aixuebentea.schoolerror;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.schoolerror.SchoolErrorActivity;
import com.renletix.aixuebentea.ui.schoolerror.SchoolErrorNodeActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SchoolErrorActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    @Test
    public void studentsWithErrorsShowAndATapOpensTheirKnowledgePoints() {
        // The count 5 saved here is the value checked as "5" in the shown text.
        save("/TestQuestion/SaveStudentError", "name", "王小明", "errorCount", "5");
        SchoolErrorActivity activity = launch(SchoolErrorActivity.class);
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("王小明"));
        assertTrue(shown, shown.contains("5"));

        ListView listView = (ListView) activity.findViewById(R.id.listview);
        // Passes row 0's freshly bound view with position 0 and id 0, which drives the list's
        // item-click listener as a tap would.
        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Comparing class names checks which screen is targeted without launching it.
        assertEquals(SchoolErrorNodeActivity.class.getName(), next.getComponent().getClassName());
        SchoolErrorNodeActivity node = launch(SchoolErrorNodeActivity.class, next);
        assertTrue(texts(node.findViewById(android.R.id.content)).contains("王小明"));
    }

    @Test
    public void aTeacherWithNoGradesOpensAStudentsKnowledgePoints() {
        // what the login stores for a teacher given no grade
        PreferenceUtil.setGrade(new ArrayList<>());
        save("/TestQuestion/SaveStudentError", "name", "王小明", "errorCount", "5");
        SchoolErrorActivity activity = launch(SchoolErrorActivity.class);
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);

        // The intent comes from the same row click as in the first test; here the point is that
        // the node screen copes with an empty grade list.
        SchoolErrorNodeActivity node = launch(SchoolErrorNodeActivity.class, shadowOf(activity).getNextStartedActivity());

        assertFalse(node.isFinishing());
        assertTrue(texts(node.findViewById(android.R.id.content)).contains("王小明"));
    }
}
