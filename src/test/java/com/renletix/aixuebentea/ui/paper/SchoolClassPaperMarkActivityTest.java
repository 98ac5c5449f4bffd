/*
 * Checks that the school-class paper marking screen lists only papers flagged as school-class
 * papers. Two published papers are saved first, one with IsSchoolClassPaper true and one false.
 * The screen is then launched and its list adapter is read.
 */
package com.renletix.aixuebentea.ui.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SchoolClassPaperMarkActivityTest {

    @Before
    public void setUp() {
        // Signing in before the saves lets both the posts and the launched screen run as a
        // teacher.
        TestSupport.signIn("teacher");
    }

    @Test
    public void listsTheSchoolClassPapers() {
        TestSupport.save("/paper/SaveOrPublish", "Name", "三角函数单元测试", "IsPublish", "true", "IsSchoolClassPaper", "true");
        // This paper differs from the first only in the flag, so a count of 1 shows the list
        // filters on that flag.
        TestSupport.save("/paper/SaveOrPublish", "Name", "期中数学试卷", "IsPublish", "true", "IsSchoolClassPaper", "false");
        SchoolClassPaperMarkActivity activity = TestSupport.launch(SchoolClassPaperMarkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SchoolClassPaperMarkActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        // Builds the first row with getView, so the check does not depend on the row having been
        // laid out.
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("三角函数单元测试"));
    }
}
