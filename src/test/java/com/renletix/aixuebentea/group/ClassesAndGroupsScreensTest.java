/*
 * Smoke-checks that each class, group, student-space and group-score screen starts from the intent
 * its own actionStart or actionStartForResult builds. The screens get sample Group, SubGroup, User
 * and ClassSpace objects. Each start is made on a bare host Activity and is followed at once by
 * open, which passes the host and the shared failed list to openNoting. Failures accumulate, so
 * one run reports every broken screen instead of stopping at the first. A second test checks that
 * the student chooser stays open when saved with nothing picked.
 */
package com.renletix.aixuebentea.group;

import static com.renletix.aixuebentea.TestSupport.openNoting;
import static com.renletix.aixuebentea.TestSupport.opens;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.classspace.ClassSpace;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceActivity;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceAddPublisherActivity;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceEditActivity;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceManageActivity;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceStudentListActivity;
import com.renletix.aixuebentea.ui.classspace.SchoolClassChooseStudentActivity;
import com.renletix.aixuebentea.ui.group.GroupAddStudentActivity;
import com.renletix.aixuebentea.ui.group.GroupEditActivity;
import com.renletix.aixuebentea.ui.group.GroupListActivity;
import com.renletix.aixuebentea.ui.group.GroupStudentListActivity;
import com.renletix.aixuebentea.ui.group.SelectGroupLeaderActivity;
import com.renletix.aixuebentea.ui.group.SubGroupAddStudentActivity;
import com.renletix.aixuebentea.ui.group.SubGroupEditActivity;
import com.renletix.aixuebentea.ui.group.SubGroupListActivity;
import com.renletix.aixuebentea.ui.group.SyncPlayActivity;
import com.renletix.aixuebentea.ui.qiangda.ClassDetailActivity;
import com.renletix.aixuebentea.ui.qiangda.SelectClassActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassAddBookManageActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassAddStudentLeaderActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassBookManageListActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassChooseBookManageActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassChooseStudentLeaderActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassListActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassStudentLeaderListActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassStudentListActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassSubGroupAddStudentActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassSubGroupEditActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassSubGroupListActivity;
import com.renletix.aixuebentea.ui.student.StudentListActivity;
import com.renletix.aixuebentea.ui.studentspace.StudentSpaceActivity;
import com.renletix.aixuebentea.ui.studentspace.StudentSpaceManageActivity;
import com.renletix.aixuebentea.ui.subgroupevaluate.GroupScoreActivity;
import com.renletix.aixuebentea.ui.subgroupevaluate.GroupScoreClassActivity;
import com.renletix.aixuebentea.ui.subgroupevaluate.GroupScoreDayActivity;
import com.renletix.aixuebentea.ui.subgroupevaluate.GroupScoreDetailActivity;
import com.renletix.aixuebentea.ui.subgroupevaluate.SubgroupEvaluateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Every screen of classes and groups opens from the intent its caller builds. */
@RunWith(RobolectricTestRunner.class)
public class ClassesAndGroupsScreensTest {
    /**
     * Gathers one note per screen that failed. It is asserted empty only after every screen has
     * been tried.
     */
    private final List<String> failed = new ArrayList<>();
    private Activity host;

    /** Opens the screen the host was just asked to start, and notes it if it crashed or closed. */
    private void open() {
        // Each actionStart below is paired with exactly one open, so each start request is handled
        // before the next one is made.
        openNoting(host, failed);
    }

