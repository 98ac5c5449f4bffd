/*
 * Robolectric tests of the mind-map list screen, run after signing in as a teacher. One test seeds
 * a map and reads its id from the list post. It then checks that the list shows the title and that
 * clicking the row name starts ShowMindMapActivity, whose WebView loads a URL carrying that id.
 * The other test deletes the row through its delete button and the confirm dialog, then checks
 * both the screen and the list post.
 */
package com.renletix.aixuebentea.resource;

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
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.resource.MindMapActivity;
import com.renletix.aixuebentea.ui.resource.ShowMindMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MindMapActivityTest {

    @Before
    public void setUp() {
        signIn("teacher");
    }

    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    /**
     * Builds the adapter's view for a position with no recycled view; clicks on it reach the
     * listeners the adapter sets on that row.
     */
    private static View row(Activity activity, int position) {
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        return listView.getAdapter().getView(position, null, listView);
    }

    @Test
    public void listShowsTheTeachersMindMapsAndOpensOne() {
        save("/mindmap/SaveMindMap", "title", "三角形知识结构");
        // The id is read before the screen opens so it can be matched against the loaded URL. For
        // example, an id of 5 must give a URL containing /MindMapDist/index.html?id=5.
        long id = JSON.parseObject(post("/mindmap/GetMindMapList", "pageIndex=1&pageSize=10")).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getLongValue("id");
        MindMapActivity activity = launch(MindMapActivity.class);
        assertTrue(shown(activity), shown(activity).contains("三角形知识结构"));

        row(activity, 0).findViewById(R.id.tvName).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Checking the target class first gives a clear failure if the row click opens a different
        // screen.
        assertEquals(ShowMindMapActivity.class.getName(), next.getComponent().getClassName());
        ShowMindMapActivity map = launch(ShowMindMapActivity.class, next);
        // getLastLoadedUrl on the WebView's shadow returns the last URL passed to loadUrl.
        String url = shadowOf((android.webkit.WebView) map.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.contains("/MindMapDist/index.html?id=" + id));
    }

    @Test
    public void deletingAMindMapRemovesItFromTheStandInAndTheList() {
        save("/mindmap/SaveMindMap", "title", "三角形知识结构");
        MindMapActivity activity = launch(MindMapActivity.class);
        row(activity, 0).findViewById(R.id.btnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(shown(activity).contains("三角形知识结构"));
        assertFalse(post("/mindmap/GetMindMapList", "pageIndex=1&pageSize=10").contains("三角形知识结构"));
    }
}
