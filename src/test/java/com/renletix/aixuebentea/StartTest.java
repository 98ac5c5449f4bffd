/*
 * Tests the app's entry paths against the test server started through TestSupport. It covers what
 * the splash starts on a first run, with no account, with stored credentials and once a school
 * turns SMS sign-in on. It also covers sign-in with a right and a wrong password, every function
 * the All tab offers, and log-out. Most tests drive a screen, settle the looper and pending HTTP
 * requests, then read the next intent the application was asked to start and compare its class
 * name. Tests using TestSupport.signIn store the login result directly instead of going through
 * the login screen.
 */
package com.renletix.aixuebentea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.model.FuncGroup;
import com.renletix.aixuebentea.model.FuncItem;
import com.renletix.aixuebentea.ui.fragment.AllFragment;
import com.renletix.aixuebentea.ui.login.LoginActivity;
import com.renletix.aixuebentea.ui.main.MainActivity;
import com.renletix.aixuebentea.ui.schadmin.SchAdminHomeActivity;
import com.renletix.aixuebentea.ui.splash.SplashActivity;
import com.renletix.aixuebentea.ui.splash.SplashFirstActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start: launcher, first-run guide, sign-in, the main screen, every function code, log-out. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Its shadow hands out the activity starts of every screen in order, each intent once.
     */
    private Application app;

    @Before
    public void setUp() {
        // Fresh server data for each test, so a saved setting such as SMS sign-in cannot reach
        // another test.
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    private Intent nextStarted() {
        // Null when nothing has been started since the last call.
        return shadowOf(app).getNextStartedActivity();
    }

    private Activity signInOnLoginScreen(String user, String password) {
        // The fields are filled and the button is clicked directly, without touches. Settling
        // waits for the login answer, and the screen is returned so callers can check that it
        // stayed open.
        LoginActivity login = TestSupport.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
        TestSupport.settle();
        return login;
    }

    @Test
    public void theLauncherIsTheSplashAndTheFirstRunShowsTheGuideThenLogin() {
        assertTrue(app instanceof ProjectApp);
        // The launcher entry is resolved from the manifest, as the home screen would resolve it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent guide = nextStarted();
        assertEquals(SplashFirstActivity.class.getName(), guide.getComponent().getClassName());
        // The first-run flag is false once the guide opens, so the second start below takes the
        // other path.
        assertFalse(PreferenceUtil.isShowSplash());

        // no stored account: after the splash, the login screen
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Two seconds of looper time let the splash's delayed step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theTeacherSignsInThroughImAndReachesTheMainScreenWithItsTabs() {
        signInOnLoginScreen("teacher", "123456");
        Intent main = nextStarted();
        // On failure, the latest toast text is added to the message.
        assertNotNull("no screen after sign-in: " + ShadowToast.getTextOfLatestToast(), main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("teacher", PreferenceUtil.getUserCode());
        // A non-empty cookie shows that the session header from the login answer was stored.
        assertFalse(PreferenceUtil.getCookie().isEmpty());

        MainActivity activity = TestSupport.launch(MainActivity.class, main);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        // The expected text may appear in any TextView of the window, as collected by
        // TestSupport.texts.
        assertTrue(TestSupport.texts(activity.getWindow().getDecorView()).contains("张老师"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        Activity login = signInOnLoginScreen("teacher", "wrong");
        // No screen is started at all, and the toast only has to have some text; its wording is
        // not compared.
        assertEquals(null, nextStarted());
        assertFalse(login.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void storedCredentialsSignInFromTheSplashAndTheAdminReachesTheAdminHome() {
        // The guide flag turned off plus a stored user code and password make the splash sign in
        // by itself.
        PreferenceUtil.setShowSplash(false);
        PreferenceUtil.setUserCode("admin");
        PreferenceUtil.setPassword("123456");
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Settling after the clock runs the sign-in request the splash started, so its answer
        // decides the next screen.
        TestSupport.settle();
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(SchAdminHomeActivity.class.getName(), next.getComponent().getClassName());
        // Launching settles the admin home's first requests, so a crash there fails the test.
        TestSupport.launch(SchAdminHomeActivity.class, next);
    }

    @Test
    public void aSchoolThatAsksForSmsSignInHasTheSplashOpenTheLoginInSmsMode() {
        // With the setting still off, the stored sign-in leads to the main screen.
        TestSupport.signIn("teacher");
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.settle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the school office turns SMS sign-in on
        TestSupport.save("/school/SaveSetting", "id", "5", "isSmsLogin", "true");
        // After the setting is saved, the same stored account goes to the login screen instead.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.settle();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The intent extra tells the login screen to open in SMS mode.
        assertTrue(login.getBooleanExtra("SmsLogin", false));
    }

    @Test
    public void everyFunctionCodeOfTheAllTabOpensItsScreen() {
        TestSupport.signIn("teacher");
        MainActivity main = TestSupport.launch(MainActivity.class);
        List<FuncItem> items = new ArrayList<>();
        ListView groups = null;
        // If no AllFragment is found, groups stays null and the loop below throws.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AllFragment) {
                groups = f.getView().findViewById(R.id.listView);
            }
        }
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            // Each group's items are flattened into one list.
            items.addAll(((FuncGroup) groups.getAdapter().getItem(i)).getFuncItemList());
        }
        // More than 50 items keeps an empty or short list from passing the loop trivially.
        assertTrue("the all tab offers " + items.size() + " functions", items.size() > 50);
        List<String> failed = new ArrayList<>();
        for (FuncItem item : items) {
            // Each function is started from the main screen. Settling runs any request it makes
            // before it opens a screen.
            FuncItem.toActivity(main, item);
            TestSupport.settle();
            Intent screen = nextStarted();
            // A function that starts nothing, or starts an intent with no component, is recorded
            // and the loop goes on.
            if (screen == null || screen.getComponent() == null) {
                failed.add(item.getName() + ": nothing opened");
                continue;
            }
            try {
                // The started class must be an Activity; any other class throws and is recorded.
                Class<? extends Activity> cls = Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class);
                Activity opened = Robolectric.buildActivity(cls, screen).setup().get();
                TestSupport.settle();
                assertEquals(screen.getComponent().getClassName(), opened.getClass().getName());
            } catch (Throwable e) {
                // Any Throwable from set-up or the assertion is caught, so one broken screen does
                // not hide the rest; all are reported together.
                failed.add(item.getName() + " (" + screen.getComponent().getShortClassName() + "): " + e);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }

    @Test
    public void loggingOutFromTheDrawerReturnsToLogin() {
        TestSupport.signIn("teacher");
        MainActivity main = TestSupport.launch(MainActivity.class);
        // Index 5 of the drawer's items is the log-out entry this test relies on.
        main.onItemSelected(5);
        TestSupport.settle();
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Log-out must leave the stored password as an empty string.
        assertEquals("", PreferenceUtil.getPassword());
    }
}
