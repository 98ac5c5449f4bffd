package com.renletix.aixuebentea.ui.forum;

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
public class ForumActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsTheForumPosts() {
        TestSupport.save("/ForumPost/AddForumPost", "Title", "如何提高阅读能力", "Content", "欢迎大家讨论");
        ForumActivity activity = TestSupport.launch(ForumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("如何提高阅读能力"));
    }
}
