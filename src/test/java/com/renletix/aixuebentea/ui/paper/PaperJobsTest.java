package com.renletix.aixuebentea.ui.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The paper list, the school question bank with its question cart, and the paper form's required title. */
@RunWith(RobolectricTestRunner.class)
public class PaperJobsTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    @Test
    public void paperListShowsThePublishedPapers() {
        TestSupport.save("/paper/SaveOrPublish", "name", "期中数学试卷", "isPublish", "true");
        TestSupport.save("/paper/SaveOrPublish", "name", "未发布的草稿", "isPublish", "false");

        PaperListActivity activity = TestSupport.launch(PaperListActivity.class, intent(PaperListActivity.class));

        String shown = TestSupport.texts(activity.listview);
        assertTrue(shown, shown.contains("期中数学试卷"));
        assertFalse(shown, shown.contains("未发布的草稿"));
    }

    @Test
    public void schoolBankShowsTheEmptyQuestionCart() {
        SchoolPaperActivity activity = TestSupport.launch(SchoolPaperActivity.class, intent(SchoolPaperActivity.class));

        assertFalse(activity.isFinishing());
        assertEquals("0", ((TextView) activity.findViewById(R.id.tvCount1)).getText().toString());
    }

    @Test
    public void savingAPaperWithoutTitleIsRefused() {
        AddPaperActivity activity = TestSupport.launch(AddPaperActivity.class, intent(AddPaperActivity.class));
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertEquals(activity.getString(R.string.please_input_paper_title), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
