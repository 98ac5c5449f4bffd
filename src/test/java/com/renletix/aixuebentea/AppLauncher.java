/*
 * Walks through the app's opening screens and prints what it finds. main passes an optional user
 * name through the app.user property, runs Session.launch through JUnitCore and exits with 0 or 1.
 * launch opens the launcher activity and then repeats a cycle for at most ten screens: act on the
 * screen, let the main looper and TestSupport.settle run, and open the next started activity. Each
 * opened screen's visible text is printed by dump. The walk ends on MainActivity or
 * SchAdminHomeActivity, when no new activity starts, or after ten steps.
 */
package com.renletix.aixuebentea;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renletix.aixuebentea.ui.login.LoginActivity;
import com.renletix.aixuebentea.ui.main.MainActivity;
import com.renletix.aixuebentea.ui.schadmin.SchAdminHomeActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.SchoolServer;

/**
 * Starts the app as its users do: the backend stand-in, then the manifest's LAUNCHER activity under
 * Robolectric (which runs only inside its JUnit runner, so main() drives JUnitCore). It follows
 * the screens the app opens — the first-run guide, login (signing in as the given seed user,
 * default teacher/123456) and the home screen — and prints each screen and what it shows.
 * Not picked up by surefire (the name doesn't end in Test).
 */
public final class AppLauncher {
    public static void main(String[] args) {
        if (args.length > 0) {
            // A system property carries the name because the runner builds the test instance and
            // cannot see args.
            System.setProperty("app.user", args[0]);
        }
        // Request.method runs only launch, and JUnitCore honours Session's RunWith runner.
        Result result = new JUnitCore().run(Request.method(Session.class, "launch"));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Exit code 1 on any failure lets scripts detect it; System.exit also ends the JVM if
        // non-daemon threads remain.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void launch() {
            SchoolServer.ensureStarted();
            Application app = RuntimeEnvironment.getApplication();
            // The same intent a home launcher would send, resolved from the manifest.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("application " + app.getClass().getName());
            Activity screen = open(intent);
            // The ten-step cap stops a cycle of screens from looping forever.
            for (int step = 0; step < 10 && screen != null; step++) {
                if (screen instanceof MainActivity || screen instanceof SchAdminHomeActivity) {
                    return;
                }
                if (screen instanceof LoginActivity) {
                    signIn(screen, System.getProperty("app.user", "teacher"), "123456");
                } else {
                    // On other screens the first visible TextView containing any of these words is
                    // clicked; if none is found, nothing is clicked.
                    clickText(screen.getWindow().getDecorView(), "跳过", "进入", "立即体验");
                }
                // One virtual second of idling plus settle lets the click's work finish before the
                // next started intent is taken.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                TestSupport.settle();
                Intent next = shadowOf(app).getNextStartedActivity();
                // No new activity ends the walk, and the latest toast text is printed with it if
                // there is one.
                if (next == null) {
                    System.out.println("stays on " + screen.getClass().getSimpleName()
                            + (ShadowToast.getTextOfLatestToast() == null ? "" : ", message: " + ShadowToast.getTextOfLatestToast()));
                    return;
                }
                screen = open(next);
            }
        }

        /**
         * Needs the ids phone, password and login in the login layout; a missing or differently
         * typed view throws and fails the run.
         */
        private static void signIn(Activity login, String user, String password) {
            ((EditText) login.findViewById(R.id.phone)).setText(user);
            ((EditText) login.findViewById(R.id.password)).setText(password);
            System.out.println("signing in as " + user);
            login.findViewById(R.id.login).performClick();
        }

        private static Activity open(Intent intent) {
            try {
                // Needs an explicit component; an intent without one fails here with a
                // NullPointerException.
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup drives the activity to resumed and visible; settling both before and after
                // idling lets immediate and delayed work finish before the screen is printed.
                Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
                TestSupport.settle();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                TestSupport.settle();
                System.out.println("== " + cls.getName());
                dump(activity.getWindow().getDecorView(), "  ");
                return activity;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * Depth-first in child order, checking a TextView before its children, and stops at the
         * first match.
         */
        private static boolean clickText(View v, String... words) {
            if (v instanceof TextView && v.isShown()) {
                String text = ((TextView) v).getText().toString();
                for (String w : words) {
                    if (text.contains(w)) {
                        v.performClick();
                        return true;
                    }
                }
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    if (clickText(g.getChildAt(i), words)) {
                        return true;
                    }
                }
            }
            return false;
        }

        private static void dump(View v, String indent) {
            // GONE and INVISIBLE views are skipped along with their subtrees; children keep the
            // same indent, so the output is flat.
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }
            String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : "";
            if (!text.isEmpty()) {
                System.out.println(indent + v.getClass().getSimpleName() + " \"" + text + "\"");
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    dump(g.getChildAt(i), indent);
                }
            }
        }
    }
}
