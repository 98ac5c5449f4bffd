/*
 * Checks that the lesson certificate screen shows a certificate saved for lesson 77: the test
 * saves the record, launches the screen with a Lesson carrying the same id and name under
 * ConstantsUtil.BUNDLE, and searches all text under llContainer.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeachLessonCertificationActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsTheLessonsCertificateFromTheStandIn() {
        // The lessonId must match the Lesson passed below, since the screen is opened for id 77.
        TestSupport.save("/lessonTeacher/SaveLessonCertification", "lessonId", "77",
                "lessonName", "一次函数复习", "certificate", "2", "userName", "张老师", "teacherName", "李老师");
        Lesson lesson = new Lesson();
        lesson.setId(77);
        lesson.setName("一次函数复习");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachLessonCertificationActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lesson);

        TeachLessonCertificationActivity activity = TestSupport.launch(TeachLessonCertificationActivity.class, intent);

        String shown = TestSupport.texts(activity.findViewById(R.id.llContainer));
        assertTrue(shown, shown.contains("一次函数复习"));
        assertTrue(shown, shown.contains("张老师"));
        // The publishing teacher must appear with its 发布老师： label, while the other names need only
        // appear somewhere in the container.
        assertTrue(shown, shown.contains("发布老师：李老师"));
    }
}
