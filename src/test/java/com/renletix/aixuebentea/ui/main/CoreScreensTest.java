/*
 * Opens the app's core screens the way their callers do. eachCoreScreenOpens chains the launches:
 * each actionStart or click queues an intent, and opens checks the target class and that the
 * screen does not finish at once. The other tests load the ChatGPT page and fetch its URL over
 * HTTP. They also push a generated QR code through a fake camera preview frame and confirm the
 * login, and drive the permission screen through a grant and a refusal.
 */
package com.renletix.aixuebentea.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.FuncItem;
import com.renletix.aixuebentea.ui.chatgpt.ChatGPTActivity;
import com.renletix.aixuebentea.ui.login.LoginActivity;
import com.renletix.aixuebentea.ui.login.VoiceLoginActivity;
import com.renletix.aixuebentea.ui.permission.PermissionActivity;
import com.renletix.aixuebentea.ui.scan.QRLoginActivity;
import com.renletix.aixuebentea.ui.scan.ScanActivity;
import com.renletix.aixuebentea.ui.splash.SplashActivity;
import com.renletix.aixuebentea.ui.splash.SplashFirstActivity;
import com.renletix.aixuebentea.ui.wxapi.WXEntryActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/** Every screen of the core opens from the intent its caller builds. */
@RunWith(RobolectricTestRunner.class)
public class CoreScreensTest {
    private Application app;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        app = RuntimeEnvironment.getApplication();
    }

    private Intent next() {
        // Removes and returns the oldest intent still queued on the application's shadow; it
        // returns null when none is queued.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Fails, naming the class, if the intent targets another class or the screen finishes during
     * launch.
     */
    private static <T extends Activity> T opens(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = TestSupport.launch(cls, intent);
        assertFalse(cls.getSimpleName(), activity.isFinishing());
        return activity;
    }

    @Test
    public void eachCoreScreenOpens() {
        // With the splash flag set, SplashActivity is expected to start SplashFirstActivity
        // straight away.
        PreferenceUtil.setShowSplash(true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        opens(SplashFirstActivity.class, next());

        LoginActivity.actionStart(splash, true);
        LoginActivity login = opens(LoginActivity.class, next());
        login.findViewById(R.id.tvVoice).performClick();
        // The voice screen is started for a result, so its intent is read from the login
        // activity's shadow.
        opens(VoiceLoginActivity.class, shadowOf(login).getNextStartedActivityForResult().intent);

        MainActivity.actionStart(splash);
        MainActivity main = opens(MainActivity.class, next());
        AllActivity.actionStart(main);
        opens(AllActivity.class, next());
        FuncItem.toActivity(main, new FuncItem("ChatGPT", 0, 0, FuncItem.CHATGPT));
        opens(ChatGPTActivity.class, next());
        ScanActivity.actionStart(main);
        ScanActivity scan = opens(ScanActivity.class, next());
        // no camera permission yet: the permission screen asks for it
        opens(PermissionActivity.class, shadowOf(scan).getNextStartedActivityForResult().intent);

        // WXEntryActivity is built directly from an explicit intent and only checked to exist.
        Activity wx = Robolectric.buildActivity(WXEntryActivity.class, new Intent(app, WXEntryActivity.class)).setup().get();
        assertEquals(WXEntryActivity.class, wx.getClass());
    }

    @Test
    public void theChatGptPageIsServed() throws Exception {
        MainActivity main = TestSupport.launch(MainActivity.class);
        FuncItem.toActivity(main, new FuncItem("ChatGPT", 0, 0, FuncItem.CHATGPT));
        ChatGPTActivity page = opens(ChatGPTActivity.class, next());
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("8008//chatgpt")); // the resource root ends in '/'
        // Opens a real HTTP connection, so the server at that URL must be reachable.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void theScannerReadsALoginCodeAndTheConfirmationSignsIn() throws Exception {
        // A back camera and the permissions must be in place before ScanActivity launches; without
        // the permissions it asks for them instead, as the last test shows.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScanActivity scan = TestSupport.launch(ScanActivity.class);
        // Reaches the private camera helper and its Camera by reflection, so a preview frame can
        // be fed directly.
        Object helper = field(scan, "cameraHelper");
        Camera camera = (Camera) field(helper, "mCamera");

        // one preview frame showing the web page's login code
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is square, sized to the shorter preview side, and drawn in the frame's top-left
        // corner.
        int side = Math.min(size.width, size.height);
        BitMatrix code = new QRCodeWriter().encode(PreferenceUtil.getSchoolPre() + "_login|9f3c2a", BarcodeFormat.QR_CODE, side, side);
        // NV21 holds width×height luma bytes followed by half as many interleaved chroma bytes;
        // for example, 640×480 gives 307200 + 153600 = 460800.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Dark modules become luma 0 on a luma-255 white background.
                nv21[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        // Every chroma byte is 128, the neutral value, leaving a pure grey-scale image.
        Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        shadowOf(camera).invokePreviewCallback(nv21);
        Intent next = null;
        // Polls for up to 10 s, settling every 50 ms, until the confirmation screen's intent is
        // queued; the loop assumes decoding may finish off the main thread.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            TestSupport.settle();
            next = next();
        }
        assertTrue(scan.isFinishing());
        QRLoginActivity confirm = opens(QRLoginActivity.class, next);
        confirm.findViewById(R.id.tvLogin).performClick();
        TestSupport.settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * getDeclaredField looks only at the object's own class, so an inherited field is not found.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    @Test
    public void thePermissionScreenAnswersWhetherEveryPermissionWasGranted() {
        ScanActivity scan = TestSupport.launch(ScanActivity.class);
        // Without the permissions, the scanner requests the permission screen at launch. The same
        // intent is launched twice below.
        Intent ask = shadowOf(scan).getNextStartedActivityForResult().intent;

        // granted: the screen answers OK at once
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionActivity granted = TestSupport.launch(PermissionActivity.class, ask);
        // The permission callback is called directly with request code 1, without a system dialog.
        granted.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(granted.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(granted).getResultCode());

        // refused: it says what is missing, and cancelling answers CANCELED, which closes the scanner
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        PermissionActivity refused = TestSupport.launch(PermissionActivity.class, ask);
        refused.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("缺少使用该功能所需的权限，请在设置中打开", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refused.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(refused).getResultCode());
        // Feeding RESULT_CANCELED back to the scanner must make it finish.
        shadowOf(scan).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(scan.isFinishing());
    }
}
