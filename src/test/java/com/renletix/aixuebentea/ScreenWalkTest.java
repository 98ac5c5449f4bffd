/*
 * Walks the app from the launcher to the first function's screen using only synthetic touches, and
 * collects a fault line for each bad control instead of failing at once, so one run reports them
 * all. next() asserts which activity the previous screen asked to start and launches it from that
 * intent. touch() dispatches a down/up pair at a view's centre through the window and then
 * settles. check() walks each screen's view tree and uses hit() and within() to decide whether a
 * centre touch reaches the control; the shared faults list is asserted empty only at the end.
 */
package com.renletix.aixuebentea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import com.renletix.aixuebentea.ui.login.LoginActivity;
import com.renletix.aixuebentea.ui.main.MainActivity;
import com.renletix.aixuebentea.ui.splash.SplashActivity;
import com.renletix.aixuebentea.ui.splash.SplashFirstActivity;
import com.renletix.aixuebentea.ui.task.TaskListActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The way in from the start on a 360 x 740 dp phone, by touch only: the guide, sign-in, each tab
 * of the main screen, the pull-down function grid and the first function's screen. On each screen
 * every control that shows (a view that takes clicks, or a text field) must have a size, lie on
 * the screen (or in something that scrolls) and be what a touch on its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    @Test
    public void everyControlOnTheWayInFromTheStartShowsAndTakesATouch() {
        // Resets the server data and re-enables click handling, so state left by an earlier test
        // cannot change this walk.
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        List<String> faults = new ArrayList<>();

        // No settle here: next() settles before it reads the started intent.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity guide = next(splash, SplashFirstActivity.class);
        check(guide, faults);
        // The control is found by its exact text; if that text is missing, findText gives null and
        // touch fails with "nothing to touch".
        touch(guide, TestSupport.findText(guide.getWindow().getDecorView(), "跳过"));

        Activity login = next(guide, LoginActivity.class);
        check(login, faults);
        // type() sends a real touch to the field before setting its text, so a field that a touch
        // cannot reach still fails the walk.
        type(login, R.id.phone, "teacher");
        type(login, R.id.password, "123456");
        // The login answer arrives asynchronously; touch settles until no request is in flight, so
        // next() sees MainActivity's intent.
        touch(login, login.findViewById(R.id.login));

        MainActivity main = (MainActivity) next(login, MainActivity.class);
        // The stored user code shows that the login answer was handled, not only that a screen
        // opened.
        assertEquals("teacher", PreferenceUtil.getUserCode());
        TabLayout tabs = main.findViewById(R.id.tabs);
        // The tabs are walked from last to first, so tab 0 is selected when the loop ends. With 5
        // tabs the touches go to 4, 3, 2, 1 and 0, and each asserts that the touch changed the
        // selection.
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            // The touch goes to the tab's custom view; a tab without one gives null and touch
            // fails.
            touch(main, tabs.getTabAt(i).getCustomView());
            assertEquals(i, tabs.getSelectedTabPosition());
            check(main, faults);
        }
        touch(main, main.findViewById(R.id.slidingDrawerHandle));
        // One extra second of looper time lets the drawer's opening finish. settle() alone
        // advances the clock only to tasks due within 500 ms, and 1 s in all.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // the All tab's groups hold grids under the same id: the one in the drawer
        View grid = main.findViewById(R.id.slidingDrawer).findViewById(R.id.gridView);
        // The grid must both show and have a laid-out height.
        assertTrue("the function grid opens", grid.isShown() && grid.getHeight() > 0);
        // Only the grid's subtree is checked, but hits are still found from the decor view, so
        // anything drawn over the drawer counts as covering a cell.
        check("MainActivity", main.getWindow().getDecorView(), grid, faults);
        // The first cell of the grid; an empty grid gives null and touch fails.
        touch(main, ((ViewGroup) grid).getChildAt(0));

        Activity tasks = next(main, TaskListActivity.class);
        check(tasks, faults);
        // All faults, joined one per line, form the failure message.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static Activity next(Activity from, Class<? extends Activity> cls) {
        // Settling first lets starts queued by the last touch happen. getNextStartedActivity
        // consumes the intent, so each call sees the next start.
        TestSupport.settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(cls.getSimpleName() + " is not opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return TestSupport.launch(cls, intent);
    }

    private static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        touch(activity, field);
        field.setText(text);
    }

    /** A tap on the middle of the view, sent to the window as a finger would. */
    private static void touch(Activity activity, View view) {
        assertNotNull("nothing to touch on " + activity.getClass().getSimpleName(), view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is in window coordinates: a 200 x 48 view at (20, 100) is touched at (120,
        // 124).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Going through the decor view lets views on top intercept the touch as on a device, which
        // performClick would skip.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Same down time, event time 50 ms later: the pair reads as a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.settle();
    }

    private static void check(Activity activity, List<String> faults) {
        View root = activity.getWindow().getDecorView();
        // The whole window is checked from its decor view, with faults named after the activity.
        check(activity.getClass().getSimpleName(), root, root, faults);
    }

    /** Checks the controls under v, which must show: the window root takes the touches. */
    private static void check(String screen, View root, View v, List<String> faults) {
        // Only the view's own visibility flag is read; a hidden or gone view is skipped with its
        // whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Controls are views with a click listener, or text fields. A view that is only clickable,
        // with no listener, is not checked.
        if (v.hasOnClickListeners() || v instanceof EditText) {
            String name = screen + " " + describe(v);
            Rect shown = new Rect();
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add(name + " is 0 px");
            } else if (!v.getGlobalVisibleRect(shown) || shown.width() < v.getWidth() / 2 && !scrolls(v)) {
                // outside the window or cut off by its parents: fine only where it can be scrolled to
                if (!scrolls(v)) {
                    // This is reached when the view is wholly clipped, or when under half its
                    // width shows and no parent scrolls. A 200 px view showing 90 px fails, since
                    // 90 < 100. A wholly clipped view inside a scrolling parent passes.
                    faults.add(name + " is off the screen");
                }
            } else if (!within(v, hit(root, shown.centerX(), shown.centerY()))) {
                // The centre of the visible part is hit-tested. within() accepts the control
                // itself, a view inside it, or a clickable ancestor. Anything else is reported,
                // including "nothing" when no clickable view is there.
                faults.add(name + " is covered by " + describe(hit(root, shown.centerX(), shown.centerY())));
            }
        }
        // The children of a list with zero height are not checked; every other group's children
        // are each checked by their own visibility.
        if (v instanceof ViewGroup && !(v instanceof AbsListView && v.getHeight() == 0)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                check(screen, root, ((ViewGroup) v).getChildAt(i), faults);
            }
        }
    }

    /** The view a touch at x, y in the window goes to: the topmost one there that takes touches. */
    private static View hit(View v, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Later children draw on top, so they are tried first.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                int[] at = new int[2];
                c.getLocationInWindow(at);
                if (c.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1]
                        && x < at[0] + c.getWidth() && y < at[1] + c.getHeight()) {
                    // If nothing clickable lies inside this child, the search goes on with the
                    // siblings beneath it and then with the group itself.
                    View found = hit(c, x, y);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        // For a clickable row holding a plain TextView, the text yields null and the row itself is
        // returned.
        return v.isClickable() || v.isLongClickable() || v.hasOnClickListeners() ? v : null;
    }

    private static boolean within(View control, View touched) {
        // True if the touched view is the control or lies inside it.
        for (View v = touched; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) {
                return true;
            }
        }
        // True if the touch lands on an ancestor of the control, as when the click is handled by
        // the row around it.
        for (ViewParent p = control.getParent(); p instanceof View; p = p.getParent()) {
            if (p == touched) {
                return true;
            }
        }
        return false;
    }

    private static boolean scrolls(View v) {
        // Any scrolling ancestor counts, not only the direct parent, including lists and recycler
        // views.
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof android.support.v4.widget.NestedScrollView || p instanceof android.support.v7.widget.RecyclerView) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View v) {
        if (v == null) {
            return "nothing";
        }
        // Only positive ids are named by their resource entry; other views show only their class.
        String id = v.getId() > 0 ? "@" + v.getResources().getResourceEntryName(v.getId()) : "";
        // TextView subclasses, buttons and text fields among them, add their current text in
        // quotes.
        String text = v instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) v).getText() + "\"" : "";
        return v.getClass().getSimpleName() + id + text;
    }
}
