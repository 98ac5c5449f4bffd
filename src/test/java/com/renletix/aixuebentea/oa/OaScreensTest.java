/*
 * Robolectric smoke tests checking that each screen opens from the intent its actionStart builds.
 * Every actionStart is called on one bare host activity. The open helper then takes the recorded
 * intent, launches its target class and asserts that the screen did not finish. Where seed data
 * was saved first, shows also checks that the screen displays it. Each actionStart must be
 * followed by exactly one open or shows, because each open consumes the next recorded intent.
 */
package com.renletix.aixuebentea.oa;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.oa.AreaMake;
import com.renletix.aixuebentea.model.oa.AreaMakeTime;
import com.renletix.aixuebentea.model.oa.OALeave;
import com.renletix.aixuebentea.model.oa.OANotice;
import com.renletix.aixuebentea.model.oa.OnlineForm;
import com.renletix.aixuebentea.model.oa.OnlineFormUser;
import com.renletix.aixuebentea.model.oa.UserOALeave;
import com.renletix.aixuebentea.model.offlineexam.OfflineExam;
import com.renletix.aixuebentea.model.paperoffline.PaperOffline;
import com.renletix.aixuebentea.model.paperoffline.PaperOfflineQuestion;
import com.renletix.aixuebentea.model.paperoffline.PaperOfflineUser;
import com.renletix.aixuebentea.model.schedule.Schedule;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.dorm.*;
import com.renletix.aixuebentea.ui.oa.*;
import com.renletix.aixuebentea.ui.offlineexam.*;
import com.renletix.aixuebentea.ui.paperoffline.*;
import com.renletix.aixuebentea.ui.point.PointOperateActivity;
import com.renletix.aixuebentea.ui.schedule.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.ArrayList;

/** Every screen of OA, dorms, points, schedules, offline exams and offline papers opens from its caller's intent. */
@RunWith(RobolectricTestRunner.class)
public class OaScreensTest {
    /**
     * Bare activity that every actionStart call is made from; its shadow records the intents those
     * calls start.
     */
    private Activity host;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the screen the last actionStart call started, asserts it stays open, answers its texts. */
    private String open() {
        // getNextStartedActivity removes the intent it returns, so an open with no intent queued
        // fails assertNotNull.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        Activity activity = launch(activityClass(intent), intent);
        // The short class name is the failure message, so a screen that finishes at once is named.
        assertFalse(intent.getComponent().getShortClassName(), activity.isFinishing());
        return texts(activity.findViewById(android.R.id.content));
    }

    /** Saves through a route that answers the new id as text (as the app's own save calls do). */
    private static long saved(String path, String... keyValues) throws Exception {
        // Builds a URL-encoded form body pair by pair, ignoring a trailing unpaired key; for
        // title, "a b" the body is title=a+b after the leading '&' is cut off.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        // At least one pair is needed, since substring(1) throws on an empty builder; the data
        // field is read as the new id.
        return JSON.parseObject(post(path, form.substring(1))).getLongValue("data");
    }

