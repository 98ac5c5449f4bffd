package com.renletix.aixuebentea.ui.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForumActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsTheForumPosts() {
        TestSupport.save("/ForumPost/AddForumPost", "Title", "如何提高阅读能力", "Content", "欢迎大家讨论");
        ForumActivity activity = TestSupport.launch(ForumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("如何提高阅读能力"));
    }

    @Test
    public void anEditedPostReachesTheStandIn() {
        long id = TestSupport.save("/ForumPost/AddForumPost", "Title", "如何提高阅读能力", "Content", "欢迎大家讨论",
                "TagList", "[{\"id\":1,\"name\":\"阅读\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPostAddActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        ForumPostAddActivity activity = TestSupport.launch(ForumPostAddActivity.class, intent);

        ((EditText) activity.findViewById(R.id.etTitle)).setText("如何提高写作能力");
        activity.findViewById(R.id.tvSend).performClick();
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        assertTrue(TestSupport.post("/ForumPost/GetMyForumPostList", "pageIndex=1&pageSize=10").contains("如何提高写作能力"));
    }

    @Test
    public void aPostWithoutTitleContentOrTagIsRefused() {
        ForumPostAddActivity activity = TestSupport.launch(ForumPostAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumPostAddActivity.class));
        activity.findViewById(R.id.tvSend).performClick();
        TestSupport.settle();
        assertEquals("请输入主题", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etTitle)).setText("如何提高写作能力");
        activity.findViewById(R.id.tvSend).performClick();
        TestSupport.settle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etContent)).setText("欢迎讨论");
        activity.findViewById(R.id.tvSend).performClick();
        TestSupport.settle();
        assertEquals("请设置标签", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
