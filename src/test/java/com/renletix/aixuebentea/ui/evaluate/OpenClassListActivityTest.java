package com.renletix.aixuebentea.ui.evaluate;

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
public class OpenClassListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsTheOpenClassesToScore() {
        TestSupport.save("/openclass/SaveOpenClass", "UserName", "李老师", "SubjectName", "数学",
                "ClassName", "初一(1)班", "Content", "一元一次方程", "ClassDateStr", "2024-03-01");
        OpenClassListActivity activity = TestSupport.launch(OpenClassListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenClassListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(row.contains("李老师"));
        assertTrue(row.contains("一元一次方程"));
    }
}
