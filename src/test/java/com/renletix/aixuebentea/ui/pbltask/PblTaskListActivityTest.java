/*
 * Drives PblTaskListActivity under Robolectric against the endpoints reached through TestSupport.
 * setUp signs in as a teacher, saves one PBL task and launches the list, so each test starts from
 * a list holding that task. The tests read what the rows render. Publishing and copying are called
 * on the PblTaskAdapter behind the ListView, then checked both by querying the endpoint with post
 * and by relaunching or re-reading the list.
 */
package com.renletix.aixuebentea.ui.pbltask;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.pbltask.PblTaskAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PblTaskListActivityTest {
    /**
     * Id returned by save for the task made in setUp; later requests use it to attach stages and
     * to read the task's detail back.
     */
    private long taskId;
    private PblTaskListActivity activity;

    @Before
    public void setUp() {
        signIn("teacher");
        taskId = save("/pblTask/Save", "name", "校园植物调查", "SubjectCodeItem[0]", "02");
        // The list is launched only after the save, so its first load already includes the task.
        activity = launch(PblTaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PblTaskListActivity.class));
    }

    @Test
    public void theListShowsTheTeachersPblTasksFromTheStandIn() {
        // The string that texts returns for the list doubles as the assertion message, so a
        // failure prints what was actually rendered.
        String shown = texts(activity.findViewById(R.id.listview));
        assertTrue(shown, shown.contains("校园植物调查"));
        // The task was saved with subject code "02", and the row is expected to show that code as
        // a subject name after the 所涉学科 label.
        assertTrue(shown, shown.contains("所涉学科:数学"));
    }

    @Test
    public void aRowShowsItsNumberOfStagesAndWhenItWasLastEdited() {
        // two stages, as the stage editor posts them
        save("/pblTask/SaveTaskItem", "Id", "0", "TaskId", "" + taskId, "Name", "采集标本");
        save("/pblTask/SaveTaskItem", "Id", "0", "TaskId", "" + taskId, "Name", "制作标本");
        // Relaunched because the activity from setUp loaded its rows before these two stages
        // existed.
        activity = launch(PblTaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PblTaskListActivity.class));
        // Child 0 is the first laid-out row, which is the task saved in setUp.
        View row = ((ListView) activity.findViewById(R.id.listview)).getChildAt(0);

        // Two SaveTaskItem posts should yield the count text 2个阶段.
        assertEquals("2个阶段", ((TextView) row.findViewById(R.id.tvCount)).getText().toString());
        // The pattern needs a date shaped as four digits, two digits and two digits joined by
        // hyphens, then a space, any text, and the suffix " 最后编辑".
        assertTrue(((TextView) row.findViewById(R.id.tvTime)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d .* 最后编辑"));
    }

    @Test
    public void publishingATaskReachesTheStandInAndMarksTheRow() {
        ListView listview = (ListView) activity.findViewById(R.id.listview);
        ListAdapter adapter = listview.getAdapter();
        // A ListView wraps its adapter in a HeaderViewListAdapter when headers or footers are
        // added, so the wrapper is peeled off to reach the PblTaskAdapter.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        PblTaskAdapter taskAdapter = (PblTaskAdapter) adapter;
        // The publish marker is hidden before publishing, so the later VISIBLE check shows the
        // change came from publish.
        assertEquals(View.GONE, listview.getChildAt(0).findViewById(R.id.tvPublish).getVisibility());

        taskAdapter.publish(taskAdapter.getItem(0));
        // settle is called before any check so the publish request's result has been handled.
        settle();

        // Reads the task detail back and requires data.isPublished to be true.
        assertTrue(JSON.parseObject(post("/pblTask/GetPblTaskDetail", "id=" + taskId))
                .getJSONObject("data").getBooleanValue("isPublished"));
        assertEquals(View.VISIBLE, listview.getChildAt(0).findViewById(R.id.tvPublish).getVisibility());
    }

    @Test
    public void aCopyIsListedUnderTheNameItOpensWith() {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.listview)).getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        PblTaskAdapter taskAdapter = (PblTaskAdapter) adapter;

        // copy runs on the first item, the task from setUp.
        taskAdapter.copy(taskAdapter.getItem(0));
        settle();
        // Relaunched so the list reloads and includes the copy.
        activity = launch(PblTaskListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PblTaskListActivity.class));

        ListView listview = (ListView) activity.findViewById(R.id.listview);
        String shown = "";
        // Each row is built through getView instead of being read from the laid-out children, so
        // rows past the visible area are covered too.
        for (int i = 0; i < listview.getAdapter().getCount(); i++) {
            shown += texts(listview.getAdapter().getView(i, null, listview)) + "\n";
        }
        // The copy is expected to be listed under the original name followed by 复制版.
        assertTrue(shown, shown.contains("校园植物调查复制版"));
    }
}
