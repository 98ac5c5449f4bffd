/*
 * Robolectric tests of the suggestion screen. Text typed into the MultiLineEditText and sent with
 * llSave must be stored, appear in /user/GetSuggestionList and finish the screen. Sending with
 * nothing shows a toast and keeps the screen open.
 */
package com.renletix.aixuebentea.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void aSuggestionReachesTheStandIn() {
        SuggestionActivity activity = TestSupport.launch(SuggestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuggestionActivity.class));

        ((MultiLineEditText) activity.findViewById(R.id.mleReplyContent)).setContentText("希望增加夜间模式");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        // The list request, sent with no parameters, must contain the sent text.
        assertTrue(TestSupport.post("/user/GetSuggestionList", "").contains("希望增加夜间模式"));
    }

    @Test
    public void anEmptySuggestionIsRefused() {
        SuggestionActivity activity = TestSupport.launch(SuggestionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuggestionActivity.class));

        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        // The message asks for either text or a screenshot. This test supplies neither.
        assertEquals("请输入意见内容或上传截图", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
