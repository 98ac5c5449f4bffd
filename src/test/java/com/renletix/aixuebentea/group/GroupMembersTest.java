package com.renletix.aixuebentea.group;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.ui.group.GroupStudentListActivity;
import com.renletix.aixuebentea.ui.group.SubGroupListActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    private static Intent intent(Class<? extends Activity> cls, long groupId, String name) {
        Group group = new Group();
        group.setId(groupId);
        group.setName(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        return intent;
    }

    @Test
    public void theStudentListShowsOnlyTheGroupsStudents() {
        Activity activity = launch(GroupStudentListActivity.class, intent(GroupStudentListActivity.class, 33, "数学兴趣组"));
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("王小明") && shown.contains("陈小燕"));
        assertFalse(shown, shown.contains("李小红"));
    }

    @Test
    public void theSubGroupListShowsTheClassesSubGroupsWithTheirLeader() {
        Activity activity = launch(SubGroupListActivity.class, intent(SubGroupListActivity.class, 31, "初一(1)班"));
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("第一小组") && shown.contains("组长：王小明"));
    }
}
