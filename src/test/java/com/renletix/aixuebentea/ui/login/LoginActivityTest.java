package com.renletix.aixuebentea.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.main.MainActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Sign-in by SMS code and by voice print on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private JSONObject teacher;

    @Before
    public void setUp() {
        // stored account: the login screen opens with it filled in
        teacher = TestSupport.signIn("teacher");
    }

    @Test
    public void anAccountThatNeedsAnSmsCodeSignsInWithTheCodeOnly() {
        TestSupport.save("/account/SaveSms", "username", "teacher");
        LoginActivity login = TestSupport.launch(LoginActivity.class);
        login.findViewById(R.id.login).performClick();
        TestSupport.settle();
        // /account/CheckSms: this account needs a code
        assertEquals(View.VISIBLE, login.findViewById(R.id.llSms).getVisibility());
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        login.findViewById(R.id.login).performClick();
        TestSupport.settle();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted(login));

        login.findViewById(R.id.sendSms).performClick();
        TestSupport.settle();
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        TextView sendSms = login.findViewById(R.id.sendSms);
        assertEquals("验证码(60)", sendSms.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("验证码(57)", sendSms.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", sendSms.getText().toString());

        ((EditText) login.findViewById(R.id.smsCode)).setText("1234");
        login.findViewById(R.id.login).performClick();
        TestSupport.settle();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(login));
        assertTrue(PreferenceUtil.getSmsLoginSuccess("teacher"));
    }

    @Test
    public void theVoicePrintIsSentAndARefusalShowsTheServersMessage() {
        LoginActivity login = TestSupport.launch(LoginActivity.class);
        login.findViewById(R.id.tvVoice).performClick();
        Intent voiceIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(VoiceLoginActivity.class.getName(), voiceIntent.getComponent().getClassName());

        VoiceLoginActivity voice = TestSupport.launch(VoiceLoginActivity.class, voiceIntent);
        assertEquals("teacher", ((TextView) voice.findViewById(R.id.tvUser)).getText().toString());
        View button = voice.findViewById(R.id.llVoice);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestSupport.settle();

        assertEquals("声纹验证失败", ShadowToast.getTextOfLatestToast());
        assertFalse(voice.isFinishing());
    }

    @Test
    public void anAcceptedVoicePrintSignsInToTheMainScreen() {
        LoginActivity login = TestSupport.launch(LoginActivity.class);
        login.findViewById(R.id.tvVoice).performClick();
        Intent voiceIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putExtra(ConstantsUtil.BUNDLE, teacher.toJavaObject(User.class));
        shadowOf(login).receiveResult(voiceIntent, Activity.RESULT_OK, result);
        TestSupport.settle();

        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(login));
        assertEquals("张老师", PreferenceUtil.getUserName());
    }
}
