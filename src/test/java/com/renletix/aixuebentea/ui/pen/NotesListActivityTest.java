/*
 * Tests NotesListActivity, the pen-notes list. setUp saves one two-page note, 物理课堂笔记, with
 * notename n1. open launches the list and keeps settling until a row appears. The tests cover
 * newest-first order with dates and page counts, sorting by name, the add menu's landscape entry,
 * and deleting a note, which should remove it from the endpoint and delete its page files under
 * the photo save path.
 */
package com.renletix.aixuebentea.ui.pen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.pen.NotesEntity;
import com.renletix.aixuebentea.utils.ResUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import android.content.Intent;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class NotesListActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        TestSupport.save("/oa/SaveNotes", "name", "物理课堂笔记", "notename", "n1", "pageCount", "2");
    }

    private NotesListActivity open() {
        // as FuncItem.NOTE starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotesListActivity.class);
        // The intent carries no extras.
        NotesListActivity activity = TestSupport.launch(NotesListActivity.class, intent);
        // the first request of a fresh JVM can outlast one settle
        ListView list = activity.findViewById(R.id.listview);
        // Polls for up to 15 seconds. It stops at the first non-empty load, so tests that save
        // several notes rely on that one load returning all of them.
        long end = System.currentTimeMillis() + 15000;
        while (list.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
            TestSupport.settle();
        }
        return activity;
    }

    @Test
    public void listsTheTeachersNotesNewestFirstWithTheirDates() throws InterruptedException {
        // a later note: the stand-in's times are to the second
        Thread.sleep(1100);
        // The second note is saved after the pause so its time is strictly later than the setUp
        // note's.
        TestSupport.save("/oa/SaveNotes", "name", "化学课堂笔记", "notename", "n2", "pageCount", "1");
        NotesListActivity activity = open();

        ListView list = activity.findViewById(R.id.listview);
        // Both saved notes should be listed.
        assertEquals(2, list.getAdapter().getCount());
        String first = TestSupport.texts(list.getAdapter().getView(0, null, list));
        // (?s) lets .* cross the line breaks in the text of the row. The pattern requires a date
        // and a time of day in yyyy-MM-dd HH:mm form.
        assertTrue(first, first.contains("化学课堂笔记") && first.matches("(?s).*\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}.*"));
        String second = TestSupport.texts(list.getAdapter().getView(1, null, list));
        // 2P matches the pageCount of 2 that setUp saved for this note.
        assertTrue(second, second.contains("物理课堂笔记") && second.contains("2P"));
    }

    @Test
    public void sortingByNameListsTheNotesByName() {
        // Two more notes are saved, so three names can be checked in order.
        TestSupport.save("/oa/SaveNotes", "name", "化学课堂笔记", "notename", "n2", "pageCount", "1");
        TestSupport.save("/oa/SaveNotes", "name", "语文课堂笔记", "notename", "n3", "pageCount", "1");
        NotesListActivity activity = open();

        // findText returns the view showing the tab label. The loop climbs parents until it
        // reaches one with a click listener, because the label itself may not handle clicks.
        View tab = TestSupport.findText(activity.getWindow().getDecorView(), "按名称");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        TestSupport.settle();

        ListView list = activity.findViewById(R.id.listview);
        // The order the name sort is expected to produce for these three notes.
        String[] byName = {"化学课堂笔记", "物理课堂笔记", "语文课堂笔记"};
        for (int i = 0; i < byName.length; i++) {
            assertTrue(TestSupport.texts(list.getAdapter().getView(i, null, list)).contains(byName[i]));
        }
    }

    @Test
    public void theAddMenuOffersALandscapeNote() {
        NotesListActivity activity = open();
        // The first view in the title bar whose tag is a TitleBar.Action is taken as the add
        // action and tapped to open the popup menu.
        TestSupport.find(activity.findViewById(R.id.titlebar), v -> v.getTag() instanceof TitleBar.Action).performClick();
        // The popup's content view is the menu's ListView.
        ListView menu = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (TestSupport.texts(menu.getAdapter().getView(i, null, menu)).contains("新建横屏笔记")) {
                // The entry is clicked by position with a null view; the loop goes on over the
                // remaining entries.
                menu.performItemClick(null, i, i);
            }
        }

        // nextStarted gives the class name of the activity the list started next.
        assertEquals(NotesLandActivity.class.getName(), TestSupport.nextStarted(activity));
    }

    @Test
    public void deletingANoteReachesTheStandInAndRemovesItsPages() throws IOException {
        // Page files are named notename, underscore, page number and .jj, so note n1 with two
        // pages has n1_1.jj and n1_2.jj.
        File page1 = new File(ResUtils.getSavePath("photo") + "n1_1.jj");
        File page2 = new File(ResUtils.getSavePath("photo") + "n1_2.jj");
        page1.createNewFile();
        page2.createNewFile();
        NotesListActivity activity = open();
        ListView list = activity.findViewById(R.id.listview);

        // deleteNotes is called directly with the first listed note, the only one saved in setUp.
        activity.deleteNotes((NotesEntity) list.getAdapter().getItem(0));
        TestSupport.settle();

        assertEquals(0, list.getAdapter().getCount());
        assertFalse(page1.exists());
        assertFalse(page2.exists());
        // Queries the notes list endpoint directly, so the deletion is also checked outside the
        // UI.
        assertTrue(TestSupport.post("/oa/GetPneNotesList", "pageIndex=1&pageSize=10").contains("\"totalCount\":0"));
    }
}
