/*
 * Drives the forum screens: ForumActivity's post list, ForumPostAddActivity for writing and
 * editing, ForumPostDetailActivity for comments, views and collecting, and ForumPostListActivity
 * for a teacher's own or collected posts. Most tests write a post through addPost, which fills the
 * add screen, picks the first tag from the tag dialog and sends, because the add screen refuses a
 * post without a tag. The lists are read at launch, so each test relaunches the list it checks.
 * Posts or post ids are passed to the next screen in the intent under ConstantsUtil.BUNDLE.
 */
package com.renletix.aixuebentea.ui.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.forum.ForumPost;
import com.renletix.aixuebentea.model.forum.ForumPostType;
import com.renletix.aixuebentea.ui.login.LoginActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForumActivityTest {

    @Before
    public void setUp() {
        // Every test starts signed in as the teacher. The collect test then switches accounts
        // itself.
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

    /** Writes a post on the add screen, tagged with the first tag the tag dialog offers. */
    private static void addPost(String title) {
        ForumPostAddActivity add = TestSupport.launch(ForumPostAddActivity.class);
        ((EditText) add.findViewById(R.id.etTitle)).setText(title);
        ((EditText) add.findViewById(R.id.etContent)).setText("欢迎大家讨论");
        // Tapping the tag field opens the tag dialog. settle lets it show before the loop looks
        // for it.
        add.findViewById(R.id.stvTag).performClick();
        TestSupport.settle();
        View dialog = null;
        // Among the shown dialogs, the last one holding R.id.lvTag is kept, so any other dialog
        // shown earlier is skipped.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown.findViewById(R.id.lvTag) != null ? shown.getWindow().getDecorView() : dialog;
        }
        ListView tags = dialog.findViewById(R.id.lvTag);
        // Clicking the view of row 0 selects the first tag. tvSave then applies it to the post
        // before the post is sent.
        tags.getAdapter().getView(0, null, tags).performClick();
        dialog.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        add.findViewById(R.id.tvSend).performClick();
        TestSupport.settle();
        // The add screen finishing shows the post passed the title, content and tag checks and was
        // sent.
        assertTrue(add.isFinishing());
    }

    @Test
    public void aPostWithATagIsSavedAndEditedWithIt() {
        addPost("如何提高阅读能力");
        ForumActivity forum = TestSupport.launch(ForumActivity.class);
        ListView list = forum.findViewById(R.id.listview);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForumPostAddActivity.class);
        // The edit screen is given only the post id from the first row. A send with only the title
        // changed is accepted only if the screen loaded the saved tag itself, since a post with no
        // tag is refused.
        intent.putExtra(ConstantsUtil.BUNDLE, ((ForumPost) list.getAdapter().getItem(0)).getId());
        ForumPostAddActivity activity = TestSupport.launch(ForumPostAddActivity.class, intent);

        ((EditText) activity.findViewById(R.id.etTitle)).setText("如何提高写作能力");
        activity.findViewById(R.id.tvSend).performClick();
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        // The edited title must appear among the signed-in teacher's own posts.
        assertTrue(TestSupport.post("/ForumPost/GetMyForumPostList", "pageIndex=1&pageSize=10").contains("如何提高写作能力"));
    }

    @Test
    public void aPostsRowNamesItsTagAndCountsItsCommentsEachOnItsFloor() {
        addPost("如何提高阅读能力");
        ListView list = TestSupport.launch(ForumActivity.class).findViewById(R.id.listview);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ForumPostDetailActivity.class);
        detail.putExtra(ConstantsUtil.BUNDLE, (ForumPost) list.getAdapter().getItem(0));
        ForumPostDetailActivity post = TestSupport.launch(ForumPostDetailActivity.class, detail);
        ((EditText) post.findViewById(R.id.etComment)).setText("每天读半小时");
        // Sent from the detail screen; the first comment on a post is numbered as floor 1.
        post.findViewById(R.id.tvSend).performClick();
        TestSupport.settle();
        ListView comments = post.findViewById(R.id.listview);
        assertTrue(TestSupport.texts(comments.getAdapter().getView(0, null, comments)).contains("1楼"));

        // Relaunched so the row reflects the post's tag and its new comment count.
        list = TestSupport.launch(ForumActivity.class).findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        // Shows the tag picked by addPost, with the prefix the row puts before it.
        assertEquals("标签:阅读", ((TextView) row.findViewById(R.id.tvTag)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tvCommentCount)).getText().toString());
    }

    @Test
    public void openingAPostCountsAViewOnItsDetailAndItsRow() {
        addPost("如何提高阅读能力");
        ListView list = TestSupport.launch(ForumActivity.class).findViewById(R.id.listview);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ForumPostDetailActivity.class);
        detail.putExtra(ConstantsUtil.BUNDLE, (ForumPost) list.getAdapter().getItem(0));
        ForumPostDetailActivity post = TestSupport.launch(ForumPostDetailActivity.class, detail);
        // Opening the detail counts one view at once, so the detail shows 1 without a settle.
        assertEquals("1", ((TextView) post.findViewById(R.id.tvWatchCount)).getText().toString());

        list = TestSupport.launch(ForumActivity.class).findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        // The relaunched list shows the same count, so the view was recorded and not only shown on
        // the detail.
        assertEquals("1", ((TextView) row.findViewById(R.id.tvWatchCount)).getText().toString());
    }

    @Test
    public void aPostsRowShowsTheGradeOfTheTeacherWhoPostedIt() {
        addPost("如何提高阅读能力");
        ListView list = TestSupport.launch(ForumActivity.class).findViewById(R.id.listview);
        // The row shows the grade of the teacher who posted. It must match in the main list and in
        // the list of one's own posts, opened with ForumPostType.ME.
        assertEquals("初一", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvGrade)).getText().toString());

        Intent mine = new Intent(RuntimeEnvironment.getApplication(), ForumPostListActivity.class);
        mine.putExtra(ConstantsUtil.BUNDLE_FORUM_TYPE, ForumPostType.ME);
        list = TestSupport.launch(ForumPostListActivity.class, mine).findViewById(R.id.listview);
        assertEquals("初一", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvGrade)).getText().toString());
    }

    @Test
    public void anotherTeachersPostOnceCollectedIsListedAmongTheCollected() {
        // The post is written under a second account, so it is another teacher's post for the
        // account that signs in below.
        TestSupport.signIn("t_li");
        addPost("作文批改心得");
        LoginActivity login = TestSupport.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText("teacher");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        // Signing in through the login screen switches the current account back to the teacher
        // before the post is collected.
        login.findViewById(R.id.login).performClick();
        TestSupport.settle();
        ListView list = TestSupport.launch(ForumActivity.class).findViewById(R.id.listview);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ForumPostDetailActivity.class);
        detail.putExtra(ConstantsUtil.BUNDLE, (ForumPost) list.getAdapter().getItem(0));
        // Collecting from the detail screen puts that post, and only that one, in the collected
        // list checked below.
        TestSupport.launch(ForumPostDetailActivity.class, detail).findViewById(R.id.llCollect).performClick();
        TestSupport.settle();

        Intent collected = new Intent(RuntimeEnvironment.getApplication(), ForumPostListActivity.class);
        collected.putExtra(ConstantsUtil.BUNDLE_FORUM_TYPE, ForumPostType.COLLECT);
        list = TestSupport.launch(ForumPostListActivity.class, collected).findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("作文批改心得"));
    }

    @Test
    public void aPostWithoutTitleContentOrTagIsRefused() {
        ForumPostAddActivity activity = TestSupport.launch(ForumPostAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumPostAddActivity.class));
        // The checks run in order: title, then content, then tag. Each refusal shows its own
        // toast, so filling one field at a time moves the refusal on to the next check.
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
        // With no tag set, the screen stays open after the third refusal.
        assertFalse(activity.isFinishing());
    }
}
