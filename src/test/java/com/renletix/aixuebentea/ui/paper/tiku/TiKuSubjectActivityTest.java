/*
 * Exercises the question-bank screens reached from the subject list. setUp signs in and saves one
 * stage holding a single subject with id 2. The tests launch TiKuSubjectActivity, switch stages by
 * clicking labels, and follow the cart, detail and FuncItem navigation through the intents each
 * one starts, checking the URLs they carry. The last test drives the subject-select dialog with a
 * listener that records what it saves. Two private helpers find a view by its text and build a
 * one-subject stage locally, without posting it.
 */
package com.renletix.aixuebentea.ui.paper.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.dialog.tiku.TiKuSubjectSelectDialog;
import com.renletix.aixuebentea.model.FuncItem;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.tiku.Pharse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TiKuSubjectActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        // The subject list is posted as a JSON string. Its id 2 is what the cart test later
        // expects as "subjectId=2".
        TestSupport.save("/Tiku/SavePharse", "name", "高中",
                "subjectList", "[{\"id\":2,\"code\":\"SX\",\"name\":\"数学\"}]");
    }

    /**
     * Called after any extra saves a test makes, so the screen loads every stage that exists at
     * launch.
     */
    private TiKuSubjectActivity open() {
        return TestSupport.launch(TiKuSubjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TiKuSubjectActivity.class));
    }

    @Test
    public void showsTheSubjectsOfTheFirstStage() {
        TiKuSubjectActivity activity = open();

        String shown = TestSupport.texts(activity.listView);
        assertTrue(shown, shown.contains("数学"));
    }

    @Test
    public void tappingTheHighSchoolLabelShowsTheHighSchoolSubjects() {
        // A second stage is saved before launch. The test switches to it through llMiddle,
        // confirms its subject is shown, then switches back.
        TestSupport.save("/Tiku/SavePharse", "name", "初中",
                "subjectList", "[{\"id\":5,\"code\":\"YW\",\"name\":\"语文\"}]");
        TiKuSubjectActivity activity = open();
        activity.findViewById(R.id.llMiddle).performClick();
        TestSupport.settle();
        assertTrue(TestSupport.texts(activity.listView).contains("语文"));

        activity.findViewById(R.id.tvHigh).performClick();
        TestSupport.settle();

        String shown = TestSupport.texts(activity.listView);
        // Both halves together show the list was replaced rather than appended to.
        assertTrue(shown, shown.contains("数学") && !shown.contains("语文"));
    }

    @Test
    public void subjectCartOpensTheCartPageAndItsSelectAction() {
        TiKuSubjectActivity activity = open();
        // getChildAt(0) needs the first row to be laid out. With one saved subject, that row is
        // the subject with id 2.
        activity.listView.getChildAt(0).findViewById(R.id.tvCart).performClick();

        Intent cartIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TiKuCartActivity.class.getName(), cartIntent.getComponent().getClassName());
        String url = cartIntent.getStringExtra("extra_url");
        // The stage id comes from the save and is not known here, so only its key is checked,
        // while the subject id is pinned at the end of the URL.
        assertTrue(url, url.contains("/tapi/tiku/cart?pharseId=") && url.endsWith("&subjectId=2"));

        TiKuCartActivity cart = TestSupport.launch(TiKuCartActivity.class, cartIntent);
        // The select action is located by its label text anywhere under the cart's decor view.
        View select = find(cart.getWindow().getDecorView(), cart.getString(R.string.tiku_select_question));
        assertNotNull(select);
        select.performClick();
        // nextStarted yields the started activity's class name here, or null when nothing was
        // started.
        assertEquals(TiKuNodeActivity.class.getName(), TestSupport.nextStarted(cart));
    }

    @Test
    public void questionDetailAsksForTheStageAndSubjectIds() {
        Activity activity = open();
        // Built with stage, so the ids 1 and 2 are fixed without any save.
        Pharse high = stage(1, "高中", 2, "数学");
        // Only records the intent on the caller's shadow. The intent is then launched so the
        // detail screen's web view load can be read.
        TiKuQuestionDetailActivity.actionStart(activity, high, high.getSubjectList().get(0), "q1");

        TiKuQuestionDetailActivity detail = TestSupport.launch(TiKuQuestionDetailActivity.class,
                shadowOf(activity).getNextStartedActivity());
        String url = shadowOf(detail.webView).getLastLoadedUrl();
        assertTrue(url, url.contains("/tapi/tiku/questiondetail?pharseId=1&subjectId=2&questionId=q1"));
    }

    /**
     * Only the code differs between the two calls below, so it alone selects the activity that
     * opens.
     */
    @Test
    public void funcItemCodesOpenTheSchoolServersBanks() {
        Activity activity = open();
        FuncItem.toActivity(activity, new FuncItem("", 0, 0, FuncItem.GKZY_TIKU));
        // Each getNextStartedActivity call removes the intent it returns, so the second call sees
        // only the XKW intent.
        Intent gkzy = shadowOf(activity).getNextStartedActivity();
        assertEquals(GkzyTiKuActivity.class.getName(), gkzy.getComponent().getClassName());
        assertTrue(gkzy.getStringExtra("extra_url").endsWith("/tapi/tiku/gkzy"));

        FuncItem.toActivity(activity, new FuncItem("", 0, 0, FuncItem.XKW_TIKU));
        Intent xkw = shadowOf(activity).getNextStartedActivity();
        assertEquals(XkwTiKuActivity.class.getName(), xkw.getComponent().getClassName());
        // Their pages list the questions the school holds, a row per subject.
        TestSupport.save("/testquestion/SaveSchoolQuestion", "questionFile", "q1.png", "right", "A", "subjectCode", "02");
        // After the question is saved under subject code "02", both bank pages must contain a
        // table row whose first cell ends with the subject name and whose second cell holds the
        // file name. (?s) lets .* cross lines, while [^\n]* keeps the name on the row's own line.
        for (Intent bank : new Intent[]{gkzy, xkw}) {
            String url = bank.getStringExtra("extra_url");
            String page = TestSupport.post(url.substring(url.indexOf("/tapi") + 5), "");
            assertTrue(page, page.matches("(?s).*<tr><td>[^\\n]*数学</td><td>[^<]*q1\\.png.*"));
        }
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null if none does. contentEquals compares against the CharSequence, so styled text also
     * matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds a stage holding one subject, whose code is "S" plus its id; for example, id 2 gives
     * "S2".
     */
    private static Pharse stage(int id, String name, long subjectId, String subjectName) {
        Subject subject = new Subject("S" + subjectId, subjectName);
        subject.setId(subjectId);
        Pharse pharse = new Pharse();
        pharse.setId(id);
        pharse.setName(name);
        pharse.setSubjectList(Arrays.asList(subject));
        return pharse;
    }

    @Test
    public void anotherStageSavedWithoutPickingItsSubjectKeepsNoSubjectOfTheOldStage() {
        TiKuSubjectActivity activity = open();
        Pharse high = stage(1, "高中", 2, "数学");
        Pharse middle = stage(2, "初中", 5, "语文");
        // A final array lets the anonymous listener write back. Both slots stay null if onSave
        // never runs.
        final Object[] saved = new Object[2];
        TiKuSubjectSelectDialog dialog = new TiKuSubjectSelectDialog(activity, Arrays.asList(high, middle), high,
                high.getSubjectList().get(0), new TiKuSubjectSelectDialog.IOnSaveListener() {
                    @Override
                    public void onSave(Pharse pharse, Subject subject) {
                        saved[0] = pharse;
                        saved[1] = subject;
                    }
                });
        dialog.show();
        // Switches the dialog to the second stage without picking any of its subjects.
        TestSupport.findText(dialog.getWindow().getDecorView(), "初中").performClick();
        // Either the dialog refuses, leaving saved[0] null, or the stage it saves must list the
        // saved subject. Saving the first stage's subject with the second stage would fail this.
        dialog.findViewById(R.id.tvSave).performClick();

        // a save, if any, pairs the stage with one of its own subjects
        assertTrue(saved[0] == null || ((Pharse) saved[0]).getSubjectList().contains(saved[1]));
    }
}
