/*
 * Exercises each game's real item editor instead of faking its result. editor fills the add screen
 * and opens the editor that the question row requests. The test types into the editor's visible
 * item. returnsAndSaves then saves the editor, feeds its result back to the add screen, and saves
 * the game. Every intent between activities goes through crossed, so extras are parcelled and
 * unparcelled as on a device, and a model that cannot survive that round trip fails here.
 */
package com.renletix.aixuebentea.ui.lesson.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The item editors of the choice, category and super-category games, driven from their add screens. */
@RunWith(RobolectricTestRunner.class)
public class LessonGameItemEditorsTest {
    private Activity caller;
    private LessonItem chapter;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        long lessonId = TestSupport.save("/lesson/Save", "name", "一元一次方程");
        chapter = new LessonItem();
        chapter.setLessonId(lessonId);
        chapter.setId(TestSupport.save("/lesson/SaveChapter", "lessonId", String.valueOf(lessonId), "name", "第一章"));
    }

    /** An intent as the other side receives it: Android parcels it between activities. */
    private static Intent crossed(Intent intent) {
        // Writes the intent into a fresh parcel and rewinds to position 0, then reads a new Intent
        // back. Without the rewind, reading would start after the written data.
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            // Recycling in finally returns the parcel even when reading throws.
            parcel.recycle();
        }
    }

    private <T extends Activity> T started(Activity from, Class<T> cls) {
        // Launches a parcelled copy of the intent that from most recently started.
        return TestSupport.launch(cls, crossed(shadowOf(from).getNextStartedActivity()));
    }

    /** Opens the add screen, its item editor, and lets the test fill the editor before it saves. */
    private Activity editor(Activity add, Class<? extends Activity> cls) {
        ((SuperTextView) add.findViewById(R.id.stvTitle)).setCenterEditString("课堂游戏");
        ((EditText) add.findViewById(R.id.etRecommendStudyTime)).setText("10");
        add.findViewById(R.id.stvQuestion).performClick();
        TestSupport.settle();
        // peek leaves the request queued, so returnsAndSaves can still take it with
        // getNextStartedActivity when delivering the result. The class check confirms that the
        // expected editor was requested.
        Intent request = shadowOf(add).peekNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), request.getComponent().getClassName());
        return TestSupport.launch(cls, crossed(request));
    }

    /** Saves the editor, hands its result back as Android does, then saves the game. */
    private void returnsAndSaves(Activity add, Activity editor, String shown, String... saved) {
        // If the editor refuses to finish, the latest toast becomes the failure message and shows
        // what it refused.
        editor.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor's result is also parcelled before the add screen receives it.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                crossed(shadowOf(editor).getResultIntent()));
        TestSupport.settle();
        // The question row's right-hand text summarizes how many items came back, e.g. two
        // categories report the count 2.
        assertEquals(shown, ((SuperTextView) add.findViewById(R.id.stvQuestion)).getRightString());

        add.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), add.isFinishing());
        String detail = TestSupport.post("/lesson/GetLessonItemDetail", "id=" + chapter.getLessonId());
        for (String s : saved) {
            assertTrue(detail, detail.contains(s));
        }
    }

    /** The editor's one shown item view (the others are hidden). */
    private static ViewGroup shownItem(Activity editor) {
        // The editor keeps its item views under R.id.question with one visible at a time. The
        // first visible child is returned, and having none visible fails the test.
        ViewGroup items = editor.findViewById(R.id.question);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (items.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (ViewGroup) items.getChildAt(i);
            }
        }
        throw new AssertionError("no item shown");
    }

    /** Names the shown item and types into each of its rows. */
    private static void fillShown(Activity editor, String name, String... rows) {
        ViewGroup item = shownItem(editor);
        ((EditText) item.findViewById(R.id.etContent)).setText(name);
        ListView list = item.findViewById(R.id.listView);
        // The laid-out row count must equal the texts given. So a choice question here needs
        // exactly four option rows, and a category needs two.
        assertEquals(rows.length, list.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            ((EditText) list.getChildAt(i).findViewById(R.id.etContent)).setText(rows[i]);
        }
    }

    @Test
    public void aChoiceQuestionAddedInItsEditorIsSaved() {
        LessonAddGameChoiceActivity.actionStart(caller, chapter, new LessonItem());
        LessonAddGameChoiceActivity add = started(caller, LessonAddGameChoiceActivity.class);
        Activity editor = editor(add, LessonAddGameChoiceItemActivity.class);
        // The choice editor needs tvAdd1 before any item is shown to type into.
        editor.findViewById(R.id.tvAdd1).performClick();
        TestSupport.settle();
        fillShown(editor, "1+1=?", "1", "2", "3", "4");
        ((CheckBox) ((ListView) shownItem(editor).findViewById(R.id.listView)).getChildAt(1).findViewById(R.id.cbRight)).setChecked(true);

        returnsAndSaves(add, editor, "已添加1道题目", "1+1=?", "\"Content\":\"2\"");
    }

    @Test
    public void aCategoryGameGetsItsTwoSidesFromItsEditor() {
        LessonAddGameCategoryActivity.actionStart(caller, chapter, new LessonItem());
        LessonAddGameCategoryActivity add = started(caller, LessonAddGameCategoryActivity.class);
        Activity editor = editor(add, LessonAddGameCategoryItemActivity.class);
        fillShown(editor, "奇数", "一", "三");
        // btnNext moves the editor to its second item, so both categories are filled within one
        // editor session.
        editor.findViewById(R.id.btnNext).performClick();
        TestSupport.settle();
        fillShown(editor, "偶数", "二", "四");

        returnsAndSaves(add, editor, "已添加2个分类", "奇数", "三", "偶数", "四");
    }

    @Test
    public void aSuperCategoryAddedInItsEditorIsSaved() {
        LessonAddGameSuperCategoryActivity.actionStart(caller, chapter, new LessonItem());
        LessonAddGameSuperCategoryActivity add = started(caller, LessonAddGameSuperCategoryActivity.class);
        Activity editor = editor(add, LessonAddGameSuperCategoryItemActivity.class);
        editor.findViewById(R.id.tvAdd1).performClick();
        TestSupport.settle();
        fillShown(editor, "水果", "苹果", "香蕉");

        returnsAndSaves(add, editor, "已添加1个分类", "水果", "香蕉");
    }
}
