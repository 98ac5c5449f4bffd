/*
 * Smoke-tests that each screen in the association, dept, home visiting and survey modules starts
 * from the intent its own actionStart builds and does not finish at once. Each test first saves
 * the records the screens need and copies their ids into model objects. It then calls actionStart
 * from the shared host for each screen, and open() launches the intent that call left on the
 * host's shadow. Every actionStart must be followed by exactly one open(), or later calls would
 * launch the wrong screen. Some opens also check that the screen text includes a saved record.
 */
package com.renletix.aixuebentea.association;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import com.renletix.aixuebentea.model.association.Association;
import com.renletix.aixuebentea.model.association.AssociationActivity;
import com.renletix.aixuebentea.model.association.AssociationApply;
import com.renletix.aixuebentea.model.dept.ClassDeptScoreCount;
import com.renletix.aixuebentea.model.dept.Dept;
import com.renletix.aixuebentea.model.dept.DeptItem;
import com.renletix.aixuebentea.model.dept.DeptUser;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingRank;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingRecord;
import com.renletix.aixuebentea.model.homevisiting.HomeVisitingStudent;
import com.renletix.aixuebentea.model.survey.Survey;
import com.renletix.aixuebentea.model.survey.SurveyUser;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.association.*;
import com.renletix.aixuebentea.ui.dept.*;
import com.renletix.aixuebentea.ui.homevisiting.*;
import com.renletix.aixuebentea.ui.survey.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Every screen of associations, depts, home visiting and surveys opens from its caller's intent. */
@RunWith(RobolectricTestRunner.class)
public class StudentAffairsScreensTest {
    /**
     * The shared caller for every actionStart; it is rebuilt for each test, so intents left over
     * from one test cannot reach another.
     */
    private Activity host;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the screen the last actionStart call started, asserts it stays open, answers its texts. */
    private String open() {
        // getNextStartedActivity removes the intent it answers, so each call gets the next intent
        // not yet used; null means the last actionStart started nothing, which assertNotNull
        // reports.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        // The class is read from the intent's component, so one helper launches every screen.
        Activity activity = launch(activityClass(intent), intent);
        // The short class name is the failure message, naming the screen that finished itself
        // during launch.
        assertFalse(intent.getComponent().getShortClassName(), activity.isFinishing());
        // Only the content view is read, so text outside android.R.id.content, such as a window
        // title, is not included.
        return texts(activity.findViewById(android.R.id.content));
    }

    /** Saves through a call that answers no id, then answers the id of the newest record of the list call. */
    private static long saved(String listPath, String savePath, String... keyValues) {
        save(savePath, keyValues);
        // pageSize 100 keeps the whole list on one page; the id comes from the last row, which
        // assumes the list answers oldest first. With three rows, for example, index 2 is read.
        JSONArray list = JSON.parseObject(post(listPath, "pageIndex=1&pageSize=100")).getJSONObject("data").getJSONArray("list");
        // An empty list makes the index -1, and getJSONObject throws instead of answering an id.
        return list.getJSONObject(list.size() - 1).getLongValue("id");
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The cast is unchecked, so a component naming a class that is not an Activity would
            // only fail at launch; a missing class is rethrown unchecked so tests need no throws
            // clause.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void associationScreensOpen() {
        Association association = new Association();
        // saved() supplies the id the list answers, and the screens below send that id back to
        // their own calls.
        association.setId(saved("/Association/GetAssociationList", "/Association/SaveAssociation", "name", "书法社", "state", "1"));
        association.setName("书法社");
        AssociationActivity activity = new AssociationActivity();
        // The activity is saved under the association's id, so the activity list opened below can
        // find it by title.
        activity.setId(saved("/Association/GetAssociationActivityList", "/Association/SaveActivity", "associationId", "" + association.getId(), "title", "书法展"));
        activity.setTitle("书法展");
        AssociationApply apply = new AssociationApply();
        // The apply has only a user name and no saved record; its detail screen must show that
        // name from the intent alone.
        apply.setUserName("李明");

        AssociationManageListActivity.actionStart(host);
        open();
        AssociationListActivity.actionStart(host);
        open();
        MyAssociationActivity.actionStart(host);
        open();
        MyAssociationListActivity.actionStart(host);
        open();
        AssociationDetailActivity.actionStart(host, association, true);
        // This checks that the association passed in the intent reaches the detail screen's text.
        assertTrue(open().contains("书法社"));
        // Both overloads are opened: one without an association and one with the saved
        // association.
        AssociationEditActivity.actionStart(host);
        open();
        AssociationEditActivity.actionStart(host, association);
        open();
        AssociationMemberActivity.actionStart(host, association);
        open();
        AssociationMemberApplyDetailActivity.actionStart(host, association, apply);
        assertTrue(open().contains("李明"));
        AssociationNoticeListActivity.actionStart(host, association);
        open();
        AssociationSignActivity.actionStart(host, association);
        open();
        AssociationSignListActivity.actionStart(host, association);
        open();
        AssociationActivityListActivity.actionStart(host, association, true);
        // The activity list must show the saved activity's title, so the associationId written by
        // the activity save is the one this screen queries.
        assertTrue(open().contains("书法展"));
        AssociationActivityEditActivity.actionStart(host, association);
        open();
        AssociationActivityEditActivity.actionStart(host, association, activity);
        open();
        AssociationActivityDetailActivity.actionStart(host, association, activity);
        open();
        AssociationActivityCommentListActivity.actionStart(host, association, activity);
        open();
    }

