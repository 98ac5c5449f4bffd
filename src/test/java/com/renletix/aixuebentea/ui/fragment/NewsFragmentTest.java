package com.renletix.aixuebentea.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.renletix.aixuebentea.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The news tab: one tab per top category from the stand-in, then the web page of the students' space. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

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
        TestSupport.save("/news/SaveCategory", "Name", "校园活动", "OrderNumber", "3", "ParentId", "0");
        MainActivity main = TestSupport.launch(MainActivity.class);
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
        assertEquals(4, pager.getAdapter().getCount());
        // the first category's page lists its news
        ListView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("新学期开学典礼"));

        tab(tabs, "优秀学生空间").performClick();
        TestSupport.settle();
        assertEquals(3, pager.getCurrentItem());
        WebView web = pager.findViewById(R.id.webView);
        assertEquals("http://school.example:8008//portal/studentspacemobile?schoolId=1",
                shadowOf(web).getLastLoadedUrl());
    }
}
