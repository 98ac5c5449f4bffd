/*
 * Checks the login screen's SMS and voice-print sign-in paths and the device record a sign-in
 * leaves. The SMS test turns SMS sign-in on through a school setting. It then checks refusal
 * without a code, the resend countdown, and sign-in with a code. The voice tests feed
 * ShadowAudioRecord from Microphone, press and release the voice button in speak, and read the wav
 * file the recorder writes. The first attempt is refused; the same bytes are then saved on the
 * user, and a second attempt hands the user back to the login screen. tearDown clears the audio
 * source after each test.
 */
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
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.main.MainActivity;
import com.renletix.aixuebentea.ui.user.DeviceListActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.ResUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;

/** Sign-in by SMS code and by voice print on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The signed-in account; its id is where the voice data is saved.
     */
    private JSONObject teacher;

    @Before
    public void setUp() {
        // stored account: the login screen opens with it filled in
        teacher = TestSupport.signIn("teacher");
    }

    @Test
    public void anAccountThatNeedsAnSmsCodeSignsInWithTheCodeOnly() {
        // the school office turns SMS sign-in on
        TestSupport.save("/school/SaveSetting", "id", "5", "isSmsLogin", "true");
        LoginActivity login = TestSupport.launch(LoginActivity.class);
        login.findViewById(R.id.login).performClick();
        TestSupport.settle();
        // /account/CheckSms: the school asks for a code
        assertEquals(View.VISIBLE, login.findViewById(R.id.llSms).getVisibility());
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // Reset, so the toast checked next must come from the second press.
        ShadowToast.reset();
        login.findViewById(R.id.login).performClick();
        TestSupport.settle();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // No activity may start while the code is missing.
        assertNull(TestSupport.nextStarted(login));

        login.findViewById(R.id.sendSms).performClick();
        TestSupport.settle();
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        TextView sendSms = login.findViewById(R.id.sendSms);
        // The countdown shows 59 right after sending and 56 after 3 seconds. Another 60 seconds
        // take it past zero, back to the original label.
        assertEquals("验证码(59)", sendSms.getText().toString());
        // idleFor advances the main looper's virtual clock, running the countdown's delayed ticks
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("验证码(56)", sendSms.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", sendSms.getText().toString());

        ((EditText) login.findViewById(R.id.smsCode)).setText("1234");
        login.findViewById(R.id.login).performClick();
        TestSupport.settle();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(login));
        // A successful code sign-in is remembered per account name.
        assertTrue(PreferenceUtil.getSmsLoginSuccess("teacher"));
    }

    /** A microphone that hears a fixed 0.1 s of sound, then silence with nothing to read. */
    private static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Bytes still to deliver. The recorder thread decrements it while the test thread polls it
         * in speak, hence the atomic counter.
         */
        final AtomicInteger left = new AtomicInteger(3200);

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            // Returns no more than size and no more than what is left. For example, reads of 2048
            // give 2048, then 1152, then 0 forever after.
            int n = Math.max(0, Math.min(size, left.get()));
            for (int i = 0; i < n; i++) {
                // A fixed pattern, so every speak call produces the same file contents.
                data[offset + i] = (byte) (i * 7);
            }
            left.addAndGet(-n);
            return n;
        }
    }

    /** Holds the voice button until the microphone's sound is read, lets go, and answers the recording. */
    private static byte[] speak(VoiceLoginActivity voice) throws Exception {
        Microphone microphone = new Microphone();
        ShadowAudioRecord.setSource(microphone);
        File folder = new File(ResUtils.getSavePath("sound"));
        View button = voice.findViewById(R.id.llVoice);
        // Both touch events share this down time; the release is stamped 1000 ms later.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Waits up to about 2 s (200 × 10 ms) for the recorder to drain all 3200 bytes before
        // releasing the button.
        for (int i = 0; i < 200 && microphone.left.get() > 0; i++) {
            Thread.sleep(10);
        }
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        // the recorder's thread writes the wav header once it stops
        byte[] wav = new byte[0];
        // Polls up to about 2 s until the folder holds exactly one file of at least 44 bytes
        // starting with 'R', the first byte of a RIFF header. With any other file count, wav stays
        // empty.
        for (int i = 0; i < 200 && (wav.length < 44 || wav[0] != 'R'); i++) {
            Thread.sleep(10);
            File[] files = folder.listFiles();
            wav = files != null && files.length == 1 ? Files.readAllBytes(files[0].toPath()) : new byte[0];
        }
        // A 44-byte WAV header plus the 3200 sound bytes; any other length fails.
        assertEquals(44 + 3200, wav.length);
        return wav;
    }

    @Test
    public void theVoicePrintSignsInOnceItMatchesTheEnrolledOne() throws Exception {
        LoginActivity login = TestSupport.launch(LoginActivity.class);
        login.findViewById(R.id.tvVoice).performClick();
        Intent voiceIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(VoiceLoginActivity.class.getName(), voiceIntent.getComponent().getClassName());
        VoiceLoginActivity voice = TestSupport.launch(VoiceLoginActivity.class, voiceIntent);
        assertEquals("teacher", ((TextView) voice.findViewById(R.id.tvUser)).getText().toString());

        // nothing enrolled: the server refuses and the screen stays
        byte[] wav = speak(voice);
        // Lets delayed main-thread work from the release run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestSupport.settle();
        assertEquals("声纹验证失败", ShadowToast.getTextOfLatestToast());
        assertFalse(voice.isFinishing());

        // enrolled: the same words sign in and hand the user back to the login screen
        TestSupport.save("/user/SaveUser", "id", String.valueOf(teacher.getLongValue("id")),
                "data", Base64.getEncoder().encodeToString(wav));
        speak(voice);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestSupport.settle();
        assertTrue(voice.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(voice).getResultCode());
        // The user comes back under ConstantsUtil.BUNDLE and is handed to the login screen in a
        // new intent.
        User user = (User) shadowOf(voice).getResultIntent().getSerializableExtra(ConstantsUtil.BUNDLE);

        shadowOf(login).receiveResult(voiceIntent, Activity.RESULT_OK, new Intent().putExtra(ConstantsUtil.BUNDLE, user));
        TestSupport.settle();
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(login));
        // The display name stored after sign-in is the account's, not the typed login name.
        assertEquals("张老师", PreferenceUtil.getUserName());
    }

    @Test
    public void withoutASoundRecordedNothingIsSent() {
        VoiceLoginActivity voice = TestSupport.launch(VoiceLoginActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VoiceLoginActivity.class)
                        .putExtra(ConstantsUtil.BUNDLE, "teacher"));
        View button = voice.findViewById(R.id.llVoice);
        long t = SystemClock.uptimeMillis();
        // a tap released before the recorder has written anything
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        assertFalse(voice.isFinishing());
    }

    @Test
    public void signingInListsTheDeviceAmongMyDevices() {
        LoginActivity login = TestSupport.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        TestSupport.settle();
        ListView devices = TestSupport.launch(DeviceListActivity.class).findViewById(R.id.listview);
        // The last row of the device list must name this device's Build.MODEL and carry a
        // last-login label.
        String row = TestSupport.texts(devices.getAdapter().getView(devices.getAdapter().getCount() - 1, null, devices));
        assertTrue(row, row.contains(android.os.Build.MODEL) && row.contains("最后登录时间："));
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }
}
