package com.renletix.aixuebentea.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsTheSchoolsNews() {
        TestSupport.save("/news/save", "Title", "运动会通知", "Content", "下周五举行秋季运动会", "IsPublish", "true");
        NewsListActivity activity = TestSupport.launch(NewsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("运动会通知"));
    }

    @Test
    public void showsTheCategories() {
        TestSupport.save("/news/SaveCategory", "Name", "校园新闻", "OrderNumber", "1");
        NewsCategoryListActivity activity = TestSupport.launch(NewsCategoryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsCategoryListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("校园新闻"));
    }
}
