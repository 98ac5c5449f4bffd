/*
 * Robolectric tests of the teacher's lesson list. Each test signs in as a teacher and stores
 * lessons and text items with TestSupport.save before it launches TeachLessonListActivity, then
 * reads the ListView rows and the tab strip. The teach helper opens an item's detail screen the
 * way the item list would, which moves that lesson's progress. row and finishedRow return the
 * first row of the default tab and of the 已完成 tab. tab taps a tab by the start of its label.
 */
package com.renletix.aixuebentea.ui.teachlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeachLessonListActivityTest {

    /**
     * Every launch below needs this teacher session.
     */
    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    /**
     * A bare intent with no extras opens the default tab, which eachTabListsAndCountsItsOwnLessons
     * shows is the unfinished one.
     */
    private TeachLessonListActivity launch() {
        return TestSupport.launch(TeachLessonListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeachLessonListActivity.class));
    }

    @Test
    public void showsTheLessonsFromTheStandIn() {
        // One published lesson with no items, so exactly one row is expected.
        TestSupport.save("/lesson/Save", "name", "一次函数复习", "isPublished", "true");
        TeachLessonListActivity activity = launch();

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        // getView with a null convertView builds a fresh row, and texts collects all the text
        // shown in it.
        assertTrue(TestSupport.texts(list.getAdapter().getView(0, null, list)).contains("一次函数复习"));
    }

    @Test
    public void aLessonsDescriptionShowsAsText() {
        // The description is stored as HTML. The check wants only its inner text, on a line of its
        // own, so the tags must not reach the screen.
        TestSupport.save("/lesson/Save", "name", "一次函数复习", "Describe", "<p>一次函数复习的学程说明</p>", "isPublished", "true");

        String shown = TestSupport.texts(row());
        assertTrue(shown, shown.contains("\n一次函数复习的学程说明\n"));
    }

    @Test
    public void clickingALessonOpensItsItems() {
        TestSupport.save("/lesson/Save", "name", "一次函数复习", "isPublished", "true");
        TeachLessonListActivity activity = launch();

        ListView list = activity.findViewById(R.id.listview);
        // Passes the row view, position 0 and id 0, so the list's item click listener runs as it
        // would for a tap on the first row.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertEquals("一次函数复习", ((Lesson) list.getAdapter().getItem(0)).getName());
        // nextStarted is compared with a class name: the click must start the item list.
        assertEquals(TeachLessonItemListActivity.class.getName(), TestSupport.nextStarted(activity));
    }

    /** Teaches the text item as the item list opens it (its stored record): its screen finishes it. */
    private static void teach(long itemId) {
        // A plain host activity only supplies the context for actionStart. The intent it queues is
        // then launched for real.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // GetLessonItem wraps the record in "data". Converting it gives the stored item, including
        // its lessonId.
        LessonItem item = JSON.parseObject(TestSupport.post("/lesson/GetLessonItem", "lessonItemId=" + itemId))
                .getJSONObject("data").toJavaObject(LessonItem.class);
        // The lesson only needs the item's lessonId as its id.
        Lesson lesson = new Lesson();
        lesson.setId(item.getLessonId());
        TeachLessonDetailActivity.actionStart(host, lesson, item);
        TestSupport.launch(TeachLessonDetailActivity.class, shadowOf(host).getNextStartedActivity());
    }

    private View row() {
        // Each call launches a new list, so a row read after teach shows the latest stored
        // progress.
        ListView list = launch().findViewById(R.id.listview);
        return list.getAdapter().getView(0, null, list);
    }

    /** Taps the tab whose label starts so, as a teacher does. */
    private static void tab(Activity activity, String label) {
        // Labels carry a count, such as 已完成（1）, so the tab is matched by the start of its text.
        View tab = TestSupport.find(activity.findViewById(R.id.llTab),
                v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(label));
        // The label may not hold the click listener, so this climbs the parents until it reaches
        // the view that does.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        TestSupport.settle();
    }

    private View finishedRow() {
        TeachLessonListActivity activity = launch();
        tab(activity, "已完成");
        ListView list = activity.findViewById(R.id.listview);
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void eachTabListsAndCountsItsOwnLessons() {
        // Its only item is taught below, which moves this lesson to the finished tab.
        String done = String.valueOf(TestSupport.save("/lesson/Save", "Id", "0", "Name", "二元一次方程"));
        teach(TestSupport.save("/lesson/SaveTextContent", "Id", "0", "LessonId", done, "ChapterId", "0",
                "Name", "代入消元", "Content", "<p>代入消元的讲解</p>"));
        // This lesson's single item is never taught, so it stays unfinished.
        String open = String.valueOf(TestSupport.save("/lesson/Save", "Id", "0", "Name", "一次函数复习"));
        TestSupport.save("/lesson/SaveTextContent", "Id", "0", "LessonId", open, "ChapterId", "0",
                "Name", "函数图像", "Content", "<p>函数图像的讲解</p>");

        TeachLessonListActivity activity = launch();
        ListView list = activity.findViewById(R.id.listview);
        String tabs = TestSupport.texts(activity.findViewById(R.id.llTab));
        // One lesson on each tab. The counts appear in full-width parentheses.
        assertTrue(tabs, tabs.contains("未完成（1）") && tabs.contains("已完成（1）"));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("一次函数复习", ((Lesson) list.getAdapter().getItem(0)).getName());

        // The same ListView is refilled when the tab changes.
        tab(activity, "已完成");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("二元一次方程", ((Lesson) list.getAdapter().getItem(0)).getName());
    }

    @Test
    public void aSearchOnTheFinishedTabKeepsThatTabSelected() {
        String done = String.valueOf(TestSupport.save("/lesson/Save", "Id", "0", "Name", "二元一次方程"));
        teach(TestSupport.save("/lesson/SaveTextContent", "Id", "0", "LessonId", done, "ChapterId", "0",
                "Name", "代入消元", "Content", "<p>代入消元的讲解</p>"));
        TeachLessonListActivity activity = launch();
        tab(activity, "已完成");

        ((EditText) activity.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.settle();

        ListView list = activity.findViewById(R.id.listview);
        assertEquals("二元一次方程", ((Lesson) list.getAdapter().getItem(0)).getName());
        // The tab items reuse the id llTab, so matching on both the id and the text returns the
        // whole tab item rather than its label. That item's ivSelected marks the selected tab.
        View finished = TestSupport.find(activity.findViewById(R.id.llTab),
                v -> v.getId() == R.id.llTab && TestSupport.texts(v).startsWith("已完成"));
        assertEquals(View.VISIBLE, finished.findViewById(R.id.ivSelected).getVisibility());
    }

    @Test
    public void aLessonsFiguresComeFromItsItemsAndTeachingThemAllShowsItsCertificate() {
        String lesson = String.valueOf(TestSupport.save("/lesson/Save", "Id", "0", "Name", "二元一次方程", "UseTime", "45",
                "certificate", "1"));
        long[] items = new long[2];
        String[] names = {"代入消元", "加减消元"};
        for (int i = 0; i < names.length; i++) {
            items[i] = TestSupport.save("/lesson/SaveTextContent", "Id", "0", "LessonId", lesson, "ChapterId", "0",
                    "Name", names[i], "Content", "<p>" + names[i] + "的讲解</p>", "recommendStudyTime", "5", "StudyRequirement", "1");
        }

        // After one of two items: 1 of 2 gives 50%, the button reads 继续学习 and there is no
        // certificate yet.
        teach(items[0]);
        String shown = TestSupport.texts(row());
        assertTrue(shown, shown.contains("2个小节") && shown.contains("完成50%") && shown.contains("继续学习"));
        assertEquals(View.GONE, row().findViewById(R.id.tvCertificate).getVisibility());

        // Both items taught: 2 of 2 gives 100%, so the lesson now sits on the finished tab with
        // 学习情况 and the certificate.
        teach(items[1]);
        shown = TestSupport.texts(finishedRow());
        assertTrue(shown, shown.contains("完成100%") && shown.contains("学习情况"));
        assertEquals(View.VISIBLE, finishedRow().findViewById(R.id.tvCertificate).getVisibility());
    }
}
