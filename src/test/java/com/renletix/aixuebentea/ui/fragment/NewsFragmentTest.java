/*
 * Exercises MainActivity's news tab and the news editor under Robolectric, with a teacher signed
 * in. Tests save categories and news through TestSupport, switch MainActivity to tab 3, find the
 * NewsFragment's view among the fragments, and read its tab strip, pager pages and web view. The
 * tab helper searches the tab strip recursively by label, so a tab can be clicked without knowing
 * its index. The second test publishes through NewsEditActivity's own dialogs and result
 * hand-back, then checks the tab badge, the per-category count and the today marker.
 */
package com.renletix.aixuebentea.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.dialog.CategoryDialog;
import com.renletix.aixuebentea.model.news.NewsContent;
import com.renletix.aixuebentea.ui.main.MainActivity;
import com.renletix.aixuebentea.ui.news.NewsEditActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The news tab: one tab per top category from the stand-in, then the web page of the students' space. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    /**
     * Depth-first search for a TextView whose text equals name. It returns that view's parent, or
     * null if nothing in the tree matches, and the first match in child order wins.
     */
    private static View tab(ViewGroup tabs, String name) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View child = tabs.getChildAt(i);
            if (child instanceof TextView && name.equals(((TextView) child).getText().toString())) {
                return (View) child.getParent(); // the tab's click target holds its name
            }
            if (child instanceof ViewGroup) {
                View found = tab((ViewGroup) child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCategoriesBecomeTabsAndTheLastTabIsTheStudentsSpacePage() {
        // A top-level category (ParentId 0) with OrderNumber 3. It becomes a third tab next to the
        // two categories that exist without this save.
        TestSupport.save("/news/SaveCategory", "Name", "校园活动", "OrderNumber", "3", "ParentId", "0");
        // The content is HTML; the row assertions below expect only its text, with no "<div" left
        // in it.
        TestSupport.save("/news/save", "Title", "运动会通知", "CategoryId", "61", "IsPublish", "true",
                "Content", "<div style=\"margin-top:16px;text-indent: 2em;\">下周五举行秋季运动会</div>");
        MainActivity main = TestSupport.launch(MainActivity.class);
        // Tab 3 is the news tab. settle lets the fragment load its categories before its view is
        // searched.
        main.changeTab(3);
        TestSupport.settle();
        View news = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) {
                news = f.getView();
            }
        }
        ViewGroup tabs = news.findViewById(R.id.llTab);
        String shown = TestSupport.texts(tabs);
        assertTrue(shown, shown.contains("学校新闻") && shown.contains("通知公告") && shown.contains("校园活动"));
        ViewPager pager = news.findViewById(R.id.contentViewPager);
        // Four pages: the three category tabs, plus the students' space page at index 3.
        assertEquals(4, pager.getAdapter().getCount());
        // the first category's page lists its news
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.listview);
        // Two rows: the item saved above and one that exists without this test's saves.
        assertEquals(2, list.getAdapter().getCount());
        String rows = TestSupport.texts(list.getAdapter().getView(0, null, list)) + TestSupport.texts(list.getAdapter().getView(1, null, list));
        assertTrue(rows, rows.contains("新学期开学典礼") && rows.contains("下周五举行秋季运动会") && !rows.contains("<div"));

        // Clicking the parent of the matched label selects page 3. The WebView there is checked by
        // the last URL it loaded, which carries the school id.
        tab(tabs, "优秀学生空间").performClick();
        TestSupport.settle();
        assertEquals(3, pager.getCurrentItem());
        WebView web = pager.findViewById(R.id.webView);
        assertEquals("http://school.example:8008//portal/studentspacemobile?schoolId=1",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void newsPublishedTodayIsCountedOnTheBadgeAndItsCategoryTabAndMarkedAsTodays() {
        // the teacher publishes a news item in 学校新闻 with the news editor
        NewsEditActivity edit = TestSupport.launch(NewsEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsEditActivity.class));
        ((SuperTextView) edit.findViewById(R.id.stvTitle)).setCenterEditString("期中考试安排");
        // Opens the category picker. The loop keeps the last CategoryDialog among all shown
        // dialogs and ignores any other kind.
        edit.findViewById(R.id.stvCategory).performClick();
        TestSupport.settle();
        Dialog categories = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            categories = d instanceof CategoryDialog ? d : categories;
        }
        // findText returns the label. The loop climbs through its parents to the first view with a
        // click listener, which is the row that selects the category.
        View row = TestSupport.findText(categories.getWindow().getDecorView(), "学校新闻");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row click only picks the category; tvSave confirms it and closes the picker.
        categories.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        // Clicking content starts another screen. Instead of running that screen, the test hands
        // its intent back with RESULT_OK and a one-item NewsContent list under BUNDLE, as that
        // screen would return.
        edit.findViewById(R.id.stvContent).performClick();
        NewsContent content = new NewsContent();
        content.setContent("期中考试11月10日开始");
        ArrayList<NewsContent> contents = new ArrayList<>();
        contents.add(content);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(ConstantsUtil.BUNDLE, contents));
        TestSupport.settle();
        // Both the date picker and the following time picker are accepted with their preset
        // values. The later checks expect the item to count as published today.
        edit.findViewById(R.id.stvPublishTime).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((SuperTextView) edit.findViewById(R.id.stvPublish)).setSwitchIsChecked(true);
        TestSupport.settle();
        edit.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        MainActivity main = TestSupport.launch(MainActivity.class);
        main.changeTab(3);
        TestSupport.settle();
        // The badge lives in tab 3's custom view. One item published today gives a visible count
        // of 1.
        TextView badge = ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(3).getCustomView().findViewById(R.id.unread_find_number);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        View news = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) {
                news = f.getView();
            }
        }
        // The expected text puts the count 1 right after the 学校新闻 label and before the next tab's
        // label.
        assertTrue(TestSupport.texts(news.findViewById(R.id.llTab)).contains("学校新闻\n1\n通知公告"));
        ViewPager pager = news.findViewById(R.id.contentViewPager);
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.listview);
        // Every row is checked. Only the row holding the new title shows the today marker; every
        // other row must be GONE, not just INVISIBLE.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            boolean today = TestSupport.texts(item).contains("期中考试安排");
            assertEquals(today ? View.VISIBLE : View.GONE, item.findViewById(R.id.tvTodayNews).getVisibility());
        }
        assertEquals(2, list.getAdapter().getCount());
    }
}
