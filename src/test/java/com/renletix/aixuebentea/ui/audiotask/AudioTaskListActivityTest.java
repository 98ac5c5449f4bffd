package com.renletix.aixuebentea.ui.audiotask;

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
public class AudioTaskListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsTheAudioTasksFromTheStandIn() {
        TestSupport.save("/audioTask/Save", "title", "课文朗读", "count", "3", "modeName", "跟读");
        AudioTaskListActivity activity = TestSupport.launch(AudioTaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AudioTaskListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("课文朗读"));
        assertTrue(row, row.contains("循环3次"));
    }
}
