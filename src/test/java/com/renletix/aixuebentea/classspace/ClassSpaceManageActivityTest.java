/*
 * Covers two class-space screens for class 31: the item list, and the publishers who may post to
 * it. The list test saves an item with HTML content through save and checks that the screen shows
 * its text without the markup. The publisher test adds a student through the add-publisher screen
 * by answering its picker result directly. It then checks that the student is listed under class
 * 31 only, and that deleting the entry removes the publisher role but leaves the student in the
 * class roster.
 */
package com.renletix.aixuebentea.classspace;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.group.StudentLeader;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceAddPublisherActivity;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceManageActivity;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceStudentListActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassSpaceManageActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    @Test
    public void listShowsTheClassSpaceItemsOfTheClass() {
        // The content is HTML, so the assertion below can tell whether the list shows the text
        // "去公园" with the "<p>" tag removed.
        save("/classSpace/save", "title", "春游照片", "content", "<p>去公园</p>", "schoolClassId", "31");
        Group group = new Group();
        group.setId(31);
        group.setName("初一(1)班");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassSpaceManageActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        ClassSpaceManageActivity activity = launch(ClassSpaceManageActivity.class, intent);
        // texts collects the text shown anywhere under the content view, so a single string check
        // covers every row.
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("春游照片") && shown.contains("去公园") && !shown.contains("<p>"));
    }
    /**
     * Builds the intent each screen needs: a Group carrying only an id and a name under
     * ConstantsUtil.BUNDLE. The tests use ids 31 and 32 to tell one class from another.
     */
    private static Intent intent(Class<? extends Activity> cls, long groupId) {
        Group group = new Group();
        group.setId(groupId);
        group.setName("初一");
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(ConstantsUtil.BUNDLE, group);
    }

    @Test
    public void aPublisherShowsUnderTheirOwnClassOnlyAndLeavesOnDelete() {
        Activity add = launch(ClassSpaceAddPublisherActivity.class, intent(ClassSpaceAddPublisherActivity.class, 31));
        // The leader field starts a student picker for a result; the test answers it below with
        // student 101 instead of driving the picker.
        add.findViewById(R.id.stvLeader).performClick();
        settle();
        User student = new User();
        student.setId(101);
        student.setName("王小明");
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(ConstantsUtil.BUNDLE, student));
        // Saving finishes the add screen, which is how a successful save is detected here.
        add.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(add.isFinishing());

        // A zero count for class 32 shows that the publisher added under class 31 is not listed
        // for any other class.
        ClassSpaceStudentListActivity other = launch(ClassSpaceStudentListActivity.class, intent(ClassSpaceStudentListActivity.class, 32));
        assertEquals(0, ((ListView) other.findViewById(R.id.listview)).getAdapter().getCount());
        ClassSpaceStudentListActivity own = launch(ClassSpaceStudentListActivity.class, intent(ClassSpaceStudentListActivity.class, 31));
        ListView list = own.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        // delete is called directly with the row's item and its position 0, bypassing any
        // confirmation the row might show.
        own.delete((StudentLeader) list.getAdapter().getItem(0), 0);
        settle();
        // The student is gone from the class-space publisher list but still in the class's student
        // list, so delete withdraws only the publisher role.
        assertFalse(post("/classSpace/GetClassSpaceStudentList", "SchoolClassId=31").contains("王小明"));
        assertTrue(post("/group/GetSchoolClassStudentList", "SchoolClassId=31").contains("王小明"));
    }
}
