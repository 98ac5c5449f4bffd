package com.renletix.aixuebentea.homevisiting;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.renletix.aixuebentea.model.homevisiting.HomeVisitingStudent;
import com.renletix.aixuebentea.ui.homevisiting.HomeVisitingRecordListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeVisitingRecordListActivityTest {

    @Test
    public void listShowsTheStudentsVisitsFromTheStandIn() {
        signIn("teacher");
        HomeVisitingStudent student = new HomeVisitingStudent();
        student.setId(save("/homeVisiting/SaveHomeVisitingStudent", "studentName", "王小红", "className", "三年级一班"));
        student.setStudentName("王小红");
        save("/homeVisiting/SaveRecord", "homeVisitingStudentId", "" + student.getId(), "studentName", "王小红",
                "number", "2", "visitingTeacherName", "张老师", "visitingTimeStr", "2024-03-05 16:00");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeVisitingRecordListActivity.actionStart(host, student);
        HomeVisitingRecordListActivity activity = launch(HomeVisitingRecordListActivity.class, shadowOf(host).getNextStartedActivity());
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("第2次"));
        assertTrue(shown, shown.contains("家访老师：张老师"));
        assertTrue(shown, shown.contains("家访时间：2024-03-05 16:00"));
    }
}
