/*
 * Robolectric tests of the school class screens as a teacher: the class list, one class's
 * students, and its sub-groups. Screens that need a class get an Intent from intent(), which
 * carries a Group with only an id and a name under ConstantsUtil.BUNDLE, so what each screen shows
 * is selected by that id. The class, student and group data these tests expect are not saved here,
 * so they must be present once signIn has run.
 */
package com.renletix.aixuebentea.schoolclass;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassListActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassStudentListActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassSubGroupAddStudentActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassSubGroupListActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SchoolClassListActivityTest {

    @Test
    public void listShowsTheSchoolClassesWithTheirStudentCounts() {
        signIn("teacher");
        SchoolClassListActivity activity = launch(SchoolClassListActivity.class);
        String shown = texts(activity.findViewById(android.R.id.content));
        // The class name and its count must appear as consecutive texts joined by a newline.
        assertTrue(shown, shown.contains("初一(1)班\n3人"));
    }

    /**
     * Only id and name are set; the screens read the class from these, and every other Group field
     * keeps its default.
     */
    private static Intent intent(Class<? extends Activity> cls, long groupId, String name) {
        Group group = new Group();
        group.setId(groupId);
        group.setName(name);
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(ConstantsUtil.BUNDLE, group);
    }

    @Test
    public void aClassShowsItsOwnStudents() {
        signIn("teacher");
        Activity activity = launch(SchoolClassStudentListActivity.class, intent(SchoolClassStudentListActivity.class, 31, "初一(1)班"));
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // Class 31 has exactly three students; row 2, the third, is bound directly and must show
        // the name and the number s003.
        assertEquals(3, list.getAdapter().getCount());
        String row = texts(list.getAdapter().getView(2, null, list));
        assertTrue(row, row.contains("赵小刚") && row.contains("s003"));
    }

    @Test
    public void aClassListsOnlyItsOwnSubGroupsAndOffersItsStudentsForANewOne() {
        signIn("teacher");
        // Class 32 must not show the sub-group that belongs to class 31, so the list is filtered
        // by the passed group id.
        Activity other = launch(SchoolClassSubGroupListActivity.class, intent(SchoolClassSubGroupListActivity.class, 32, "初一(2)班"));
        assertFalse(texts(other.findViewById(android.R.id.content)).contains("第一小组"));
        Activity own = launch(SchoolClassSubGroupListActivity.class, intent(SchoolClassSubGroupListActivity.class, 31, "初一(1)班"));
        assertTrue(texts(own.findViewById(android.R.id.content)).contains("组员：王小明,李小红"));

        // An empty BUNDLE_USER list means no students are passed in as already chosen for group
        // 33.
        Intent pick = intent(SchoolClassSubGroupAddStudentActivity.class, 33, "数学兴趣组")
                .putExtra(ConstantsUtil.BUNDLE_USER, new ArrayList<>());
        String offered = texts(launch(SchoolClassSubGroupAddStudentActivity.class, pick).findViewById(R.id.ftlAllUser));
        assertTrue(offered, offered.contains("王小明") && offered.contains("陈小燕"));
        assertFalse(offered, offered.contains("李小红"));
    }
}
