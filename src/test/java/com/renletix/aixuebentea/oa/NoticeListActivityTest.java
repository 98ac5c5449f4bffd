/*
 * Robolectric tests for the notice screens. They cover listing, sending, refusing a notice with no
 * title, pinning, deleting, commenting and read counts. Notices are seeded either through the save
 * route or by sending from the add screen. Results are then checked on the list adapter and on the
 * list route. Pinning and deleting are driven by calling toTop and deletePost on the list activity
 * directly, without going through row views.
 */
package com.renletix.aixuebentea.oa;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.opens;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.oa.OANotice;
import com.renletix.aixuebentea.ui.oa.NoticeAddActivity;
import com.renletix.aixuebentea.ui.oa.NoticeDetailActivity;
import com.renletix.aixuebentea.ui.oa.NoticeListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    /**
     * Text of the whole content view, so titles and contents are both visible to the assertions.
     */
    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    @Test
    public void listShowsTheNoticesOfTheStandIn() {
        save("/OA/SaveNotice", "title", "期中考试安排", "content", "周三上午考语文");
        NoticeListActivity activity = launch(NoticeListActivity.class);
        assertTrue(shown(activity), shown(activity).contains("期中考试安排"));
        assertTrue(shown(activity), shown(activity).contains("周三上午考语文"));
    }

    @Test
    public void sendingANewNoticeReachesTheStandInAndShowsOnReturn() {
        // The list is launched before the notice is sent, so the later check on it shows the list
        // reloads when the add screen finishes.
        NoticeListActivity list = launch(NoticeListActivity.class);
        NoticeAddActivity add = launch(NoticeAddActivity.class);
        ((EditText) add.findViewById(R.id.etTitle)).setText("运动会通知");
        ((EditText) add.findViewById(R.id.etContent)).setText("下周五举行");
        add.findViewById(R.id.tvSend).performClick();
        settle();
        assertTrue(add.isFinishing());
        assertTrue(post("/OA/GetNoticeList", "pageIndex=1&pageSize=10").contains("运动会通知"));
        assertTrue(shown(list), shown(list).contains("运动会通知"));
    }

    @Test
    public void aNoticeWithoutTitleIsRefused() {
        NoticeAddActivity add = launch(NoticeAddActivity.class);
        ((EditText) add.findViewById(R.id.etContent)).setText("下周五举行");
        // Only the content was filled in, so sending stops at the title check and the add screen
        // stays open.
        add.findViewById(R.id.tvSend).performClick();
        settle();
        assertEquals("请输入主题", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void pinningANoticeTwiceSetsThenClearsItsTop() {
        save("/OA/SaveNotice", "title", "期中考试安排", "content", "周三上午考语文");
        NoticeListActivity activity = launch(NoticeListActivity.class);
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        // Calling toTop twice on the same notice flips its pin on and then off.
        activity.toTop((OANotice) listView.getAdapter().getItem(0));
        settle();
        // The item is read afresh from the adapter after each toggle rather than kept from before.
        assertTrue(((OANotice) listView.getAdapter().getItem(0)).isTop());
        activity.toTop((OANotice) listView.getAdapter().getItem(0));
        settle();
        assertFalse(((OANotice) listView.getAdapter().getItem(0)).isTop());
    }

    @Test
    public void aPinnedNoticeComesFirstInTheList() {
        save("/OA/SaveNotice", "title", "运动会通知", "content", "下周五举行");
        save("/OA/SaveNotice", "title", "家长会通知", "content", "周六上午开会");
        NoticeListActivity activity = launch(NoticeListActivity.class);
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        // Unpinned, the first-saved 运动会通知 comes first; pinning position 1 moves 家长会通知 ahead of it.
        assertEquals("运动会通知", ((OANotice) listView.getAdapter().getItem(0)).getTitle());
        activity.toTop((OANotice) listView.getAdapter().getItem(1));
        settle();
        assertEquals("家长会通知", ((OANotice) listView.getAdapter().getItem(0)).getTitle());
        assertEquals("运动会通知", ((OANotice) listView.getAdapter().getItem(1)).getTitle());
    }

    @Test
    public void deletingANoticeRemovesItFromTheStandInAndTheList() {
        save("/OA/SaveNotice", "title", "期中考试安排", "content", "周三上午考语文");
        NoticeListActivity activity = launch(NoticeListActivity.class);
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        // deletePost takes both the notice and its position in the list, here 0.
        activity.deletePost((OANotice) listView.getAdapter().getItem(0), 0);
        settle();
        assertEquals(0, listView.getAdapter().getCount());
        // With no rows left the list view is no longer shown, not merely empty.
        assertFalse(listView.isShown());
        assertFalse(post("/OA/GetNoticeList", "pageIndex=1&pageSize=10").contains("期中考试安排"));
    }

    @Test
    public void aCommentedNoticeRowShowsWhenItWasSentAndCountsItsComment() {
        NoticeAddActivity add = launch(NoticeAddActivity.class);
        ((EditText) add.findViewById(R.id.etTitle)).setText("运动会通知");
        ((EditText) add.findViewById(R.id.etContent)).setText("下周五举行");
        add.findViewById(R.id.tvSend).performClick();
        settle();
        NoticeListActivity list = launch(NoticeListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.listview);
        // The ListView position adds the header count, so the first notice is clicked and not a
        // header row.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), rows.getHeaderViewsCount(), 0);
        // The opens helper yields the NoticeDetailActivity started from the list, which the rest
        // of the test drives.
        Activity detail = opens(list, NoticeDetailActivity.class);
        ((EditText) detail.findViewById(R.id.etComment)).setText("收到，准时参加");
        detail.findViewById(R.id.tvSend).performClick();
        settle();
        ListView comments = (ListView) detail.findViewById(R.id.listview);
        String made = ((TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.tvTime)).getText().toString();
        // Times are matched by pattern because they depend on when the test runs.
        assertTrue(made, made.matches("\\d{4}-\\d{2}-\\d{2} .*"));

        // A fresh list screen is launched so its row reflects the comment just sent.
        rows = (ListView) launch(NoticeListActivity.class).findViewById(R.id.listview);
        View row = rows.getAdapter().getView(0, null, rows);
        String sent = ((TextView) row.findViewById(R.id.tvCreateTime)).getText().toString();
        assertTrue(sent, sent.matches("\\d{4}-\\d{2}-\\d{2} .*"));
        assertEquals("1", ((TextView) row.findViewById(R.id.tvCommentCount)).getText().toString());
    }

    @Test
    public void openingANoticeCountsAViewAndMarksItsReaderAmongTheSchoolsTeachers() {
        NoticeAddActivity add = launch(NoticeAddActivity.class);
        ((EditText) add.findViewById(R.id.etTitle)).setText("运动会通知");
        ((EditText) add.findViewById(R.id.etContent)).setText("下周五举行");
        add.findViewById(R.id.tvSend).performClick();
        settle();
        NoticeListActivity list = launch(NoticeListActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.listview);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), rows.getHeaderViewsCount(), 0);
        Activity detail = opens(list, NoticeDetailActivity.class);
        // One opening counts one view; the reader counts as read and the other two teachers as
        // unread.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tvWatchCount)).getText().toString());
        assertEquals("已读(1)", ((TextView) detail.findViewById(R.id.tvReadCount)).getText().toString());
        assertEquals("未读(2)", ((TextView) detail.findViewById(R.id.tvUnReadCount)).getText().toString());
        // Clicking the unread count fills the grid with the teachers who have not read the notice.
        detail.findViewById(R.id.tvUnReadCount).performClick();
        settle();
        android.widget.GridView grid = (android.widget.GridView) detail.findViewById(R.id.gridView);
        String unread = "";
        // Joins the texts of every grid cell so names can be searched across all of them.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            unread += texts(grid.getAdapter().getView(i, null, grid));
        }
        // 张老师 is the signed-in teacher who just opened the notice, so that name must not be among
        // the unread.
        assertTrue(unread, unread.contains("李老师") && unread.contains("王老师") && !unread.contains("张老师"));
    }
}
