package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;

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
public class LessonAddActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void aLessonWithoutTitleIsRefused() {
        LessonAddActivity activity = TestSupport.launch(LessonAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LessonAddActivity.class));

        activity.findViewById(R.id.llSave).performClick();

        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
    }
}
