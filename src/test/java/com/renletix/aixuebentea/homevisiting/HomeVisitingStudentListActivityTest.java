/*
 * Checks that a visiting student saved through the server with a name, a class and a total score
 * appears in the home-visit student list, with the class shown after the 班级： prefix.
 */
package com.renletix.aixuebentea.homevisiting;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertTrue;

import com.renletix.aixuebentea.ui.homevisiting.HomeVisitingStudentListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeVisitingStudentListActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    @Test
    public void listShowsTheStudentsToVisitFromTheStandIn() {
        // The score is saved along with the rest, but only the name and the prefixed class are
        // checked.
        save("/homeVisiting/SaveHomeVisitingStudent", "studentName", "王小红", "className", "三年级一班", "totalScore", "85");
        HomeVisitingStudentListActivity activity = launch(HomeVisitingStudentListActivity.class);
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("王小红"));
        assertTrue(shown, shown.contains("班级：三年级一班"));
    }
}
