package com.renletix.aixuebentea.ui.develop;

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
public class DevelopListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsTheTeachersDevelopRecords() {
        TestSupport.save("/develop/save", "Title", "市级公开课", "SchYear", "2023", "SchTerm", "1");
        DevelopListActivity activity = TestSupport.launch(DevelopListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DevelopListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("市级公开课"));
    }
}
