/*
 * Robolectric tests of SelectMarkExamUserActivity, started for result to choose who marks an exam.
 * With isAssignToTeacher false, the tags are the lesson's classes. Clicking a class opens a dialog
 * of its students, and saving the dialog adds the picks to ftlUser. With true, the tags are
 * teachers, picked directly. In both cases the activity's save returns the chosen users as a List
 * under ConstantsUtil.BUNDLE.
 */
package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectMarkExamUserActivityTest {
    /**
     * Only the lesson id, name and item type are set; the exam item itself is never saved.
     */
    private LessonItem exam;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        exam = new LessonItem();
        exam.setLessonId(TestSupport.save("/lesson/Save", "name", "一元一次方程"));
        // The lesson is published to group 31 so that its class appears among the tags.
        TestSupport.save("/lesson/SetLessonGroupWithMultTime", "lessonId", String.valueOf(exam.getLessonId()),
                "IsMultiTime", "false", "IsPublish", "true", "GroupId[0]", "31");
        exam.setName("课堂小测");
        exam.setItemType(4);
    }

    private SelectMarkExamUserActivity open(boolean isAssignToTeacher) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty list means no markers are chosen beforehand.
        SelectMarkExamUserActivity.actionStartForResult(caller, exam, new ArrayList<User>(), isAssignToTeacher, 16);
        // The intent is read from the for-result record, because actionStartForResult starts the
        // activity for a result.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return TestSupport.launch(SelectMarkExamUserActivity.class, intent);
    }

    /**
     * Returns the index of the first child whose combined text contains the given text, or -1 if
     * none matches. Using contains lets labels with extra text still match.
     */
    private static int indexOf(ViewGroup tags, String text) {
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (TestSupport.texts(tags.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void studentsOfTheLessonsClassesArePickedAndReturned() {
        SelectMarkExamUserActivity activity = open(false);
        ViewGroup groups = activity.findViewById(R.id.ftlAllGroup);
        int index = indexOf(groups, "初一(1)班");
        assertTrue(index >= 0);

        // Clicking a class tag opens a student picker dialog; settle lets it appear before it is
        // read.
        groups.getChildAt(index).performClick();
        TestSupport.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup students = dialog.findViewById(R.id.ftlUser);
        int student = indexOf(students, "王小明");
        assertTrue(student >= 0);
        students.getChildAt(student).performClick();
        TestSupport.settle();
        // Saving the dialog copies the chosen students into the activity's own ftlUser.
        dialog.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        assertTrue(TestSupport.texts(activity.findViewById(R.id.ftlUser)).contains("王小明"));

        activity.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        List<User> chosen = (List<User>) shadowOf(activity).getResultIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        assertEquals(1, chosen.size());
        assertEquals("王小明", chosen.get(0).getName());
        // RESULT_OK together with the list shows that save both sets the result and fills the
        // extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aTeacherLessonPicksItsMarkersAmongTheTeachers() {
        SelectMarkExamUserActivity activity = open(true);
        ViewGroup teachers = activity.findViewById(R.id.ftlAllGroup);
        int index = indexOf(teachers, "张老师");
        assertTrue(index >= 0);

        // Two clicks on the same teacher tag still leave exactly one chosen marker, so a repeated
        // click does not add a duplicate entry.
        teachers.getChildAt(index).performClick();
        TestSupport.settle();
        teachers.getChildAt(index).performClick();
        TestSupport.settle();
        activity.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        List<User> chosen = (List<User>) shadowOf(activity).getResultIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        assertEquals(1, chosen.size());
        assertEquals("张老师", chosen.get(0).getName());
    }
}
