/*
 * Drives the open-class list screen under Robolectric, using records saved on the
 * /openclass/SaveOpenClass path before launch. Each test saves one open class, launches
 * OpenClassListActivity and reads the adapter of R.id.listview, so the rows come from what was
 * saved before the screen opened. The third test follows a row's score mark into
 * OpenClassScoreActivity. It fills in one mark per item, saves, and relaunches the list to read
 * the summed score back.
 */
package com.renletix.aixuebentea.ui.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OpenClassListActivityTest {

    @Before
    public void setUp() {
        // Runs before every test, so each launch below happens under the signed-in teacher
        // account.
        TestSupport.signIn("teacher");
    }

    @Test
    public void showsTheOpenClassesToScore() {
        TestSupport.save("/openclass/SaveOpenClass", "UserName", "李老师", "SubjectName", "数学",
                "ClassName", "初一(1)班", "Content", "一元一次方程", "ClassDateStr", "2024-03-01");
        // The list is filled at launch, so the save above must come first or the adapter would be
        // empty.
        OpenClassListActivity activity = TestSupport.launch(OpenClassListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OpenClassListActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row for position 0. The texts
        // TestSupport.texts gathers from it are then searched for the saved teacher name and
        // content.
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(row.contains("李老师"));
        assertTrue(row.contains("一元一次方程"));
    }

    @Test
    public void searchingAgainBeforeTheReplyListsEachClassOnce() {
        TestSupport.save("/openclass/SaveOpenClass", "UserName", "李老师", "SubjectName", "数学",
                "ClassName", "初一(1)班", "Content", "一元一次方程", "ClassDateStr", "2024-03-01");
        OpenClassListActivity activity = TestSupport.launch(OpenClassListActivity.class);
        EditText search = activity.findViewById(R.id.etSearch);
        // Two searches fire before settle lets any reply arrive. A count of 1 shows the second
        // reply replaced the first instead of adding the class a second time.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.settle();

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aScoredOpenClassShowsItsScore() {
        TestSupport.save("/openclass/SaveOpenClass", "UserName", "李老师", "SubjectName", "数学",
                "ClassName", "初一(1)班", "Content", "一元一次方程", "ClassDateStr", "2024-03-01");
        OpenClassListActivity activity = TestSupport.launch(OpenClassListActivity.class);
        ListView list = activity.findViewById(R.id.listview);
        // The score mark of the first row opens OpenClassScoreActivity, which TestSupport.opens
        // picks up from the list activity.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvScoreMark).performClick();
        Activity score = TestSupport.opens(activity, OpenClassScoreActivity.class);
        ((MultiLineEditText) score.findViewById(R.id.mletDescription)).setContentText("环节紧凑");
        ListView items = score.findViewById(R.id.listview);
        // One mark per score item, in adapter order: 9 + 19 + 18 = 46, which the relaunched list
        // must show as "46分".
        String[] marks = {"9", "19", "18"};
        for (int i = 0; i < marks.length; i++) {
            ((EditText) items.getAdapter().getView(i, null, items).findViewById(R.id.etScore)).setText(marks[i]);
        }
        score.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        // The score screen finishing after settle shows the save was accepted.
        assertTrue(score.isFinishing());

        // A fresh launch loads the list again instead of reusing the first activity's adapter, so
        // the score must come from the saved data.
        OpenClassListActivity again = TestSupport.launch(OpenClassListActivity.class);
        ListView rows = again.findViewById(R.id.listview);
        assertTrue(TestSupport.texts(rows.getAdapter().getView(0, null, rows)).contains("46分"));
    }
}
