/*
 * Robolectric tests of the main screen, each run as the signed-in teacher: the function grid and
 * the screens its items open, the pending-work dialog whose counts come from saved school settings
 * and the teacher's own saved work, the drawer rows that switch tabs, the page set after a
 * settings reload, and the floating-video receiver being unregistered on destroy. Each test
 * launches MainActivity afresh through TestSupport or a Robolectric controller and settles queued
 * work before it checks views, fragments or the next started intent. The helpers next, opens and
 * shown read the application's started-activity queue and the screen's fragment manager.
 */
package com.renletix.aixuebentea.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.boardcastreceiver.MinVideoWindowReceiver;
import com.renletix.aixuebentea.dialog.NeedItemDialog;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.ui.fragment.AllFragment;
import com.renletix.aixuebentea.ui.fragment.HomeFragment;
import com.renletix.aixuebentea.ui.fragment.NewsFragment;
import com.renletix.aixuebentea.ui.resource.ResourceActivity;
import com.renletix.aixuebentea.ui.resource.ResourceAddActivity;
import com.renletix.aixuebentea.ui.task.TaskListActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main shell: the pull-down function grid, its pending-work dialog and the side drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Runs before each test so that every screen here launches as the teacher.
        TestSupport.signIn("teacher");
    }

    private static Intent next() {
        // Pops the oldest intent started through the application; it returns null once the queue
        // is empty, so each call consumes one started screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The started screen builds from its intent. */
    static void opens(Intent screen) throws Exception {
        // Resolves the intent's component class name to an Activity subclass, builds that activity
        // with the intent through its full setup, lets queued work settle and checks the built
        // object's class; a null intent fails with the message here, and a class that is not an
        // Activity makes asSubclass throw ClassCastException.
        assertNotNull("nothing opened", screen);
        Class<? extends Activity> cls = Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class);
        Activity opened = Robolectric.buildActivity(cls, screen).setup().get();
        TestSupport.settle();
        assertEquals(cls, opened.getClass());
    }

    @Test
    public void theFunctionGridShowsTheSchoolsCommonFunctionsAndEachOpensItsScreen() throws Exception {
        MainActivity main = TestSupport.launch(MainActivity.class);
        GridView grid = main.findViewById(R.id.gridView);
        // the seed's common codes that the app knows (38 is not one of them)
        assertEquals(7, grid.getAdapter().getCount());
        // The first cell's rendered text must include the task function's label.
        assertTrue(TestSupport.texts(grid.getAdapter().getView(0, null, grid)).contains("任务"));
        // Clicks each cell in turn and takes that click's intent with next(), which must build
        // into its screen, so a cell that opens nothing fails with "nothing opened".
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            TestSupport.settle();
            opens(next());
        }
    }

    @Test
    public void pendingWorkItemsCountWhatTheTeacherDidAndOpenTheirScreens() {
        // what the school asks (the school office's settings): 5 tasks this week, 2 resources this month
        long id = JSON.parseObject(TestSupport.post("/user/GetAppCommonFuncAndNeedItem", "showNeed=false"))
                .getJSONObject("data").getLongValue("id");
        // Saves the two needed items against the settings id that the read above returned.
        TestSupport.save("/user/SaveAppCommonFuncAndNeedItem", "id", String.valueOf(id), "needItemList",
                "[{\"itemType\":0,\"itemTypeName\":\"任务\",\"dateTypeName\":\"本周\",\"itemCount\":5},"
                        + "{\"itemType\":5,\"itemTypeName\":\"资源\",\"dateTypeName\":\"本月\",\"itemCount\":2}]");
        // this month the teacher saves one resource in the resource editor
        Folder folder = new Folder(81, "我的文件夹", "81,");
        // A bare host activity starts the resource editor so that its intent, carrying the folder,
        // can be taken from the host's shadow and launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceAddActivity.actionStart(host, folder);
        ResourceAddActivity add = TestSupport.launch(ResourceAddActivity.class, shadowOf(host).getNextStartedActivity());
        ((SuperTextView) add.findViewById(R.id.stvName)).setCenterEditString("几何课件");
        // Saving the named resource is the one resource done this month that the dialog reports
        // below.
        add.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        // The main screen is launched only after the save, so its pending-work dialog counts the
        // resource just saved.
        TestSupport.launch(MainActivity.class);

        Dialog dialog = null;
        // Keeps the last shown dialog that is a NeedItemDialog and passes over any other dialog
        // the main screen shows.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof NeedItemDialog ? shown : dialog;
        }
        assertTrue(dialog.isShowing());
        ListView list = dialog.findViewById(R.id.lvList);
        assertEquals(2, list.getAdapter().getCount());
        // Worked counts: tasks asked 5 and done 0 leave 5; resources asked 2 and done 1 (the save
        // above) leave 2 - 1 = 1.
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("已完成0，待完成5"));
        assertTrue(TestSupport.texts(list.getAdapter().getView(1, null, list)).contains("已完成1，待完成1"));

        // Each row's detail link opens the screen for its item type: the task row the task list,
        // the resource row the resources screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvDetail).performClick();
        assertEquals(TaskListActivity.class.getName(), next().getComponent().getClassName());
        list.getAdapter().getView(1, null, list).findViewById(R.id.tvDetail).performClick();
        assertEquals(ResourceActivity.class.getName(), next().getComponent().getClassName());
    }

    private static boolean shown(MainActivity main, Class<?> cls) {
        // Finds the first fragment of the given class and reports whether it is not hidden; with
        // no such fragment added the answer is false.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return !f.isHidden();
            }
        }
        return false;
    }

    @Test
    public void theDrawerRowsSwitchToTheTabTheyName() {
        MainActivity main = TestSupport.launch(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tabs);
        RecyclerView drawer = main.findViewById(R.id.list);
        String[] names = {"交流", "全部", "广场", "首页"};
        // Rows are clicked out of order, ending on row 0, so every click moves away from the tab
        // selected before; names[i] is the label expected both on drawer row rows[i] and on the
        // tab at that same index.
        int[] rows = {1, 2, 3, 0};
        for (int i = 0; i < rows.length; i++) {
            // findViewHolderForAdapterPosition returns a holder only for rows that are laid out,
            // so all four drawer rows must be on screen after launch.
            RecyclerView.ViewHolder holder = drawer.findViewHolderForAdapterPosition(rows[i]);
            assertTrue(TestSupport.texts(holder.itemView).contains(names[i]));
            holder.itemView.performClick();
            TestSupport.settle();
            assertEquals(rows[i], tabs.getSelectedTabPosition());
            assertTrue(TestSupport.texts(tabs.getTabAt(rows[i]).getCustomView()).contains(names[i]));
            // Rows 2 and 3 must also show their own fragment; after the last click, row 0, the
            // home fragment must be the visible one.
            if (rows[i] == 2) {
                assertTrue(shown(main, AllFragment.class));
            } else if (rows[i] == 3) {
                assertTrue(shown(main, NewsFragment.class));
            }
        }
        assertTrue(shown(main, HomeFragment.class));
    }

    @Test
    public void afterTheSettingsAskForAReloadEachTabHasOnePage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        // the settings screen answers 1: the main screen recreates itself
        controller.get().onActivityResult(MainActivity.REQ_SETTING, 1, null);
        TestSupport.settle();
        MainActivity main = controller.get();
        int homes = 0;
        int shownPages = 0;
        // Counts HomeFragments and unhidden pages in the container; both must be exactly one, so
        // pages from before the reload may not stay beside the recreated ones.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            homes += f instanceof HomeFragment ? 1 : 0;
            shownPages += f.getId() == R.id.fragmentContainer && !f.isHidden() ? 1 : 0;
        }
        assertEquals(1, homes);
        assertEquals(1, shownPages);
        assertTrue(shown(main, HomeFragment.class));
    }

    @Test
    public void closingTheMainScreenStopsListeningForTheFloatingVideo() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        // Setup must have registered at least one MinVideoWindowReceiver; after pause, stop and
        // destroy in that order none may remain registered.
        assertTrue(TestSupport.registeredReceivers(MinVideoWindowReceiver.class) > 0);

        controller.pause().stop().destroy();
        assertEquals(0, TestSupport.registeredReceivers(MinVideoWindowReceiver.class));
    }
}
