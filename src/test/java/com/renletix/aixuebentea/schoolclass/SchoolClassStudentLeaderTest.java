/*
 * Robolectric tests of assigning a subject leader or a class master to class 31 and then seeing
 * the student listed. add() walks the add screen in order: a save with nothing chosen must show a
 * toast prompt, and the student chooser is answered with student 101. For a leader, a second save
 * must prompt for a subject, and the subject dialog is confirmed before the final save. listShown
 * opens the leader or master list through the same host, which lets a test show that a leader
 * lands only in the leader list.
 */
package com.renletix.aixuebentea.schoolclass;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassAddStudentLeaderActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassChooseStudentLeaderActivity;
import com.renletix.aixuebentea.ui.schoolclass.SchoolClassStudentLeaderListActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Subject leaders (课代表) and class masters (班干部) of a school class. */
@RunWith(RobolectricTestRunner.class)
public class SchoolClassStudentLeaderTest {
    /**
     * Rebuilt before each test; group carries id 31 and a name, which is all that actionStart
     * passes on.
     */
    private Activity host;
    private Group group;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        group = new Group();
        group.setId(31);
        group.setName("初一(1)班");
    }

    /** Adds student 101 as leader or master through the add screen; answers the screen. */
    private SchoolClassAddStudentLeaderActivity add(boolean master) {
        SchoolClassAddStudentLeaderActivity.actionStart(host, group, master);
        SchoolClassAddStudentLeaderActivity add = launch(SchoolClassAddStudentLeaderActivity.class, shadowOf(host).getNextStartedActivity());
        add.findViewById(R.id.llSave).performClick();
        settle();
        // The prompt depends on the mode: please_set_student_master for a master,
        // please_set_student_leader for a leader.
        assertEquals(add.getString(master ? R.string.please_set_student_master : R.string.please_set_student_leader),
                ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.stvLeader).performClick();
        settle();
        User student = new User();
        student.setId(101);
        student.setName("王小明");
        // Answers the chooser that stvLeader started, as if student 101 had been picked and
        // returned under BUNDLE.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(ConstantsUtil.BUNDLE, student));
        settle();
        // Only the leader path asks for a subject; the master path goes straight to the final
        // save.
        if (!master) {
            add.findViewById(R.id.llSave).performClick();
            settle();
            assertEquals(add.getString(R.string.please_set_subject), ShadowToast.getTextOfLatestToast());
            add.findViewById(R.id.stvSubject).performClick();
            settle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
        }
        add.findViewById(R.id.llSave).performClick();
        settle();
        return add;
    }

    private String listShown(boolean master) {
        SchoolClassStudentLeaderListActivity.actionStart(host, group, master);
        Activity list = launch(SchoolClassStudentLeaderListActivity.class, shadowOf(host).getNextStartedActivity());
        return texts(list.findViewById(android.R.id.content));
    }

    @Test
    public void aNewSubjectLeaderShowsInTheLeaderListOnly() {
        assertTrue(add(false).isFinishing());
        assertTrue(listShown(false).contains("王小明"));
        // A student added as a leader must not appear in the master list.
        assertFalse(listShown(true).contains("王小明"));
    }

    @Test
    public void savingTheChooserWithNoStudentPickedKeepsItOpen() {
        SchoolClassAddStudentLeaderActivity.actionStart(host, group, false);
        SchoolClassAddStudentLeaderActivity add = launch(SchoolClassAddStudentLeaderActivity.class, shadowOf(host).getNextStartedActivity());
        add.findViewById(R.id.stvLeader).performClick();
        settle();
        // The chooser is launched with the intent the add screen started, so it gets the same
        // extras a real tap would pass.
        SchoolClassChooseStudentLeaderActivity choose = launch(SchoolClassChooseStudentLeaderActivity.class,
                shadowOf(add).getNextStartedActivity());

        choose.findViewById(R.id.tvSave).performClick();
        settle();

        // With no student chosen, saving must leave the chooser open.
        assertFalse(choose.isFinishing());
    }

    @Test
    public void aNewClassMasterShowsInTheMasterList() {
        assertTrue(add(true).isFinishing());
        assertTrue(listShown(true).contains("王小明"));
    }
}
