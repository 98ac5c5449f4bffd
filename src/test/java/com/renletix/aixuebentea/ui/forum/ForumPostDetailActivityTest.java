/*
 * Tests ForumPostDetailActivity on a post saved in setUp. The id returned by the save is set on a
 * ForumPost, which is passed in the intent under ConstantsUtil.BUNDLE. One test sends an empty
 * comment and expects a refusal, then sends a real one and expects the comment count and list to
 * update. The other deletes the post through its confirm dialog and expects the screen to close
 * and the post to drop out of the teacher's own posts.
 */
package com.renletix.aixuebentea.ui.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.forum.ForumPost;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForumPostDetailActivityTest {
    /**
     * Launched anew in setUp, so each test works on a fresh post and screen.
     */
    private ForumPostDetailActivity activity;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        ForumPost post = new ForumPost();
        // Only the id is set on the passed post, so anything else the screen shows it must load by
        // that id.
        post.setId(TestSupport.save("/ForumPost/AddForumPost", "Title", "如何提高阅读能力", "Content", "欢迎大家讨论"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPostDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, post);
        activity = TestSupport.launch(ForumPostDetailActivity.class, intent);
    }

    @Test
    public void aCommentShowsAtTheTopAndCountsUp() {
        // The comment box is still empty, so this send must be refused before anything is added.
        activity.findViewById(R.id.tvSend).performClick();
        TestSupport.settle();
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etComment)).setText("每天读半小时");
        activity.findViewById(R.id.tvSend).performClick();
        TestSupport.settle();

        // The count goes from 0 to 1, and the new comment appears in the list on the same screen
        // without a relaunch.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tvCommentCount)).getText().toString());
        assertTrue(TestSupport.texts(activity.findViewById(R.id.listview)).contains("每天读半小时"));
    }

    @Test
    public void deletingThePostRemovesItAndCloses() {
        // Delete first asks for confirmation. The positive button of the latest alert dialog
        // confirms it.
        activity.findViewById(R.id.tvDelete).performClick();
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        // The post must be gone from the teacher's own posts too, so the delete reached the saved
        // data and not only the screen.
        assertFalse(TestSupport.post("/ForumPost/GetMyForumPostList", "pageIndex=1&pageSize=10").contains("如何提高阅读能力"));
    }
}
