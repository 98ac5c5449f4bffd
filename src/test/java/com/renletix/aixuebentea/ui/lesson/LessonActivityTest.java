/*
 * Tests a lesson's item list and the screens it leads to: the row menu, numbering, per-item
 * counts, the editors for text, question and homework items, ordering, class periods, cooperating
 * teachers, and adding an AI item. setUp signs in, builds a plain activity to launch from, and
 * saves a lesson through LessonData. Each screen is started with its actionStart and then fetched
 * with TestSupport.opens. The menu helper opens a row's popup and reads its titles, clicking one
 * entry when asked. Results are checked in rebuilt rows, in toasts, or with a post to the lesson
 * endpoints.
 */
package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A lesson's item list: the row menu's operations on an item. */
@RunWith(RobolectricTestRunner.class)
public class LessonActivityTest {
    /**
     * A bare activity, set up fully, that serves only as the context that starts each screen under
     * test.
     */
    private Activity caller;
    private Lesson lesson;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh lesson for each test, whose id links every item saved later.
        lesson = LessonData.lesson("因式分解");
    }

    private long question(String name) {
        // Saves an item under the lesson with a recommended study time and one question content
        // entry, and returns the saved item's id.
        return LessonData.item(lesson, 8, name, "recommendStudyTime", "5", "QuestionContent[0]", "分解 2x+4").getId();
    }

    private LessonActivity open() {
        LessonActivity.actionStart(caller, lesson);
        // actionStart only queues the launch, and opens then returns the activity that was
        // started, cast here to LessonActivity.
        return (LessonActivity) TestSupport.opens(caller, LessonActivity.class);
    }

    /**
     * Builds the row with a null convertView from the adapter, so it always reflects the adapter's
     * current data rather than a view that may be stale.
     */
    private static View row(LessonActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listView);
        return list.getAdapter().getView(position, null, list);
    }

    /** The row's operation menu: its titles, and with choose given, that entry clicked. */
    private static String menu(LessonActivity activity, int position, String choose) throws Exception {
        // Clicking the operate icon shows a popup, whose list is fetched through
        // LessonListActivityTest.popupContent.
        row(activity, position).findViewById(R.id.imgOperate).performClick();
        ListView menu = (ListView) LessonListActivityTest.popupContent();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            String title = TestSupport.texts(menu.getAdapter().getView(i, null, menu)).trim();
            titles.append(title).append(' ');
            // With choose null this test is never true, so the whole menu is read and nothing is
            // clicked.
            if (title.equals(choose)) {
                menu.performItemClick(null, i, i);
                TestSupport.settle();
                // When an entry is clicked, the titles returned stop at that entry.
                return titles.toString();
            }
        }
        return titles.toString();
    }

    @Test
    public void lockingAndMustDoToggleTheItemsFlags() throws Exception {
        question("提公因式");
        LessonActivity activity = open();

        // Two menu clicks in a row; each call opens the menu again from a freshly built row.
        menu(activity, 0, "锁定");
        menu(activity, 0, "必做");

        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.imgLock).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.imgMust).getVisibility());
        String offered = menu(activity, 0, null);
        // Once the item is locked, the second entry reads 开放 instead of 锁定, which is why it can be
        // clicked next to unlock.
        assertTrue(offered, offered.startsWith("编辑 开放 "));

        menu(activity, 0, "开放");
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.imgLock).getVisibility());
    }

    @Test
    public void newItemsAreNumberedInTheOrderTheyWereAdded() {
        question("提公因式");
        question("平方差公式");
        question("完全平方公式");
        LessonActivity activity = open();

        for (int i = 0; i < 3; i++) {
            // The items are numbered from 1 with a dot, such as "1.", "2.", "3.", in the order
            // they were saved.
            assertEquals((i + 1) + ".", ((TextView) row(activity, i).findViewById(R.id.tvNumber)).getText().toString());
        }
    }

    @Test
    public void editingAQuestionItemOpensTheQuestionEditorWithItsQuestion() throws Exception {
        question("提公因式");
        LessonActivity activity = open();

        menu(activity, 0, "编辑");

        // Editing a question item must start the question editor, filled with the item's name and
        // its one question.
        Activity editor = TestSupport.opens(activity, LessonAddQuestionActivity.class);
        assertEquals("提公因式", ((SuperTextView) editor.findViewById(R.id.stvTitle)).getCenterEditValue());
        assertEquals(1, ((ListView) editor.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void aHomeworkItemReopensInItsEditorAsSaved() throws Exception {
        // Saved with the homework editor's keys (LessonAddHomeworkActivity.save).
        LessonData.item(lesson, 9, "课后练习一", "recommendStudyTime", "20", "Describe", "完成课本第5页练习1-3",
                "HomeworkType", "4", "IsShow", "true");
        LessonActivity activity = open();

        menu(activity, 0, "编辑");

        Activity editor = TestSupport.opens(activity, LessonAddHomeworkActivity.class);
        assertEquals("课后练习一", ((SuperTextView) editor.findViewById(R.id.stvTitle)).getCenterEditValue());
        assertEquals("20", ((TextView) editor.findViewById(R.id.etRecommendStudyTime)).getText().toString());
        assertEquals("完成课本第5页练习1-3", ((TextView) editor.findViewById(R.id.etContent)).getText().toString());
    }

    @Test
    public void anItemRowCountsWhoTookPartAndWhoAwaitsAScore() {
        // A lesson given to a class, because the counts below need students taking part.
        Lesson given = LessonData.lesson("有理数", 31);
        LessonItem homework = LessonData.item(given, 9, "有理数练习", "recommendStudyTime", "15", "Describe", "完成练习册第3页");
        // Two students hand it in (the student app's call); the teacher scores one.
        LessonData.student("/lesson/SaveHomeworkFeedback", homework, 101, "content", "已完成");
        LessonData.student("/lesson/SaveHomeworkFeedback", homework, 102, "content", "已完成");
        // Scores only student 102, so of 2 hand-ins, 1 (student 101) is still waiting for a score.
        TestSupport.post("/lesson/SetHomeworkScore", "userId=102&lessonItemId=" + homework.getId()
                + "&score=90&isBest=false&isBad=false");
        LessonActivity.actionStart(caller, given);
        LessonActivity activity = (LessonActivity) TestSupport.opens(caller, LessonActivity.class);

        String row = TestSupport.texts(row(activity, 0));
        assertTrue(row, row.contains("2人参与") && row.contains("1人待批"));
    }

    @Test
    public void aTextItemIsSavedWithTheFirstStudyRequirement() {
        LessonItem chapter = new LessonItem();
        chapter.setLessonId(lesson.getId());
        // Opens the text editor for a new item under a chapter that carries only the lesson id.
        LessonAddTextActivity.actionStart(caller, chapter, new LessonItem());
        Activity text = TestSupport.opens(caller, LessonAddTextActivity.class);
        ((SuperTextView) text.findViewById(R.id.stvTitle)).setCenterEditString("方程的定义");
        ((TextView) text.findViewById(R.id.etRecommendStudyTime)).setText("3");
        // Starts the content editor, whose result is supplied by hand on the next line as HTML
        // under BUNDLE with RESULT_OK.
        text.findViewById(R.id.stvContent).performClick();
        Intent content = new Intent().putExtra(ConstantsUtil.BUNDLE, "<p>含有未知数的等式叫方程</p>");
        shadowOf(text).receiveResult(shadowOf(text).getNextStartedActivity(), Activity.RESULT_OK, content);
        TestSupport.settle();

        text.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        // Passes the latest toast as the failure message, so a refused save shows why.
        assertTrue(ShadowToast.getTextOfLatestToast(), text.isFinishing());
        String items = TestSupport.post("/lesson/GetLessonItemDetail", "id=" + lesson.getId());
        assertTrue(items, items.contains("方程的定义"));
    }

    @Test
    public void theOrderScreensOrderIsKept() {
        question("提公因式");
        question("平方差公式");
        LessonOrderActivity.actionStart(caller, lesson);
        Activity order = TestSupport.opens(caller, LessonOrderActivity.class);
        ListView rows = order.findViewById(R.id.listView);

        // Moves the second row up, which swaps the two questions before the order is saved.
        rows.getChildAt(1).findViewById(R.id.imgUp).performClick();
        order.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        assertTrue(order.isFinishing());
        // Reopens the item list to confirm that the saved order came back from the server.
        LessonActivity activity = open();
        assertTrue(TestSupport.texts(row(activity, 0)).startsWith("平方差公式"));
        assertTrue(TestSupport.texts(row(activity, 1)).startsWith("提公因式"));
    }

    @Test
    public void aChapterMovedDownGoesBelowTheItemAfterIt() {
        long chapter = TestSupport.save("/lesson/SaveChapter", "Id", "0", "LessonId", String.valueOf(lesson.getId()),
                "Name", "第一章", "Describe", "提公因式法");
        // A text item placed inside the chapter, followed by a question saved at the end.
        TestSupport.save("/lesson/SaveTextContent", "Id", "0", "LessonId", String.valueOf(lesson.getId()),
                "ChapterId", String.valueOf(chapter), "Name", "提公因式");
        question("平方差公式");
        LessonOrderActivity.actionStart(caller, lesson);
        Activity order = TestSupport.opens(caller, LessonOrderActivity.class);
        ListView rows = order.findViewById(R.id.listView);

        // No save is made here; the adapter's items are checked directly after one move down. They
        // end with the question first, followed by the chapter and then its text item.
        rows.getChildAt(0).findViewById(R.id.imgDown).performClick();

        assertEquals("平方差公式", ((LessonItem) rows.getAdapter().getItem(0)).getName());
        assertEquals("第一章", ((LessonItem) rows.getAdapter().getItem(1)).getName());
        assertEquals("提公因式", ((LessonItem) rows.getAdapter().getItem(2)).getName());
    }

    @Test
    public void theChosenItemsTakeTheChosenClassPeriod() {
        long item = question("提公因式");
        LessonItemSetTimeActivity.actionStart(caller, lesson);
        Activity times = TestSupport.opens(caller, LessonItemSetTimeActivity.class);

        times.findViewById(R.id.stvLessonTime).performClick();
        AlertDialog periods = (AlertDialog) ShadowDialog.getLatestDialog();
        // Chooses position 1 in the period list, which is checked below to be saved as lesson time
        // "2".
        periods.getListView().performItemClick(null, 1, 1);
        periods.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        ListView rows = times.findViewById(R.id.listView);
        // Ticks the first row, the only item, so that the chosen period is applied to it on save.
        rows.getChildAt(0).findViewById(R.id.cbCheck).performClick();
        times.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        assertTrue(ShadowToast.getTextOfLatestToast(), times.isFinishing());
        String saved = TestSupport.post("/lesson/GetLessonItem", "lessonItemId=" + item);
        assertTrue(saved, saved.contains("\"lessonTime\":\"2\""));
    }

    @Test
    public void anAddedCooperatingTeacherIsTheOnlyOneListedAsCooperating() {
        LessonCooperateActivity.actionStart(caller, lesson);
        Activity cooperate = TestSupport.opens(caller, LessonCooperateActivity.class);
        ViewGroup all = cooperate.findViewById(R.id.ftlAllGroup);
        String offered = TestSupport.texts(all);
        // The offered teachers must include 李老师 and leave out 学校管理员.
        assertTrue(offered, offered.contains("李老师") && !offered.contains("学校管理员"));
        for (int i = 0; i < all.getChildCount(); i++) {
            if (TestSupport.texts(all.getChildAt(i)).contains("李老师")) {
                all.getChildAt(i).performClick();
            }
        }
        cooperate.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        // After saving, the chosen teacher leaves the list of all teachers.
        assertTrue(TestSupport.texts(all), !TestSupport.texts(all).contains("李老师"));

        // Switches to the cooperating list, which must hold only the teacher just added.
        cooperate.findViewById(R.id.tvOld).performClick();
        TestSupport.settle();

        assertEquals("李老师(t_li)", TestSupport.texts(all).trim());
    }

    @Test
    public void anAiItemCanBeAddedToALessonGivenToAClass() {
        Lesson given = LessonData.lesson("一元一次方程", 31);
        LessonActivity.actionStart(caller, given);
        LessonActivity activity = (LessonActivity) TestSupport.opens(caller, LessonActivity.class);
        LessonItem chapter = new LessonItem();
        chapter.setLessonId(given.getId());
        LessonItem ai = new LessonItem();
        // Item type 13 is what this test passes to edit for an AI item.
        ai.setItemType(13);

        activity.edit(chapter, ai);
        TestSupport.settle();

        // nextStarted gives the class name of the started activity, which must be the AI item
        // editor.
        assertEquals(LessonAddAiActivity.class.getName(), TestSupport.nextStarted(activity));
    }
}
