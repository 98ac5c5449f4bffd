package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A lesson's item list: the row menu's operations on an item. */
@RunWith(RobolectricTestRunner.class)
public class LessonActivityTest {
    private Activity caller;
    private Lesson lesson;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        lesson = new Lesson();
        lesson.setName("因式分解");
        lesson.setId(TestSupport.save("/lesson/Save", "Id", "0", "Name", lesson.getName(), "subjectCode", "02"));
    }

    /** A question item, posted as LessonAddQuestionActivity posts it. */
    private long question(String name) {
        return TestSupport.save("/lesson/SaveQuestionContent", "Id", "0", "LessonId", String.valueOf(lesson.getId()),
                "ChapterId", "0", "Name", name, "recommendStudyTime", "5", "QuestionContent[0]", "分解 2x+4");
    }

    private LessonActivity open() {
        LessonActivity.actionStart(caller, lesson);
        return (LessonActivity) TestSupport.opens(caller, LessonActivity.class);
    }

    private static View row(LessonActivity activity, int position) {
        ListView list = activity.findViewById(R.id.listView);
        return list.getAdapter().getView(position, null, list);
    }

    /** The row's operation menu: its titles, and with choose given, that entry clicked. */
    private static String menu(LessonActivity activity, int position, String choose) throws Exception {
        row(activity, position).findViewById(R.id.imgOperate).performClick();
        ListView menu = (ListView) LessonListActivityTest.popupContent();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            String title = TestSupport.texts(menu.getAdapter().getView(i, null, menu)).trim();
            titles.append(title).append(' ');
            if (title.equals(choose)) {
                menu.performItemClick(null, i, i);
                TestSupport.settle();
                return titles.toString();
            }
        }
        return titles.toString();
    }

    @Test
    public void lockingAndMustDoToggleTheItemsFlags() throws Exception {
        question("提公因式");
        LessonActivity activity = open();

        menu(activity, 0, "锁定");
        menu(activity, 0, "必做");

        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.imgLock).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 0).findViewById(R.id.imgMust).getVisibility());
        String offered = menu(activity, 0, null);
        assertTrue(offered, offered.startsWith("编辑 开放 "));

        menu(activity, 0, "开放");
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.imgLock).getVisibility());
    }
}
