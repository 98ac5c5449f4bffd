package com.renletix.aixuebentea.ui.schadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.schadmin.user.ModifyUserPasswordActivity;
import com.renletix.aixuebentea.ui.schadmin.user.UserListActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The school admin's user management: the user list and changing a user's password.
 */
@RunWith(RobolectricTestRunner.class)
public class SchAdminUserTest {

    @Before
    public void setUp() {
        TestSupport.signIn("admin");
    }

    @Test
    public void theUserListShowsTheSchoolsUsers() {
        UserListActivity activity = TestSupport.launch(UserListActivity.class);

        ListView list = activity.findViewById(R.id.listView);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.append(TestSupport.texts(list.getAdapter().getView(i, null, list)));
        }
        assertTrue(shown.toString().contains("张老师"));
    }

    @Test
    public void anEmptyNewPasswordIsRefused() {
        User user = new User();
        user.setId(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserPasswordActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, user);
        ModifyUserPasswordActivity activity = TestSupport.launch(ModifyUserPasswordActivity.class, intent);

        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
