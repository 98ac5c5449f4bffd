/*
 * Drives the writing-correction screen. setUp signs in and launches it. Each test sets the content
 * field and the grade radio button directly, clicks the save view and settles pending work. A
 * complete entry must start the result activity with a URL holding a numeric id, and that page
 * must echo the writing. A missing content or grade must instead show its toast and start no
 * screen.
 */
package com.renletix.aixuebentea.ui.paper.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WritingCorrectActivityTest {
    /**
     * Launched fresh in setUp for every test, so text and checked state never carry over between
     * tests.
     */
    private WritingCorrectActivity activity;

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
        activity = TestSupport.launch(WritingCorrectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WritingCorrectActivity.class));
    }

    @Test
    public void correctionOpensTheResultPage() {
        activity.etContent.setText("My school is very beautiful.");
        activity.rbMiddle.setChecked(true);
        activity.findViewById(R.id.tvSave).performClick();
        // Lets the queued request and its callback run before the started intent is read.
        TestSupport.settle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WritingCorrectResultActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("extra_url");
        // A URL ending in "/tapi/testquestion/showCorrectWriting?id=7" passes, while a non-digit
        // id or anything after the digits fails. The path after "/tapi" (five characters) is what
        // gets posted below.
        assertTrue(url, url.matches(".*/tapi/testquestion/showCorrectWriting\\?id=\\d+"));
        // The result page shows the writing the id names.
        String page = TestSupport.post(url.substring(url.indexOf("/tapi") + 5), "");
        assertTrue(page, page.contains("My school is very beautiful."));
    }

    @Test
    public void emptyContentIsRefused() {
        // Only the grade is set, so the empty content is the sole reason for the refusal.
        activity.rbMiddle.setChecked(true);
        activity.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        assertEquals(activity.getString(R.string.please_input_writing_content), ShadowToast.getTextOfLatestToast());
        // Null here means no activity was started after the toast.
        assertNull(TestSupport.nextStarted(activity));
    }

    @Test
    public void missingGradeIsRefused() {
        // Content is filled but no grade radio button is checked, so the grade check must refuse.
        activity.etContent.setText("My school is very beautiful.");
        activity.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();

        assertEquals(activity.getString(R.string.please_input_writing_grade), ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted(activity));
    }
}
