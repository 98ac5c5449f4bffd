/*
 * Checks the class picker as a signed-in teacher. The list must show the teacher's class, and
 * tapping its first row must start the class detail screen.
 */
package com.renletix.aixuebentea.qiangda;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.nextStarted;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.qiangda.ClassDetailActivity;
import com.renletix.aixuebentea.ui.qiangda.SelectClassActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectClassActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    @Test
    public void listShowsTheClassesAndATapOpensTheClass() {
        SelectClassActivity activity = launch(SelectClassActivity.class);
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("初一(1)班"));
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        // Clicks position 0 through the list's item-click path without a view. nextStarted then
        // gives the class name of the activity that the tap started.
        listView.performItemClick(null, 0, 0);
        assertEquals(ClassDetailActivity.class.getName(), nextStarted(activity));
    }
}
