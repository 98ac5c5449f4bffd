/*
 * Exercises SchoolClassEvaluateActivity and the EvaluateSchoolClassDialog it opens when a class
 * row is clicked. setUp saves two evaluation items, one with Type 3 and score 3 and one with Type
 * 5 and score 0. It then launches the activity, expects two class rows and opens the dialog for
 * row 0, keeping the activity, list and dialog in fields for every test. The tests pick a score in
 * the dialog's positive fragment, reload, undo, open the class file or write a text evaluation,
 * and read the saved records back through TestSupport.post.
 */
package com.renletix.aixuebentea.ui.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Scoring and commenting a whole class the way SchoolClassEvaluateActivity and its dialog do it. */
@RunWith(RobolectricTestRunner.class)
public class SchoolClassEvaluateTest {
    /**
     * Set by setUp and shared by the tests. dialog is found by the fragment tag
     * "evaluateSchoolClass" once the row click has settled.
     */
    private SchoolClassEvaluateActivity activity;
    private ListView list;
    private EvaluateSchoolClassDialog dialog;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        // This item is what position 0 of the dialog's positive grid scores: picking it shows
        // "+3分". The Type 5 item below is the phrase offered on the text-evaluation screen.
        TestSupport.save("/evaluate/SaveEvaluate", "Name", "纪律好", "Score", "3", "Type", "3", "Icon", "evaluate2");
        TestSupport.save("/evaluate/SaveEvaluate", "Name", "安静有序", "Score", "0", "Type", "5");
        activity = TestSupport.launch(SchoolClassEvaluateActivity.class);
        list = activity.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // settle lets the dialog fragment be added, so findFragmentByTag below can find it.
        TestSupport.settle();
        dialog = (EvaluateSchoolClassDialog) activity.getSupportFragmentManager().findFragmentByTag("evaluateSchoolClass");
    }

    @Test
    public void aClassScoreShowsAtOnceAndReachesTheStandIn() {
        GridView items = dialog.positiveFragment.getView().findViewById(R.id.gridView);
        items.performItemClick(items.getChildAt(0), 0, 0);
        TestSupport.settle();
        // The +3 shows on the row right after the click, before any time has passed on the looper.
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("+3分"));

        // Advancing the main looper two seconds lets the delayed send run. Only after that is a
        // record read from the record list.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestSupport.settle();
        JSONObject record = JSON.parseObject(TestSupport.post("/evaluate/GetEvaluateSchoolClassRecordList", ""))
                .getJSONArray("data").getJSONObject(0);
        assertEquals(31, record.getIntValue("schoolClassId"));
    }

    @Test
    public void undoAfterAReloadTakesBackOnlyThePendingScore() {
        GridView items = dialog.positiveFragment.getView().findViewById(R.id.gridView);
        items.performItemClick(items.getChildAt(0), 0, 0);
        TestSupport.settle();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        TestSupport.settle();
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("+3分"));

        // Undo after the reload must take back only the pending score, so the row must not show a
        // -3.
        activity.findViewById(R.id.llCancel).performClick();
        assertFalse(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("-3分"));
    }

    @Test
    public void theClassFileListsTheScoreAndSumsIt() {
        GridView items = dialog.positiveFragment.getView().findViewById(R.id.gridView);
        items.performItemClick(items.getChildAt(0), 0, 0);
        // The two-second idle lets the score be sent before the class file is opened, so the file
        // can list it.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestSupport.settle();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TestSupport.settle();
        // The row click opens the dialog again, so it is looked up again by its tag instead of
        // reusing the one from setUp.
        dialog = (EvaluateSchoolClassDialog) activity.getSupportFragmentManager().findFragmentByTag("evaluateSchoolClass");
        dialog.getView().findViewById(R.id.tvStudent).performClick();
        // The dialog's student button starts the detail screen. Robolectric records that intent,
        // and it is launched here by hand.
        SchoolClassEvaluateDetailActivity file = TestSupport.launch(SchoolClassEvaluateDetailActivity.class,
                shadowOf(activity).getNextStartedActivity());

        String shown = TestSupport.texts(file.getWindow().getDecorView());
        assertTrue(shown.contains("老师点评初一(1)班"));
        assertTrue(shown.contains("纪律好"));
        assertTrue(shown.contains("+3分"));
    }

    @Test
    public void aClassTextEvaluationTakesAPhraseAndReachesTheStandIn() {
        dialog.getView().findViewById(R.id.tvTextEvaluate).performClick();
        TestSupport.settle();
        EvaluateTextActivity text = TestSupport.launch(EvaluateTextActivity.class, shadowOf(activity).getNextStartedActivity());
        ((com.xuexiang.xui.widget.flowlayout.FlowTagLayout) text.findViewById(R.id.ftlCourse)).getChildAt(0).performClick();
        assertEquals("安静有序", ((EditText) text.findViewById(R.id.etComment)).getText().toString());
        text.findViewById(R.id.tvSend).performClick();
        TestSupport.settle();

        // The success toast and the screen finishing come before the record is checked in the
        // text-evaluation list.
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text.isFinishing());
        JSONObject record = JSON.parseObject(TestSupport.post("/evaluate/GetSchoolClassTextEvaluateList", ""))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("安静有序", record.getString("content"));
    }
}
