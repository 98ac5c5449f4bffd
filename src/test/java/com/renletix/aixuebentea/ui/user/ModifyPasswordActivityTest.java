/*
 * Robolectric tests of the change-password screen. setUp signs in as the teacher and launches
 * ModifyPasswordActivity, type fills the edit field of one SuperTextView, and each test presses
 * llSave. A full change must show the success toast, clear the stored password and finish the
 * screen, after which the login screen accepts the new password. Empty fields are refused one at a
 * time, in the order old, new, confirm.
 */
package com.renletix.aixuebentea.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.ui.login.LoginActivity;
import com.renletix.aixuebentea.ui.main.MainActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
    private ModifyPasswordActivity activity;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        activity = TestSupport.launch(ModifyPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class));
    }

    private void type(int id, String value) {
        ((SuperTextView) activity.findViewById(id)).setCenterEditString(value);
    }

    @Test
    public void aNewPasswordSignsOutAndClearsTheStoredOne() {
        // 123456 is used as the teacher's current password.
        type(R.id.stvOldPassword, "123456");
        type(R.id.stvNewPassword, "654321");
        type(R.id.stvConfirmPassword, "654321");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // The saved password is cleared to an empty string, so the next login must be typed.
        assertEquals("", PreferenceUtil.getPassword());
        assertTrue(activity.isFinishing());

        LoginActivity login = TestSupport.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.password)).setText("654321");
        login.findViewById(R.id.login).performClick();
        TestSupport.settle();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(login));
    }

    @Test
    public void eachEmptyFieldIsRefusedInTurn() {
        // Each press is refused for the first empty field. Filling that field moves the refusal on
        // to the next one.
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type(R.id.stvOldPassword, "123456");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(R.id.stvNewPassword, "654321");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
