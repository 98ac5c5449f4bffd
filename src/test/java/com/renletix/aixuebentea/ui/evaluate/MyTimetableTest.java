/*
 * Tests the teacher's own timetable screens and MyTimetableAdapter. setUp signs in and builds a
 * plain host Activity for the actionStart calls. It also builds a Timetable with code "5", name
 * "第一节" and one empty ClassLesson. Each screen is started with actionStart on host and launched
 * from the Intent that host's shadow recorded. Saved remarks and learn plans are read back by
 * posting to their list endpoints and taking the first data entry. The last test drives the
 * adapter directly to check a reused row.
 */
package com.renletix.aixuebentea.ui.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.adapter.evaluate.MyTimetableAdapter;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.model.timetable.TimetableExchange;
import com.renletix.aixuebentea.ui.resource.LearnPlanAddActivity;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The teacher's own timetable: the week's lessons, a lesson's remark and its learn plan. */
@RunWith(RobolectricTestRunner.class)
public class MyTimetableTest {
    /**
     * The week date handed to the remark and learn-plan screens; the saved remark must carry it as
     * weekDate.
     */
    private static final String DATE = "2024-03-04";
    private Activity host;
    private Timetable timetable;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        // A bare Activity that is set up, so actionStart can start screens from it and shadowOf
        // can report them.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        timetable = new Timetable();
        timetable.setCode("5");
        timetable.setName("第一节");
        timetable.getTimeTableList().add(new ClassLesson());
    }

    @Test
    public void showsTheTeachersLessons() {
        // A lesson saved with StartEndTime "08:00-08:45"; the list row must show that time range.
        TestSupport.save("/openClass/SaveMyTimeTableTea", "Code", "5", "Name", "第一节", "StartEndTime", "08:00-08:45");
        MyTimetableActivity.actionStart(host);
        MyTimetableActivity activity = TestSupport.launch(MyTimetableActivity.class, shadowOf(host).getNextStartedActivity());

        ListView list = activity.findViewById(R.id.lvList);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("08:00-08:45"));
    }

    @Test
    public void aRemarkIsSavedForTheLessonAndDay() {
        MyTimetableRemarkActivity remark = openRemark();
        ((MultiLineEditText) remark.findViewById(R.id.mleContent)).setContentText("复习上节课内容");
        remark.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(remark.isFinishing());
        JSONObject saved = JSON.parseObject(TestSupport.post("/openClass/GetTimetableTeaRemarkList", ""))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("复习上节课内容", saved.getString("remark"));
        // weekDate comes from the DATE passed through actionStart.
        assertEquals(DATE, saved.getString("weekDate"));
    }

    @Test
    public void aRemarkWithoutTextIsRefused() {
        MyTimetableRemarkActivity remark = openRemark();
        remark.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("请输入说明内容", ShadowToast.getTextOfLatestToast());
        assertFalse(remark.isFinishing());
    }

    @Test
    public void aLearnPlanIsSavedForTheLesson() {
        // Nothing is filled in before save; the test expects only a success toast and a stored
        // plan.
        MyTimetableLearnPlanActivity.actionStart(host, timetable, DATE);
        MyTimetableLearnPlanActivity plan = TestSupport.launch(MyTimetableLearnPlanActivity.class,
                shadowOf(host).getNextStartedActivity());
        plan.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(plan.isFinishing());
        JSONObject saved = JSON.parseObject(TestSupport.post("/openClass/GetTimetableTeaLearnPlanList", ""))
                .getJSONArray("data").getJSONObject(0);
        // lessonTypeId comes back as the timetable's code "5".
        assertEquals("5", saved.getString("lessonTypeId"));
    }

    @Test
    public void addingALearnPlanOpensTheLearnPlanEditor() {
        MyTimetableLearnPlanActivity.actionStart(host, timetable, DATE);
        MyTimetableLearnPlanActivity plan = TestSupport.launch(MyTimetableLearnPlanActivity.class,
                shadowOf(host).getNextStartedActivity());
        plan.findViewById(R.id.llAddLearnPlan).performClick();

        // nextStarted gives the class name of the Intent the plan screen started.
        assertEquals(LearnPlanAddActivity.class.getName(), TestSupport.nextStarted(plan));
    }

    @Test
    public void aRowReusedForARescheduledLessonHidesTheEarlierLessonsNoteAndScore() {
        ClassLesson taught = new ClassLesson();
        taught.setId(1);
        taught.setCanSet(true);
        taught.setScoreMarkCount(2);
        ClassLesson moved = new ClassLesson();
        moved.setId(2);
        moved.setTimetableExchange(new TimetableExchange());
        Timetable second = new Timetable();
        second.getTimeTableList().add(moved);
        // setTimeTableList replaces the empty lesson added in setUp with taught.
        timetable.setTimeTableList(Arrays.asList(taught));
        MyTimetableAdapter adapter = new MyTimetableAdapter(host, Arrays.asList(timetable, second));
        ListView list = new ListView(host);

        // Row 0 is bound first for taught, which has canSet and two score marks, and is then
        // passed back as convertView for row 1, whose lesson has a TimetableExchange. tvNote and
        // tvScore left visible from row 0 would fail the checks below.
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        assertEquals(View.GONE, row.findViewById(R.id.tvNote).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tvScore).getVisibility());
    }

    private MyTimetableRemarkActivity openRemark() {
        // Opens the remark screen for the setUp timetable on DATE, with true passed as the last
        // argument.
        MyTimetableRemarkActivity.actionStart(host, timetable, DATE, true);
        return TestSupport.launch(MyTimetableRemarkActivity.class, shadowOf(host).getNextStartedActivity());
    }
}
