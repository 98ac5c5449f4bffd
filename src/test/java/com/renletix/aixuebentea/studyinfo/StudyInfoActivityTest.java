/*
 * Checks the student list screen opened by a signed-in teacher. The first row must show the
 * expected student. Tapping that row opens the student's task details by default, or the paper
 * details when the intent carries "paper" under the BUNDLE key.
 */
package com.renletix.aixuebentea.studyinfo;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.nextStarted;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.studyinfo.StuPaperDetailActivity;
import com.renletix.aixuebentea.ui.studyinfo.StuTaskDetailActivity;
import com.renletix.aixuebentea.ui.studyinfo.StudyInfoActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StudyInfoActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    /**
     * Clicks row 0 through the list's item click path, passing a freshly built row view. Returns
     * the class name of the activity that was started, as nextStarted reports it.
     */
    private static String tapFirstStudent(StudyInfoActivity activity) {
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, 0);
        return nextStarted(activity);
    }

    @Test
    public void showsTheClassStudentsAndOpensTheirTaskStudy() {
        StudyInfoActivity activity = launch(StudyInfoActivity.class);
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        String shown = texts(listView.getAdapter().getView(0, null, listView));
        assertTrue(shown, shown.contains("王小明"));
        // Without the BUNDLE extra the screen is in its default mode, where a tapped student opens
        // the task detail screen.
        assertEquals(StuTaskDetailActivity.class.getName(), tapFirstStudent(activity));
    }

    @Test
    public void paperStudyInfoOpensTheStudentsPapers() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyInfoActivity.class);
        // The "paper" value switches which detail screen a tapped student opens.
        intent.putExtra(ConstantsUtil.BUNDLE, "paper");
        StudyInfoActivity activity = launch(StudyInfoActivity.class, intent);
        assertEquals(StuPaperDetailActivity.class.getName(), tapFirstStudent(activity));
    }
}
