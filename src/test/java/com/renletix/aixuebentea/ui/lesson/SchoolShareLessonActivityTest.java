/*
 * Checks that SchoolShareLessonActivity lists only shared lessons. Two lessons are saved, one with
 * isShare true, so the list holds exactly one entry, and it carries the shared name. The row text
 * must also include a last-edited date in yyyy-MM-dd form.
 */
package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.Lesson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SchoolShareLessonActivityTest {

    @Test
    public void showsTheSchoolsSharedLessons() {
        TestSupport.signIn("teacher");
        TestSupport.save("/lesson/Save", "name", "勾股定理探究", "isShare", "true");
        TestSupport.save("/lesson/Save", "name", "二次函数预习", "isShare", "false");
        // The activity needs no extras, so a plain explicit intent is enough.
        SchoolShareLessonActivity activity = TestSupport.launch(SchoolShareLessonActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SchoolShareLessonActivity.class));

        ListView list = activity.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("勾股定理探究", ((Lesson) list.getAdapter().getItem(0)).getName());
        String row = TestSupport.texts(list.getAdapter().getView(0, null, list));
        // (?s) lets .* cross the newlines in the joined row text.
        assertTrue(row, row.matches("(?s).*最后编辑 \\d{4}-\\d{2}-\\d{2}.*"));
    }
}
