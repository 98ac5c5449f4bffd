/*
 * Robolectric tests of the news editor as the signed-in teacher: saving a news with no title is
 * refused with a toast while the screen stays open, and a saved news reopens with its category,
 * grade and publish time shown as text. The saved news reaches the editor only as a News holding
 * the id the save returned, put under ConstantsUtil.BUNDLE, so the shown fields must come from
 * what the editor loads for that id.
 */
package com.renletix.aixuebentea.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.news.News;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsEditActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void aNewsWithoutTitleIsRefused() {
        NewsEditActivity activity = TestSupport.launch(NewsEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsEditActivity.class));

        // With every field empty, save must stop at the title check first and keep the screen
        // open.
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals("请输入新闻标题", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSavedNewsReopensWithItsCategoryAndGrade() {
        // as the editor posts a news shown to the students of a grade (ViewState 2)
        News news = new News();
        // Only the id returned by the save is set on the News; the category and grade rows must
        // show names, not the stored codes.
        news.setId(TestSupport.save("/news/save", "Id", "0", "Title", "运动会通知", "CategoryId", "61",
                "Content", "下周五举行秋季运动会", "ViewState", "2", "gradeCode", "08", "IsPublish", "true",
                "PublishTime", "2024-09-01 08:00:00"));
        NewsEditActivity activity = TestSupport.launch(NewsEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsEditActivity.class).putExtra(ConstantsUtil.BUNDLE, news));

        assertEquals("学校新闻", ((SuperTextView) activity.findViewById(R.id.stvCategory)).getRightString());
        assertEquals("初二", ((SuperTextView) activity.findViewById(R.id.stvGrade)).getRightString());
    }

    @Test
    public void aSavedNewsReopensWithThePublishTimeSet() {
        News news = new News();
        // ViewState 0 with no gradeCode: only the publish time is checked here.
        news.setId(TestSupport.save("/news/save", "Id", "0", "Title", "运动会通知", "CategoryId", "61",
                "Content", "下周五举行秋季运动会", "ViewState", "0", "IsPublish", "true",
                "PublishTime", "2024-09-01 08:00:00"));
        NewsEditActivity activity = TestSupport.launch(NewsEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsEditActivity.class).putExtra(ConstantsUtil.BUNDLE, news));

        // The stored publish time must come back unchanged, to the second, as the row's right
        // text.
        assertEquals("2024-09-01 08:00:00", ((SuperTextView) activity.findViewById(R.id.stvPublishTime)).getRightString());
    }
}