    @Test
    public void deptScreensOpen() {
        Dept dept = new Dept();
        dept.setId(saved("/dept/GetDeptList", "/dept/save", "name", "纪律部", "code", "JLB"));
        dept.setName("纪律部");
        DeptItem item = new DeptItem();
        // Items and users are saved under the dept's id so the lists filtered by that dept can
        // show them.
        item.setId(saved("/dept/GetDeptItemList", "/dept/SaveDeptItem", "deptId", "" + dept.getId(), "name", "迟到"));
        item.setName("迟到");
        DeptUser user = new DeptUser();
        user.setId(saved("/dept/GetDeptUserList", "/dept/SaveDeptUser", "deptId", "" + dept.getId(), "userId", "101"));
        user.setDeptId(dept.getId());
        // The save sent only userId 101, yet the user list check below expects this name, so the
        // list call must supply it.
        user.setUserName("王小明");
        // count holds only a class name and is never saved; the count detail screen gets it
        // together with a dept and a start and end day.
        ClassDeptScoreCount count = new ClassDeptScoreCount();
        count.setClassName("三年级一班");

        DeptListActivity.actionStart(host);
        assertTrue(open().contains("纪律部"));
        DeptEditActivity.actionStart(host);
        open();
        DeptEditActivity.actionStart(host, dept);
        open();
        DeptItemListActivity.actionStart(host, dept);
        assertTrue(open().contains("迟到"));
        DeptItemEditActivity.actionStart(host, dept);
        open();
        DeptItemEditActivity.actionStart(host, dept, item);
        open();
        DeptUserListActivity.actionStart(host, dept);
        assertTrue(open().contains("王小明"));
        DeptUserEditActivity.actionStart(host, dept);
        open();
        DeptUserEditActivity.actionStart(host, dept, user);
        open();
        DeptNoticeListActivity.actionStart(host, dept);
        open();
        DeptNoticeEditActivity.actionStart(host, dept);
        open();
        DeptFileListActivity.actionStart(host, dept);
        open();
        DeptCountActivity.actionStart(host);
        open();
        DeptCountDetailActivity.actionStart(host, count, dept, "2024-03-01", "2024-03-31");
        open();
        // Started for a result with an empty selection and request code 1; getNextStartedActivity
        // also records intents started for a result, so open() handles it like the rest.
        SelectStudentActivity.actionStartForResult(host, new ArrayList<User>(), 1);
        open();
    }

    @Test
    public void homeVisitingScreensOpen() {
        HomeVisitingStudent student = new HomeVisitingStudent();
        // The student save answers no id, so saved() reads it back from the student list.
        student.setId(saved("/homeVisiting/GetHomeVisitingStudentList", "/homeVisiting/SaveHomeVisitingStudent", "studentName", "王小红", "className", "三年级一班"));
        student.setStudentName("王小红");
        HomeVisitingRecord record = new HomeVisitingRecord();
        // The record names its student twice: once by id and once as a JSON object string holding
        // the same id and name.
        record.setId(saved("/homeVisiting/GetHomeVisitingRecordList", "/homeVisiting/SaveRecord", "homeVisitingStudentId", "" + student.getId(),
                "describe", "家访顺利", "student", "{\"id\":" + student.getId() + ",\"studentName\":\"王小红\"}"));
        record.setHomeVisitingStudentId(student.getId());
        record.setStudentName("王小红");
        HomeVisitingRank rank = new HomeVisitingRank();
        // rank carries only a teacher name and is never saved.
        rank.setTeacherName("张老师");

        HomeVisitingStudentListActivity.actionStart(host);
        assertTrue(open().contains("王小红"));
        HomeVisitingRecordListActivity.actionStart(host, student);
        open();
        HomeVisitingRecordActivity.actionStart(host, student);
        open();
        HomeVisitingRecordActivity.actionStart(host, student, record);
        open();
        HomeVisitingRecordDetailActivity.actionStart(host, record);
        open();
        HomeVisitingRankListActivity.actionStart(host);
        open();
        HomeVisitingTeacherRecordListActivity.actionStart(host, rank, "2024-03-01", "2024-03-31");
        open();
    }

    @Test
    public void surveyScreensOpen() {
        Survey survey = new Survey();
        // The survey save answers the new id directly, so no list lookup is needed; the
        // questionnaire list goes in as a JSON string holding one question with one item.
        survey.setId(save("/survey/Save", "name", "家长满意度调查", "isPublished", "true",
                "questionnaireList", "[{\"id\":1,\"content\":\"满意吗\",\"type\":1,\"questionnaireItemList\":[{\"id\":2,\"content\":\"满意\"}]}]"));
        survey.setName("家长满意度调查");
        SurveyUser user = new SurveyUser();
        user.setUserName("王小红");

        SurveyManageListActivity.actionStart(host);
        assertTrue(open().contains("家长满意度调查"));
        SurveyListActivity.actionStart(host);
        open();
        // The add screen is opened once with an empty Survey and once with the saved one, covering
        // both inputs.
        SurveyAddActivity.actionStart(host, new Survey());
        open();
        SurveyAddActivity.actionStart(host, survey);
        open();
        SurveyDetailActivity.actionStart(host, survey);
        open();
        SurveyActivity.actionStart(host, survey);
        open();
        SurveyFeedbackActivity.actionStart(host, survey);
        open();
        SurveyFeedbackUserListActivity.actionStart(host, survey);
        open();
        // user has only a name and no saved record behind it.
        SurveyFeedbackDetailActivity.actionStart(host, survey, user);
        open();
    }
}
