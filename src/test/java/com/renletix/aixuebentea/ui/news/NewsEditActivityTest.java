package com.renletix.aixuebentea.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsEditActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void aNewsWithoutTitleIsRefused() {
        NewsEditActivity activity = TestSupport.launch(NewsEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsEditActivity.class));

        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("请输入新闻标题", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
