/*
 * Checks that the marking screen's redo action stores the redo status and closes the screen. setUp
 * saves a published homework and an answer for user 7. open passes that homework and a matching
 * HomeworkUser in the intent, and storedAnswer reads the answer back by homework id and user id.
 */
package com.renletix.aixuebentea.ui.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkUser;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeworkImageMarkActivityTest {
    private Homework homework;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        homework = new Homework();
        // The id returned by the save is set on the Homework passed to the screen. That way the
        // answer saved next, the screen and the lookup all use the same homework.
        homework.setId(TestSupport.save("/homework/Save", "name", "第一单元练习", "isPublished", "true"));
        TestSupport.save("/homework/SaveHomeworkAnswer", "homeworkId", "" + homework.getId(), "userId", "7",
                "userName", "李明", "content", "第一题选A");
    }

    private HomeworkImageMarkActivity open() {
        HomeworkUser student = new HomeworkUser();
        // User id 7 must match the answer saved in setUp, or the screen and storedAnswer would
        // address a different student.
        student.setUserId(7);
        student.setUserName("李明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkImageMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, homework);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, student);
        return TestSupport.launch(HomeworkImageMarkActivity.class, intent);
    }

    /** The student's answer as the stand-in now holds it. */
    private JSONObject storedAnswer() {
        // Each call posts again and reads data.answer, so it reflects the state after the click.
        return JSON.parseObject(TestSupport.post("/homework/GetHomeworkAnswerDetail",
                "homeworkId=" + homework.getId() + "&userId=7")).getJSONObject("data").getJSONObject("answer");
    }

    @Test
    public void askingForARedoStoresTheRedoStatus() {
        HomeworkImageMarkActivity activity = open();

        activity.findViewById(R.id.tvError).performClick();
        TestSupport.settle();

        // Redo stores mark status 2, while the pass test in HomeworkListActivityTest expects 0.
        assertEquals(2, storedAnswer().getIntValue("markStatus"));
        assertEquals("已阅", storedAnswer().getString("markContent"));
        assertTrue(activity.isFinishing());
    }
}
