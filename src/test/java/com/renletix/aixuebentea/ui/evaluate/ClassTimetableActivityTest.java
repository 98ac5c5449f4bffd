/*
 * Tests the teacher list on ClassTimetableActivity: its row count, each teacher's class count, and
 * the evaluation count that rises after one of her lessons is scored. Rows are found through the
 * row helper, which builds every adapter row and matches on its text. The scoring test walks from
 * ClassTimetableActivity to TeacherTimetableActivity and then to TeacherTimetableScoreActivity
 * through TestSupport.opens. It then launches the list again to read the new count.
 */
package com.renletix.aixuebentea.ui.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The class timetable's teacher list. */
@RunWith(RobolectricTestRunner.class)
public class ClassTimetableActivityTest {

    @Test
    public void bothSpinnersFirstSelectionsAfterTheFirstAnswerListEachTeacherOnce() {
        TestSupport.signIn("teacher");
        // The expected count is taken from the teacher-list endpoint's totalCount, so the
        // assertion follows whatever teachers the data holds rather than a fixed number.
        int teachers = JSON.parseObject(TestSupport.post("/openclass/GetTeacherList", "pageIndex=1&pageSize=10"))
                .getJSONObject("data").getIntValue("totalCount");
        ClassTimetableActivity activity = TestSupport.launch(ClassTimetableActivity.class);
        ListView list = activity.findViewById(R.id.listView);

        // each spinner's first selection may reach the screen only after its first answer
        Spinner grade = activity.findViewById(R.id.spinnerGrade);
        Spinner subject = activity.findViewById(R.id.spinnerSubject);
        // Both first selections are delivered by hand at position 0. settle then runs after both,
        // so every answer has arrived before the adapter is counted.
        grade.getOnItemSelectedListener().onItemSelected(grade, null, 0, 0);
        subject.getOnItemSelectedListener().onItemSelected(subject, null, 0, 0);
        TestSupport.settle();
        assertEquals(teachers, list.getAdapter().getCount());
    }

    @Test
    public void scoringAnotherTeachersLessonRaisesHerCount() {
        TestSupport.signIn("teacher");
        // the timetable of a second teacher (李老师, id 3 in the seed), which the school office set
        TestSupport.save("/openClass/SaveTimeTableTea", "Code", "5", "Name", "第一节", "StartEndTime", "08:00-08:45",
                "userId", "3", "timeTableList", "[{\"id\":9,\"className\":\"初一(1)班\",\"classId\":31,\"canMark\":true}]");
        ClassTimetableActivity activity = TestSupport.launch(ClassTimetableActivity.class);
        // Before any scoring the row shows "评价次数：0", the baseline the last assertion compares
        // against.
        assertTrue(TestSupport.texts(row(activity, "李老师")).contains("评价次数：0"));

        row(activity, "李老师").findViewById(R.id.tvScoreMark).performClick();
        // opens is given the screen that was clicked and the class expected to start from it.
        Activity timetable = TestSupport.opens(activity, TeacherTimetableActivity.class);
        ListView lessons = timetable.findViewById(R.id.lvList);
        // The lesson row comes from the timeTableList entry saved above, which has canMark set;
        // its tvScoreMark starts the scoring screen.
        lessons.getAdapter().getView(0, null, lessons).findViewById(R.id.tvScoreMark).performClick();
        Activity score = TestSupport.opens(timetable, TeacherTimetableScoreActivity.class);
        ((MultiLineEditText) score.findViewById(R.id.mletDescription)).setContentText("讲解清楚，互动充分");
        ListView items = score.findViewById(R.id.listview);
        // Each score item row the adapter builds gets the value 8 before saving, however many
        // items the screen lists.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            ((EditText) items.getAdapter().getView(i, null, items).findViewById(R.id.etScore)).setText("8");
        }
        score.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertTrue(score.isFinishing());

        // A fresh launch reloads the list, so the count reflects the saved score and not the rows
        // of the first screen.
        ClassTimetableActivity again = TestSupport.launch(ClassTimetableActivity.class);
        assertTrue(TestSupport.texts(row(again, "李老师")).contains("评价次数：1"));
    }

    @Test
    public void countsTheClassesEachTeacherTeaches() {
        TestSupport.signIn("teacher");
        // row fails with the teacher's name if no row for 张老师 is listed.
        ClassTimetableActivity activity = TestSupport.launch(ClassTimetableActivity.class);
        // the seed's 张老师 teaches 初一(1)班 and 初一(2)班
        assertTrue(TestSupport.texts(row(activity, "张老师")).contains("任教班级数：2"));
    }

    /** The teacher list's row of the named teacher. */
    private static View row(ClassTimetableActivity activity, String name) {
        // Rows are built with getView and a null convertView, so rows outside the visible area are
        // searched too. The first row whose text contains the name wins.
        ListView list = activity.findViewById(R.id.listView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (TestSupport.texts(row).contains(name)) {
                return row;
            }
        }
        // No match fails the test, with the missing name as the message.
        throw new AssertionError(name);
    }
}
