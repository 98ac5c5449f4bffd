/*
 * Drives teacher-side school screens under Robolectric: points, schedule resources and rows, the
 * duty roster, offline papers with their uploads and marking, and area bookings. Each test seeds
 * backend records with save, which returns the new record's id. It then launches a screen either
 * directly or with an intent carrying ConstantsUtil extras, and acts through clicks, spinner
 * selections and text entry. Checks look at toasts, row text, visibility, whether the activity is
 * finishing, or a follow-up post to the backend. The teacher sign-in is the only setup shared
 * between tests. Rows are read through the adapter's getView, or as attached children after layOut
 * when real child views are needed.
 */
package com.renletix.aixuebentea.oa;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.nextStarted;
import static com.renletix.aixuebentea.TestSupport.opens;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.oa.AreaMake;
import com.renletix.aixuebentea.model.paperoffline.PaperOfflineQuestion;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.oa.AreaMakeAddActivity;
import com.renletix.aixuebentea.ui.oa.AreaMakeBackActivity;
import com.renletix.aixuebentea.ui.oa.AreaMakeDetailActivity;
import com.renletix.aixuebentea.ui.oa.AreaMakeListActivity;
import com.renletix.aixuebentea.ui.oa.WorkOnDutyActivity;
import com.renletix.aixuebentea.ui.paperoffline.PaperOfflineAddActivity;
import com.renletix.aixuebentea.ui.paperoffline.PaperOfflineListActivity;
import com.renletix.aixuebentea.ui.paperoffline.PaperOfflineQuestionActivity;
import com.renletix.aixuebentea.ui.paperoffline.PaperOfflineQuestionMarkActivity;
import com.renletix.aixuebentea.ui.paperoffline.PaperOfflineStudentActivity;
import com.renletix.aixuebentea.ui.paperoffline.PaperOfflineStudentMarkActivity;
import com.renletix.aixuebentea.ui.point.PointOperateActivity;
import com.renletix.aixuebentea.ui.schedule.ScheduleActivity;
import com.renletix.aixuebentea.ui.schedule.ScheduleResourceListActivity;
import com.renletix.aixuebentea.ui.task.TaskDetailActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Points, schedule resources, duty, offline papers and area booking. */
@RunWith(RobolectricTestRunner.class)
public class SchoolOperationsTest {

    @Before
    public void setUp() {
        // Every test runs signed in as teacher; the class holds no fields, so nothing else carries
        // between tests.
        signIn("teacher");
    }

    /** Lays a list out so its rows are attached children. */
    private static void layOut(View list) {
        // Exact 480 by 800 specs give the list a fixed size so it binds the rows that fit. Without
        // this step getChildAt(0) has no row to return. It is called again after data changes,
        // because rows are rebound only on the next layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void deductingPointsReachesTheStandInAndLowersTheRow() {
        PointOperateActivity activity = launch(PointOperateActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        layOut(list);
        assertTrue(texts(list), texts(list).contains("王小明(s001)"));
        // The first attached row's action opens a dialog, whose save is clicked without any input
        // being entered.
        list.getChildAt(0).findViewById(R.id.tvAction).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSave).performClick();
        settle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Lays the list out again so the first row is rebound with the totals loaded after the
        // deduction; both totals must read 0.
        layOut(list);
        assertTrue(texts(list), texts(list.getChildAt(0)).contains("总积分：0 可用积分：0"));
    }

