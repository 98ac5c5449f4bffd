/*
 * Robolectric test that the agent-marking screen, opened with no agent teacher in its intent,
 * toasts a request to choose one, leaves its list empty and shows the same request in its stateful
 * view.
 */
package com.renletix.aixuebentea.ui.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class PaperAgentMarkActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void withoutAnAgentTeacherItAsksForOneInsteadOfListing() {
        // The intent carries no extras, so no agent teacher is chosen.
        PaperAgentMarkActivity activity = TestSupport.launch(PaperAgentMarkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaperAgentMarkActivity.class));

        assertEquals("请选择代批教师", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((android.widget.ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
        assertTrue(TestSupport.texts(activity.findViewById(R.id.ll_stateful)).contains("请选择代批教师"));
    }
}
