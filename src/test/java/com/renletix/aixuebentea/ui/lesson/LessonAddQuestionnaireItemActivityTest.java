/*
 * Checks the questionnaire editor, which is launched with an empty list of questions. Saving with
 * no questions, or with a question that has no text, is refused with a toast. A number question
 * that has its text filled in is handed back as the result. setUp turns on Robolectric's real
 * spinner selection, and tearDown clears it again. The questions are added with the tvAdd buttons
 * and read back from the result intent.
 */
package com.renletix.aixuebentea.ui.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LessonAddQuestionnaireItemActivityTest {
    private LessonAddQuestionnaireItemActivity activity;

    @Before
    public void setUp() {
        // Select as Android does (on layout, none for an empty list), not at once with position -1.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Sign-in and launch come after the property is set, so the spinners in the launched
        // screen use that behaviour.
        TestSupport.signIn("teacher");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LessonAddQuestionnaireItemActivity.class);
        // An empty list, so the editor starts with no questions.
        intent.putExtra(ConstantsUtil.BUNDLE, new ArrayList<LessonQuestionnaire>());
        activity = TestSupport.launch(LessonAddQuestionnaireItemActivity.class, intent);
    }

    @After
    public void tearDown() {
        // System properties persist across the test JVM, so clearing it here stops it from
        // reaching other test classes.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void savingWithoutQuestionsIsRefused() {
        activity.findViewById(R.id.tvSave).performClick();
        assertEquals("请添加问题", ShadowToast.getTextOfLatestToast());
        // Refused saves keep the screen open.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aQuestionWithoutContentIsRefused() {
        activity.findViewById(R.id.tvAdd1).performClick();
        TestSupport.settle();
        activity.findViewById(R.id.tvSave).performClick();
        // The added question has no text, and the toast names it by its position counted from 1.
        assertEquals("第1个问题内容不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNumberQuestionIsHandedBackToTheCaller() {
        // The fourth add button creates the question that is read back below as type 3.
        activity.findViewById(R.id.tvAdd4).performClick();
        TestSupport.settle();
        LinearLayout questions = activity.findViewById(R.id.question);
        ((EditText) questions.getChildAt(0).findViewById(R.id.etContent)).setText("这节课你掌握了几成？");
        activity.findViewById(R.id.tvSave).performClick();

        // The result is set when save is clicked, and no settle is needed before reading it.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<LessonQuestionnaire> result = (List<LessonQuestionnaire>) shadowOf(activity).getResultIntent()
                .getSerializableExtra(ConstantsUtil.BUNDLE);
        assertEquals(1, result.size());
        assertEquals(3, result.get(0).getType());
        assertEquals("这节课你掌握了几成？", result.get(0).getContent());
        // A number question that is saved without setting a range keeps the range 1 to 5.
        assertEquals(1, result.get(0).getStartNumber());
        assertEquals(5, result.get(0).getEndNumber());
    }
}
