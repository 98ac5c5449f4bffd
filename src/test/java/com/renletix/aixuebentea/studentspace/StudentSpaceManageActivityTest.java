/*
 * Robolectric tests of one student's space posts as a teacher: approving a pending post, deleting
 * a post, and importing a post into a news category. Each test saves a post for user 101, opens
 * the manage screen for that user through a host activity, then opens the post's action popup from
 * ivMore and picks an action by title. The popup isn't a dialog, so popupList reads the newest
 * window from WindowManagerGlobal. After an action, both the list and the data read back through
 * TestSupport.post must agree, and await repeats settle when one settle doesn't finish the request
 * chain.
 */
package com.renletix.aixuebentea.studentspace;

import static com.renletix.aixuebentea.TestSupport.findText;
import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.CategoryDialog;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.news.NewsEditActivity;
import com.renletix.aixuebentea.ui.studentspace.StudentSpaceManageActivity;
import com.xuexiang.xui.adapter.simple.AdapterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StudentSpaceManageActivityTest {

    /** The list of the action popup: the newest window that holds a ListView. */
    private static ListView popupList() {
        java.util.List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return find(windows.get(windows.size() - 1));
    }

    /**
     * Depth-first in child order; returns the first ListView found, or null.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void approvingAPendingPostSavesItsStatusAndShowsIt() {
        signIn("teacher");
        // A post saved with status 0 must show 待审核; after approval it must show 审核通过 and read back
        // as status 1.
        save("/studentSpace/save", "title", "我的周末", "userId", "101", "status", "0");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        User student = new User();
        student.setId(101);
        student.setName("王小明");
        StudentSpaceManageActivity.actionStart(host, student);
        StudentSpaceManageActivity manage = launch(StudentSpaceManageActivity.class, shadowOf(host).getNextStartedActivity());
        ListView list = (ListView) manage.findViewById(R.id.listview);
        String shown = texts(list);
        assertTrue(shown, shown.contains("我的周末") && shown.contains("待审核"));

        list.getChildAt(0).findViewById(R.id.ivMore).performClick();
        settle();
        ListView actions = popupList();
        // Each action's title is compared with the agree string, and a click is sent for each
        // match with a null view and the position as id.
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            if (manage.getString(R.string.agree).equals(((AdapterItem) actions.getAdapter().getItem(i)).getTitle())) {
                actions.performItemClick(null, i, i);
            }
        }
        settle();
        shown = texts(list);
        assertTrue(shown, shown.contains("审核通过"));
        String stored = post("/studentSpace/getStudentSpaceList", "UserId=101");
        // Status 1 is accepted as a JSON number or a JSON string.
        assertTrue(stored, stored.contains("\"status\":1") || stored.contains("\"status\":\"1\""));
    }

    /**
     * Shared by the later tests; the caller must sign in and save the post before calling.
     */
    private static StudentSpaceManageActivity openPostsOf101() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        User student = new User();
        student.setId(101);
        student.setName("王小明");
        StudentSpaceManageActivity.actionStart(host, student);
        return launch(StudentSpaceManageActivity.class, shadowOf(host).getNextStartedActivity());
    }

    /** Opens the first post's action popup and picks the action with this title. */
    private static void choose(StudentSpaceManageActivity manage, String title) {
        ((ListView) manage.findViewById(R.id.listview)).getChildAt(0).findViewById(R.id.ivMore).performClick();
        settle();
        ListView actions = popupList();
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            if (title.equals(((AdapterItem) actions.getAdapter().getItem(i)).getTitle())) {
                actions.performItemClick(null, i, i);
            }
        }
        settle();
    }


    @Test
    public void deletingAPostRemovesItFromTheListAndTheStandIn() {
        signIn("teacher");
        save("/studentSpace/save", "title", "我的周末", "userId", "101", "status", "1");
        StudentSpaceManageActivity manage = openPostsOf101();
        choose(manage, manage.getString(R.string.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete confirmation was accepted on the line above; the removal lands only after
        // requests finish, so await keeps settling for up to 10 s before the assertion.
        await(() -> !texts(manage.findViewById(R.id.listview)).contains("我的周末"));
        assertFalse(texts(manage.findViewById(R.id.listview)).contains("我的周末"));
        // The post must also be gone from the list that is read back for user 101.
        assertFalse(post("/studentSpace/getStudentSpaceList", "UserId=101").contains("我的周末"));
    }

    @Test
    public void theClassTeacherImportsAPostIntoTheChosenNewsCategoryAndEditsIt() {
        signIn("teacher");
        save("/studentSpace/save", "title", "我的周末", "content", "去了科技馆", "userId", "101", "status", "1");
        // Saves a class teacher as a JSON object so that the import path has a category list and a
        // leader to work with.
        save("/studentSpace/SaveCategoryListAndClassLeader", "teacherLeader", "{\"id\":1,\"name\":\"张老师\"}");
        StudentSpaceManageActivity manage = openPostsOf101();
        choose(manage, "导入广场");
        View dialog = null;
        // Of the shown dialogs, the last CategoryDialog is used, and its decor view is what gets
        // searched.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown instanceof CategoryDialog ? shown.getWindow().getDecorView() : dialog;
        }
        // Climbs from the category's label to its nearest clickable ancestor, the same way tap
        // does in the resource tests.
        View category = findText(dialog, "通知公告");
        while (!category.hasOnClickListeners()) {
            category = (View) category.getParent();
        }
        category.performClick();
        dialog.findViewById(R.id.tvSave).performClick();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        await(() -> shadowOf(manage).peekNextStartedActivity() != null);
        assertEquals(NewsEditActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
        // The news read for category 62 must hold the imported title and content, so 通知公告 must be
        // the category with id 62.
        String news = post("/news/GetAllNewsList", "pageIndex=1&pageSize=10&categoryId=62");
        assertTrue(news, news.contains("我的周末") && news.contains("去了科技馆"));
        // Importing leaves the student's own post in place.
        assertTrue(post("/studentSpace/getStudentSpaceList", "UserId=101").contains("我的周末"));
    }

    /** Settles until the condition holds (a chain of requests can outlast one settle), at most 10 s. */
    private static void await(java.util.function.BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            settle();
        }
    }
}
