/*
 * Robolectric tests of the news list and the news category screens as the signed-in teacher. Each
 * test saves data through TestSupport, launches the screen and reads its rows by rendering every
 * adapter position with rows(); where a change must persist, it posts to the list endpoint again
 * and checks the stored data. The category editor tests cover a saved category and the toasts for
 * a missing name or order.
 */
package com.renletix.aixuebentea.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.news.News;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    private static String rows(ListView list) {
        // Concatenates the rendered text of every adapter position, building a fresh view per row
        // rather than reading attached children, so the list needs no layout.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(TestSupport.texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    @Test
    public void showsTheSchoolsNewsAndDeletesOne() {
        TestSupport.save("/news/save", "Title", "运动会通知", "Content",
                "<div style=\"margin-top:16px;text-indent: 2em;\">下周五举行秋季运动会</div>", "IsPublish", "true");
        NewsListActivity activity = TestSupport.launch(NewsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        // Two rows: the one saved here and one already present before the test.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(rows(list).contains("运动会通知"));
        // The HTML content must show as its text only, with no div markup left in the row.
        assertTrue(rows(list), rows(list).contains("下周五举行秋季运动会") && !rows(list).contains("<div"));

        News news = (News) list.getAdapter().getItem(0);
        // Deletes the first row through the activity's delete with its position; after settling
        // the list holds one row and the list endpoint no longer returns that title.
        activity.delete(news, 0);
        TestSupport.settle();

        assertEquals(1, list.getAdapter().getCount());
        assertFalse(TestSupport.post("/news/GetAllNewsList", "pageIndex=1&pageSize=10").contains(news.getTitle()));
    }

    @Test
    public void showsTheCategories() {
        TestSupport.save("/news/SaveCategory", "Name", "校园新闻", "OrderNumber", "3");
        NewsCategoryListActivity activity = TestSupport.launch(NewsCategoryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsCategoryListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        // Three categories: the one saved here plus two already present.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(rows(list).contains("校园新闻"));
    }

    @Test
    public void aNewCategoryReachesTheStandIn() {
        NewsCategoryEditActivity activity = TestSupport.launch(NewsCategoryEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsCategoryEditActivity.class));
        ((SuperTextView) activity.findViewById(R.id.stvName)).setCenterEditString("教研动态");
        ((SuperTextView) activity.findViewById(R.id.stvOrder)).setCenterEditString("3");
        // A successful save finishes the editor, and the category list endpoint must then include
        // the new name.
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        assertTrue(TestSupport.post("/news/GetCategoryPageList", "pageIndex=1&pageSize=10").contains("教研动态"));
    }

    @Test
    public void aCategoryWithoutNameOrOrderIsRefused() {
        NewsCategoryEditActivity activity = TestSupport.launch(NewsCategoryEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsCategoryEditActivity.class));
        // Name is checked before order: the first save toasts for the name, and only once a name
        // is set does the order toast appear; neither save finishes the screen.
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());

        ((SuperTextView) activity.findViewById(R.id.stvName)).setCenterEditString("教研动态");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertEquals("请输入排序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