    @Test
    public void everyScreenOpens() {
        signIn("teacher");
        // The class space is saved first, so the ClassSpace passed to the edit screen carries the
        // id that save returned.
        long spaceId = save("/classSpace/save", "title", "春游照片", "content", "去公园", "schoolClassId", "31");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Group 31 matches the schoolClassId used for the saved space and the class id passed to
        // ClassDetailActivity.
        Group group = new Group();
        group.setId(31);
        group.setCode("0701");
        group.setName("初一(1)班");
        SubGroup subGroup = new SubGroup();
        subGroup.setId(41);
        subGroup.setGroupId(31);
        subGroup.setName("第一小组");
        User student = new User();
        student.setId(101);
        student.setCode("s001");
        student.setName("王小明");
        // A mutable ArrayList holding the one sample student, passed to the leader picker and the
        // add-student screens.
        List<User> students = new ArrayList<>(Arrays.asList(student));
        ClassSpace space = new ClassSpace();
        space.setId(spaceId);
        space.setTitle("春游照片");

        ClassSpaceActivity.actionStart(host);
        open();
        ClassSpaceAddPublisherActivity.actionStart(host, group);
        open();
        // The trailing 1 is the request code. The two edit calls cover a new space and the saved
        // one.
        ClassSpaceEditActivity.actionStartForResult(host, group, 1);
        open();
        ClassSpaceEditActivity.actionStartForResult(host, group, space, 1);
        open();
        ClassSpaceManageActivity.actionStart(host, group);
        open();
        ClassSpaceStudentListActivity.actionStart(host, group);
        open();
        SchoolClassChooseStudentActivity.actionStart(host, group, 1);
        open();

        GroupListActivity.actionStart(host);
        open();
        GroupEditActivity.actionStartForResult(host, 1);
        open();
        // Covers both forms of the group editor: without a group, and with the group plus the
        // extra 0 argument.
        GroupEditActivity.actionStartForResult(host, group, 0, 1);
        open();
        GroupAddStudentActivity.actionStart(host, group, 1);
        open();
        GroupStudentListActivity.actionStart(host, group);
        open();
        SelectGroupLeaderActivity.actionStart(host, students, student, 1);
        open();
        SubGroupListActivity.actionStart(host, group);
        open();
        SubGroupEditActivity.actionStartForResult(host, group, 1);
        open();
        SubGroupEditActivity.actionStartForResult(host, group, subGroup, 1);
        open();
        SubGroupAddStudentActivity.actionStart(host, group, subGroup, students, 1);
        open();
        SyncPlayActivity.actionStart(host);
        open();

        SelectClassActivity.actionStart(host);
        open();
        ClassDetailActivity.actionStart(host, 31, "初一(1)班");
        open();

        SchoolClassListActivity.actionStart(host);
        open();
        SchoolClassStudentListActivity.actionStart(host, group);
        open();
        SchoolClassStudentLeaderListActivity.actionStart(host, group);
        open();
        // The leader list is opened both without and with the extra true flag.
        SchoolClassStudentLeaderListActivity.actionStart(host, group, true);
        open();
        SchoolClassAddStudentLeaderActivity.actionStart(host, group, false);
        open();
        SchoolClassChooseStudentLeaderActivity.actionStart(host, group, true, 1);
        open();
        SchoolClassBookManageListActivity.actionStart(host, group);
        open();
        SchoolClassAddBookManageActivity.actionStart(host, group);
        open();
        SchoolClassChooseBookManageActivity.actionStart(host, group, 1);
        open();
        SchoolClassSubGroupListActivity.actionStart(host, group);
        open();
        SchoolClassSubGroupEditActivity.actionStartForResult(host, group, 1);
        open();
        SchoolClassSubGroupEditActivity.actionStartForResult(host, group, subGroup, 1);
        open();
        SchoolClassSubGroupAddStudentActivity.actionStart(host, group, subGroup, students, 1);
        open();

        StudentListActivity.actionStart(host);
        open();
        StudentSpaceActivity.actionStart(host);
        open();
        StudentSpaceManageActivity.actionStart(host, student);
        open();

        SubgroupEvaluateActivity.actionStart(host);
        open();
        // The score screens receive the sample class id, code and name, along with further literal
        // arguments.
        GroupScoreActivity.actionStart(host, 31, "0701", "初一(1)班", "01", "第一节");
        open();
        GroupScoreClassActivity.actionStart(host);
        open();
        GroupScoreDayActivity.actionStart(host);
        open();
        // Passes the sample group id 31 and subgroup id 41.
        GroupScoreDetailActivity.actionStart(host, 31, 41, 1, "02", 1);
        open();

        // The failure message lists every noted screen.
        assertTrue(failed.toString(), failed.isEmpty());
    }

    @Test
    public void savingWithNoStudentPickedKeepsTheChooserOpen() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        Group group = new Group();
        group.setId(31);
        // Only the id is set on this group, which is all the chooser is given.
        SchoolClassChooseStudentActivity.actionStart(host, group, 1);
        Activity choose = opens(host, SchoolClassChooseStudentActivity.class);
        // Save is pressed with no student selected. No settle follows, so only the click's
        // immediate effect is checked.
        choose.findViewById(R.id.tvSave).performClick();
        assertFalse(choose.isFinishing());
    }
}
