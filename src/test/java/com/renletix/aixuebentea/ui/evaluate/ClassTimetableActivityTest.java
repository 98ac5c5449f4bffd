package com.renletix.aixuebentea.ui.evaluate;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The class timetable's teacher list. */
@RunWith(RobolectricTestRunner.class)
public class ClassTimetableActivityTest {

    @Test
    public void bothSpinnersFirstSelectionsAfterTheFirstAnswerListEachTeacherOnce() {
        TestSupport.signIn("teacher");
        int teachers = JSON.parseObject(TestSupport.post("/openclass/GetTeacherList", "pageIndex=1&pageSize=10"))
                .getJSONObject("data").getIntValue("totalCount");
        ClassTimetableActivity activity = TestSupport.launch(ClassTimetableActivity.class);
        ListView list = activity.findViewById(R.id.listView);

        // each spinner's first selection may reach the screen only after its first answer
        Spinner grade = activity.findViewById(R.id.spinnerGrade);
        Spinner subject = activity.findViewById(R.id.spinnerSubject);
        grade.getOnItemSelectedListener().onItemSelected(grade, null, 0, 0);
        subject.getOnItemSelectedListener().onItemSelected(subject, null, 0, 0);
        TestSupport.settle();
        assertEquals(teachers, list.getAdapter().getCount());
    }
}
