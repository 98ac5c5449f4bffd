package com.renletix.aixuebentea.schoolclass;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertTrue;

import com.renletix.aixuebentea.ui.schoolclass.SchoolClassListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchoolClassListActivityTest {

    @Test
    public void listShowsTheSchoolClassesWithTheirStudentCounts() {
        signIn("teacher");
        SchoolClassListActivity activity = launch(SchoolClassListActivity.class);
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("初一(1)班\n3人"));
    }
}