    private void shows(String text) {
        String shown = open();
        assertTrue(shown, shown.contains(text));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** A row action that the adapters show and bind carries the word of what it does. */
    @Test
    public void rowActionsShowTheWordOfWhatTheyDo() {
        // Each layout and view pair lines up by index with the word in words that the view must
        // show.
        int[][] actions = {{R.layout.area_make_list_item, R.id.tvBack}, {R.layout.dorm_mark_list_item, R.id.tvDel},
                {R.layout.online_form_student_list_item, R.id.tvDel}, {R.layout.dorm_student_score_list_item, R.id.tvDetail},
                {R.layout.schedule_list_item, R.id.tvDetail}, {R.layout.paperoffline_student_item, R.id.tvMark},
                {R.layout.sport_clock_list_item, R.id.tvCheck1}, {R.layout.sport_clock_list_item, R.id.tvCheck2},
                {R.layout.online_form_list_item, R.id.tvItem}, {R.layout.offlineexam_list_item, R.id.tvScore},
                {R.layout.student_point_list_item, R.id.tvAction}};
        String[] words = {"取消", "删除", "删除", "详情", "详情", "批改", "+2分", "+5分", "表单项", "成绩录入", "扣分"};
        for (int i = 0; i < actions.length; i++) {
            // The layout is inflated with no parent, so only the text set in the layout itself is
            // checked, with no adapter binding it.
            TextView action = (TextView) LayoutInflater.from(host).inflate(actions[i][0], null).findViewById(actions[i][1]);
            assertEquals(words[i], action.getText().toString());
        }
    }

    @Test
    public void oaScreensOpen() throws Exception {
        OANotice notice = new OANotice();
        notice.setId(saved("/OA/SaveNotice", "title", "期中考试安排", "content", "周三上午考语文"));
        notice.setTitle("期中考试安排");
        OALeave leave = new OALeave();
        leave.setId(save("/OA/SaveLeave", "content", "看病", "type", "2"));
        leave.setContent("看病");
        leave.setUserName("王老师");
        OnlineForm form = new OnlineForm();
        form.setId(save("/OA/SaveOnlineForm", "formName", "体检登记"));
        form.setFormName("体检登记");
        // Adds one item 身高 of type 0 to the saved form, keyed by the form's id.
        save("/OA/SaveOnlineFormItem", "Id", "" + form.getId(), "itemlist", "[{\"itemName\":\"身高\",\"itemType\":0}]");
        OnlineFormUser student = new OnlineFormUser();
        student.setUserId(1);
        student.setUserName("李明");
        UserOALeave userLeave = new UserOALeave();
        userLeave.setUserName("王老师");
        AreaMake make = new AreaMake();
        long court = save("/area/SaveSchoolPlace", "name", "篮球场");
        make.setId(save("/Area/SaveMake", "placeId", "" + court, "reason", "班级比赛"));
        make.setName("篮球场");
        make.setReason("班级比赛");
        // The booking gets an empty time list rather than none before it is passed to the detail
        // and cancel screens.
        make.setMakeTimeList(new ArrayList<AreaMakeTime>());

        NoticeListActivity.actionStart(host);
        shows("期中考试安排");
        NoticeAddActivity.actionStart(host);
        open();
        NoticeAddActivity.actionStart(host, notice.getId());
        open();
        NoticeDetailActivity.actionStart(host, notice);
        shows("期中考试安排");
        LeaveListActivity.actionStart(host);
        shows("病假");
        // A null leave with an empty type list opens the add screen for a new leave.
        LeaveAddActivity.actionStart(host, null, new ArrayList<SelectListItem>());
        open();
        ArrayList<SelectListItem> types = new ArrayList<>();
        types.add(new SelectListItem("病假", "2"));
        LeaveAddActivity.actionStart(host, leave, types);
        open();
        LeaveDetailActivity.actionStart(host, leave);
        shows("看病");
        LeaveCheckActivity.actionStart(host, leave);
        open();
        LeaveMamageListActivity.actionStart(host);
        open();
        LeaveCountListActivity.actionStart(host);
        open();
        UserLeaveListActivity.actionStart(host, userLeave, "2024-01-01", "2024-12-31");
        open();
        OnlineFormListActivity.actionStart(host);
        shows("体检登记");
        OnlineFormAddActivity.actionStart(host, null);
        open();
        OnlineFormAddActivity.actionStart(host, form);
        open();
        OnlineFormItemActivity.actionStart(host, form);
        open();
        OnlineFormStudentListActivity.actionStart(host, form);
        open();
        OnlineFormAddDataActivity.actionStart(host, form, student);
        open();
        OnlineFormStudentDetailActivity.actionStart(host, form, student);
        open();
        SalaryActivity.actionStart(host);
        open();
        WorkOnDutyActivity.actionStart(host);
        open();
        WorkClockListActivity.actionStart(host);
        open();
        LocationActivity.actionStart(host);
        open();
        SportClockListActivity.actionStart(host);
        open();
        AreaMakeListActivity.actionStart(host);
        shows("篮球场");
        ArrayList<SelectListItem> numbers = new ArrayList<>();
        // The building list holds a single entry with an empty code.
        numbers.add(new SelectListItem("选择楼号", ""));
        AreaMakeAddActivity.actionStart(host, numbers);
        open();
        AreaMakeDetailActivity.actionStart(host, make);
        open();
        AreaMakeBackActivity.actionStart(host, make);
        open();
    }

    @Test
    public void dormPointScheduleScreensOpen() throws Exception {
        Schedule schedule = new Schedule();
        schedule.setId(saved("/Schedule/SaveSchedule", "name", "七年级语文进度"));
        schedule.setName("七年级语文进度");
        User user = new User();
        user.setId(1);

        DormMarkListActivity.actionStart(host);
        open();
        DormMarkAddActivity.actionStart(host);
        open();
        DormStudentScoreListActivity.actionStart(host);
        open();
        // Date range, two numeric ids and a student name, in the order this actionStart takes
        // them.
        DormStudentScoreDetailListActivity.actionStart(host, "2024-01-01", "2024-12-31", 1, 1, "李明");
        open();
        PointOperateActivity.actionStart(host);
        open();
        ScheduleActivity.actionStart(host);
        open();
        ScheduleActivity.actionStart(host, "YW", true);
        open();
        ScheduleDetailActivity.actionStart(host, schedule);
        open();
        TeacherScheduleDetailActivity.actionStart(host, schedule, true);
        open();
        ScheduleResourceListActivity.actionStart(host, schedule.getId(), user, 1);
        open();
    }

    @Test
    public void examAndPaperScreensOpen() throws Exception {
        OfflineExam exam = new OfflineExam();
        exam.setId(save("/offlineexam/Save", "name", "第一次月考", "subjectCode", "01"));
        exam.setName("第一次月考");
        PaperOffline paper = new PaperOffline();
        paper.setId(save("/PaperOffline/Save", "name", "单元测验", "subjectCode", "01"));
        paper.setName("单元测验");
        PaperOfflineQuestion question = new PaperOfflineQuestion();
        // The question is saved with a student, a name and a file path, so screens built from it
        // have a row to show 李明.
        question.setId(saved("/PaperOffline/SaveQuestion", "paperId", "" + paper.getId(), "stuId", "1",
                "userName", "李明", "questionFile1", "/upload/q1.png"));
        question.setUserName("李明");
        PaperOfflineUser pupil = new PaperOfflineUser();
        pupil.setUserId(1);
        pupil.setUserName("李明");

        OfflineExamListActivity.actionStart(host);
        shows("第一次月考");
        OfflineExamAddActivity.actionStart(host, null);
        open();
        OfflineExamStudentActivity.actionStart(host, exam);
        open();
        OfflineExamScoreActivity.actionStart(host, exam, 0);
        open();
        PaperOfflineListActivity.actionStart(host);
        shows("单元测验");
        PaperOfflineAddActivity.actionStart(host, 0);
        open();
        PaperOfflineAddActivity.actionStart(host, paper.getId());
        open();
        PaperOfflineDetailActivity.actionStart(host, paper);
        open();
        PaperOfflineQuestionActivity.actionStart(host, paper);
        shows("李明");
        PaperOfflineStudentActivity.actionStart(host, paper);
        open();
        // A start-for-result call is recorded on the host's shadow too, so open picks it up like
        // any other.
        PaperOfflineQuestionMarkActivity.actionStartForResult(host, question, 0);
        shows("李明");
        PaperOfflineStudentMarkActivity.actionStartForResult(host, pupil, paper.getId(), 0);
        open();
    }
}
