/*
 * Robolectric tests of ScreenControlActivity, which lists a lesson's items and toggles casting one
 * of them to a chosen class. setUp saves a lesson, publishes it to group 31 and adds one item, so
 * the list has one row. Play is refused with a toast until a class has been confirmed in the class
 * dialog and a row is checked. After that, play shows the stop action and stop brings play back,
 * with a toast for each step.
 */
package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenControlActivityTest {
    private Lesson lesson;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        lesson = new Lesson();
        // The id returned by the save is stored on the local Lesson, so actionStart passes the
        // saved lesson.
        lesson.setId(TestSupport.save("/lesson/Save", "name", "勾股定理"));
        lesson.setName("勾股定理");
        // Publishing to group 31 gives the lesson a class to choose in the dialog used by the
        // second test.
        TestSupport.save("/lesson/SetLessonGroupWithMultTime", "lessonId", String.valueOf(lesson.getId()),
                "IsMultiTime", "false", "IsPublish", "true", "GroupId[0]", "31");
        LessonData.item(lesson, 1, "新课导入");
    }

    private ScreenControlActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenControlActivity.actionStart(host, lesson);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return TestSupport.launch(ScreenControlActivity.class, intent);
    }

    @Test
    public void castingWithoutAClassIsRefused() {
        ScreenControlActivity activity = open();

        // No class has been picked yet, so play must fail and stop must stay hidden.
        activity.findViewById(R.id.tvPlay).performClick();
        TestSupport.settle();
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.tvStop).getVisibility());
    }

    @Test
    public void castsTheChosenItemToTheChosenClassAndStops() {
        ScreenControlActivity activity = open();
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("新课导入", list.getAdapter().getItem(0));

        // stvGroup opens the class dialog, and the positive button accepts its current selection.
        activity.findViewById(R.id.stvGroup).performClick();
        TestSupport.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        // Checking row 0 marks the item that play will cast.
        list.setItemChecked(0, true);
        activity.findViewById(R.id.tvPlay).performClick();
        TestSupport.settle();
        assertEquals("投屏中", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvStop).getVisibility());

        // Stopping swaps the controls back: play shows again and a stop toast appears.
        activity.findViewById(R.id.tvStop).performClick();
        TestSupport.settle();
        assertEquals("已结束投屏", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvPlay).getVisibility());
    }
}