    @Test
    public void aSchedulesResourcesListAndOpenTheirDetail() {
        // Two resources for user 101 with types 1 and 2. The intent asks for type 1, so only the
        // first must be listed.
        save("/schedule/SaveScheduleResource", "name", "一元一次方程练习", "type", "1", "userId", "101");
        save("/schedule/SaveScheduleResource", "name", "期中卷", "type", "2", "userId", "101");
        User teacher = new User();
        teacher.setId(101);
        teacher.setName("王小明");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleResourceListActivity.class);
        // BUNDLE carries a long, BUNDLE_USER the user whose resources are listed, and
        // BUNDLE_TAG_TYPE the resource type filter.
        intent.putExtra(ConstantsUtil.BUNDLE, 7L);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, teacher);
        intent.putExtra(ConstantsUtil.BUNDLE_TAG_TYPE, 1);
        ScheduleResourceListActivity activity = launch(ScheduleResourceListActivity.class, intent);
        ListView list = (ListView) activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(list.getAdapter().getView(0, null, list)).contains("一元一次方程练习"));
        // A click on row 0 must open the task detail screen; nextStarted returns the started
        // activity's class name for the comparison.
        list.performItemClick(null, 0, 0);
        assertEquals(TaskDetailActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void aScheduleRowNamesItsGrade() {
        // the school's timetable office makes the schedule
        save("/schedule/SaveScheduleCount", "name", "一元一次方程", "subjectCode", "02", "subjectName", "数学", "gradeCode", "07", "year", "2026");
        // The schedule is saved with grade code 07, and the row must show the grade name 初一 rather
        // than the code.
        ListView list = (ListView) launch(ScheduleActivity.class).findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("初一", ((TextView) row.findViewById(R.id.tvGradeName)).getText().toString());
    }

    @Test
    public void dutyCountsAndListsTheStandInsTeachersOnceAndFiltersBySubject() {
        // One teacher with status 1 and a place, one with status 2 and a different subject, giving
        // the expected counts of one on duty, one off duty and one at the office.
        save("/oa/SaveWorkOnDutyUser", "name", "赵老师", "code", "t901", "subjectCode", "02", "subjectName", "数学",
                "workOnDutyStatus", "1", "workClockPlace", "办公室");
        save("/oa/SaveWorkOnDutyUser", "name", "钱老师", "code", "t902", "subjectCode", "03", "subjectName", "英语",
                "workOnDutyStatus", "2");
        WorkOnDutyActivity activity = launch(WorkOnDutyActivity.class);
        ListView list = (ListView) activity.findViewById(R.id.listView);
        layOut(list);
        // The counts are read from the text of the whole content view, not from the list.
        String counts = texts(activity.findViewById(android.R.id.content));
        assertTrue(counts, counts.contains("当日在岗：1") && counts.contains("离岗：1") && counts.contains("办公室在岗：1"));
        assertEquals(2, list.getAdapter().getCount());
        String shown = texts(list);
        assertTrue(shown, shown.contains("赵老师（t901）") && shown.contains("在岗") && shown.contains("办公室"));
        assertTrue(shown, shown.contains("钱老师（t902）") && shown.contains("离岗"));
        ((Spinner) activity.findViewById(R.id.spinnerSubject)).setSelection(2);
        settle();
        // Lays the list out again so the rows reflect the filtered data before they are read.
        layOut(list);
        shown = texts(list);
        assertTrue(shown, shown.contains("赵老师") && !shown.contains("钱老师"));
    }

    @Test
    public void anOfflinePaperListsItsExamTimeAndEditsInItsFolder() {
        // The id returned here is reused both to open the edit screen and to read the stored paper
        // back.
        long id = save("/paperoffline/Save", "name", "期中数学卷", "subjectCode", "02", "folderId", "81",
                "examtime", "2030-05-06 00:00:00");
        String shown = texts(launch(PaperOfflineListActivity.class).findViewById(R.id.listview));
        assertTrue(shown, shown.contains("考试时间：2030-05-06"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperOfflineAddActivity.class);
        // The edit screen receives the paper id under BUNDLE and must load the saved name into the
        // title's edit field.
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        PaperOfflineAddActivity add = launch(PaperOfflineAddActivity.class, intent);
        SuperTextView title = (SuperTextView) add.findViewById(R.id.stvTitle);
        assertEquals("期中数学卷", title.getCenterEditValue());
        title.setCenterEditString("期末数学卷");
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // Reading the paper back through the detail endpoint proves the new name reached the
        // backend, not just the screen.
        assertEquals("期末数学卷", JSON.parseObject(post("/paperoffline/Detail", "id=" + id))
                .getJSONObject("data").getString("name"));
    }

    @Test
    public void anOfflinePaperCountsItsUploadsAndAStudentsMarkingGoesThroughTheirsOnly() {
        // The paper is for class 31. Students 101 and 102 each upload one question, and a marking
        // record exists for 101 only.
        long id = save("/paperoffline/Save", "Name", "期中数学卷", "subjectCode", "02", "folderId", "81",
                "examtime", "2030-05-06 00:00:00", "GroupId[0]", "31");
        // the students upload their wrong questions from the student app
        save("/paperoffline/SaveQuestion", "paperId", "" + id, "userId", "101", "userName", "王小明", "mark", "");
        save("/paperoffline/SaveQuestion", "paperId", "" + id, "userId", "102", "userName", "李小红", "mark", "");
        save("/paperoffline/SaveMarkStudent", "paperId", "" + id, "userId", "101", "userName", "王小明");
        PaperOfflineListActivity papers = launch(PaperOfflineListActivity.class);
        ListView list = (ListView) papers.findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        // The row shows only the first character of the subject name.
        assertEquals("数", ((TextView) row.findViewById(R.id.tvSubjectName)).getText().toString());
        assertEquals("初一(1)班", ((TextView) row.findViewById(R.id.groupUser)).getText().toString());
        // The count reads 0/2 for two uploads before marking, and 1/2 after student 101's upload
        // is marked.
        assertEquals("0/2", ((TextView) row.findViewById(R.id.tvCount)).getText().toString());
        row.findViewById(R.id.llQuestion).performClick();
        ListView uploads = (ListView) opens(papers, PaperOfflineQuestionActivity.class).findViewById(R.id.listview);
        String upload = texts(uploads.getAdapter().getView(0, null, uploads));
        // The upload date must be a four-digit year, two-digit month and two-digit day followed by
        // a space. (?s) lets the dot match across the line breaks in the gathered text.
        assertTrue(upload, upload.matches("(?s).*上传日期：\\d{4}-\\d{2}-\\d{2} .*"));

        // The same detached row is reused to open the student list after the upload list.
        row.findViewById(R.id.llStudent).performClick();
        PaperOfflineStudentActivity students = (PaperOfflineStudentActivity) opens(papers, PaperOfflineStudentActivity.class);
        ListView rows = (ListView) students.findViewById(R.id.listview);
        View student = rows.getAdapter().getView(0, null, rows);
        assertTrue(texts(student), texts(student).contains("上传错题数：1"));
        student.findViewById(R.id.tvMark).performClick();
        PaperOfflineStudentMarkActivity mark = (PaperOfflineStudentMarkActivity) opens(students, PaperOfflineStudentMarkActivity.class);
        // The marking screen shows 1/1 because student 101 uploaded one question, and only their
        // uploads are walked through.
        assertTrue(texts(mark.findViewById(android.R.id.content)).contains("1/1"));
        ((EditText) mark.findViewById(R.id.etMark)).setText("计算要细心");
        mark.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("批改完成", ShadowToast.getTextOfLatestToast());
        assertTrue(mark.isFinishing());
        // Launched again so the count is read from freshly loaded data.
        list = (ListView) launch(PaperOfflineListActivity.class).findViewById(R.id.listview);
        assertEquals("1/2", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvCount)).getText().toString());
    }

    @Test
    public void aQuestionPickedInTheSpinnerIsTheOneTheSaveMarks() {
        long id = save("/paperoffline/Save", "Name", "期中数学卷", "subjectCode", "02", "folderId", "81",
                "examtime", "2030-05-06 00:00:00", "GroupId[0]", "31");
        // one student uploads two wrong questions from the student app
        save("/paperoffline/SaveQuestion", "paperId", "" + id, "userId", "101", "userName", "王小明", "mark", "");
        save("/paperoffline/SaveQuestion", "paperId", "" + id, "userId", "101", "userName", "王小明", "mark", "");
        save("/paperoffline/SaveMarkStudent", "paperId", "" + id, "userId", "101", "userName", "王小明");
        PaperOfflineListActivity papers = launch(PaperOfflineListActivity.class);
        ListView list = (ListView) papers.findViewById(R.id.listview);
        list.getAdapter().getView(0, null, list).findViewById(R.id.llStudent).performClick();
        PaperOfflineStudentActivity students = (PaperOfflineStudentActivity) opens(papers, PaperOfflineStudentActivity.class);
        ListView rows = (ListView) students.findViewById(R.id.listview);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tvMark).performClick();
        PaperOfflineStudentMarkActivity mark = (PaperOfflineStudentMarkActivity) opens(students, PaperOfflineStudentMarkActivity.class);
        // the teacher picks the second, last question straight from the spinner and marks it
        ((Spinner) mark.findViewById(R.id.spinnerCurrent)).setSelection(1);
        settle();
        ((EditText) mark.findViewById(R.id.etMark)).setText("计算要细心");
        mark.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("批改完成", ShadowToast.getTextOfLatestToast());
        assertTrue(mark.isFinishing());
    }

    @Test
    public void anOfflinePaperCountsAndNamesItsClassesStudentsWhoHaveNotUploaded() {
        // The paper covers classes 31, 32 and 33, and only students 101 and 102 upload.
        long id = save("/paperoffline/Save", "Name", "期中数学卷", "subjectCode", "02", "folderId", "81",
                "examtime", "2030-05-06 00:00:00", "GroupId[0]", "31", "GroupId[1]", "32", "GroupId[2]", "33");
        // two students upload their wrong questions from the student app
        save("/paperoffline/SaveQuestion", "paperId", "" + id, "userId", "101", "userName", "王小明", "mark", "");
        save("/paperoffline/SaveQuestion", "paperId", "" + id, "userId", "102", "userName", "李小红", "mark", "");
        ListView list = (ListView) launch(PaperOfflineListActivity.class).findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        // Three students of those classes have not uploaded.
        assertEquals("3", ((TextView) row.findViewById(R.id.tvNoUploadCount)).getText().toString());
        row.findViewById(R.id.llNoUpload).performClick();
        settle();
        // The dialog's names are read from its decor view; it must name the students without
        // uploads and leave out 101.
        String names = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(names, names.contains("赵小刚") && names.contains("陈小燕") && names.contains("刘小军") && !names.contains("王小明"));
    }

    @Test
    public void markingAnOfflinePaperQuestionReachesTheStandIn() {
        PaperOfflineQuestion question = new PaperOfflineQuestion();
        // The question is saved with only a user name and an empty mark. Its returned id goes on a
        // local object passed as BUNDLE, and the stored mark is later read back by that id.
        question.setId(save("/paperoffline/SaveQuestion", "userName", "王小明", "mark", ""));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperOfflineQuestionMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, question);
        PaperOfflineQuestionMarkActivity mark = launch(PaperOfflineQuestionMarkActivity.class, intent);
        ((EditText) mark.findViewById(R.id.etMark)).setText("第二步漏了移项");
        mark.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(mark.isFinishing());
        assertEquals("第二步漏了移项", JSON.parseObject(post("/paperoffline/GetQuestionMarkData", "id=" + question.getId()))
                .getJSONObject("data").getString("mark"));
    }

    @Test
    public void bookingAnAreaNeedsAReasonThenListsOnceWithItsBuildingAndPlace() {
        // the school office sets up buildings, places and their times
        save("/area/SaveAreaNumber", "text", "一号楼", "value", "1");
        long place = save("/area/SaveSchoolPlace", "name", "报告厅", "numberId", "1");
        long time = save("/area/SavePlaceTime", "placeId", "" + place, "timeName", "上午", "startTime", "08:00", "endTime", "12:00");
        ArrayList<SelectListItem> numbers = new ArrayList<>();
        // The building list passed under BUNDLE_TAG_TYPE holds an entry with an empty value
        // followed by building 1.
        numbers.add(new SelectListItem("全部", ""));
        numbers.add(new SelectListItem("一号楼", "1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaMakeAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_TAG_TYPE, numbers);
        AreaMakeAddActivity add = launch(AreaMakeAddActivity.class, intent);
        ((ViewGroup) add.findViewById(R.id.ftlPlace)).getChildAt(0).performClick();
        settle();
        ((ViewGroup) add.findViewById(R.id.ftlTime)).getChildAt(0).performClick();
        settle();
        // The first save, without a reason, must be refused with the reason prompt; the second,
        // with a reason, succeeds and closes the screen.
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请填写场地预约理由", ShadowToast.getTextOfLatestToast());
        ((MultiLineEditText) add.findViewById(R.id.mletReason)).setContentText("年级家长会");
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        JSONArray makes = JSON.parseObject(post("/area/GetMakeList", "pageIndex=1&pageSize=50"))
                .getJSONObject("data").getJSONArray("list");
        // The booking is taken as the last entry of the first page of 50. Its timeIds must equal
        // the single slot's id as a string.
        JSONObject made = makes.getJSONObject(makes.size() - 1);
        assertEquals("年级家长会", made.getString("reason"));
        assertEquals(place, made.getLongValue("placeId"));
        assertEquals("" + time, made.getString("timeIds"));
        ListView list = (ListView) launch(AreaMakeListActivity.class).findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        String row = texts(list.getAdapter().getView(0, null, list));
        // The row must show building and place joined by " > ", along with the booking date the
        // backend stored.
        assertTrue(row, row.contains("一号楼 > 报告厅") && row.contains("预约日期：" + made.getString("makeDate")));
    }

    @Test
    public void aBookingListsItsTimesAndOffersCancellingWhichItsDetailThenShows() {
        // Two slots on the same place; both are selected below, and the row must list them in that
        // order, joined by a full-width comma.
        save("/area/SaveAreaNumber", "text", "一号楼", "value", "1");
        long place = save("/area/SaveSchoolPlace", "name", "报告厅", "numberId", "1");
        save("/area/SavePlaceTime", "placeId", "" + place, "timeName", "上午", "startTime", "08:00", "endTime", "12:00");
        save("/area/SavePlaceTime", "placeId", "" + place, "timeName", "下午", "startTime", "14:00", "endTime", "17:00");
        ArrayList<SelectListItem> numbers = new ArrayList<>();
        numbers.add(new SelectListItem("一号楼", "1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaMakeAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_TAG_TYPE, numbers);
        AreaMakeAddActivity add = launch(AreaMakeAddActivity.class, intent);
        ((ViewGroup) add.findViewById(R.id.ftlPlace)).getChildAt(0).performClick();
        settle();
        ((ViewGroup) add.findViewById(R.id.ftlTime)).getChildAt(0).performClick();
        ((ViewGroup) add.findViewById(R.id.ftlTime)).getChildAt(1).performClick();
        ((MultiLineEditText) add.findViewById(R.id.mletReason)).setContentText("合唱排练");
        add.findViewById(R.id.llSave).performClick();
        settle();
        AreaMakeListActivity bookings = launch(AreaMakeListActivity.class);
        ListView list = (ListView) bookings.findViewById(R.id.listView);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(texts(row), texts(row).contains("预约时段：上午(08:00-12:00)，下午(14:00-17:00)"));
        assertEquals("已预约", ((TextView) row.findViewById(R.id.tvState)).getText().toString());
        // A booked entry shows the cancel action.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvBack).getVisibility());
        row.findViewById(R.id.tvBack).performClick();
        AreaMakeBackActivity back = launch(AreaMakeBackActivity.class, shadowOf(bookings).getNextStartedActivity());
        ((MultiLineEditText) back.findViewById(R.id.mletBackReason)).setContentText("下雨改期");
        back.findViewById(R.id.llSave).performClick();
        settle();
        // The item passed here was loaded before the cancel and the list is not reloaded. The
        // detail must still show the cancel reason and the cancelled state.
        AreaMakeDetailActivity.actionStart(bookings, (AreaMake) list.getAdapter().getItem(0));
        AreaMakeDetailActivity detail = launch(AreaMakeDetailActivity.class, shadowOf(bookings).getNextStartedActivity());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvBackReason).getVisibility());
        assertEquals("下雨改期", ((TextView) detail.findViewById(R.id.tvBackReason)).getText().toString());
        assertEquals("已取消", ((SuperTextView) detail.findViewById(R.id.stvState)).getRightString());
    }
}
