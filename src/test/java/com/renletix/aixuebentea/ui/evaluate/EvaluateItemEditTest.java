/*
 * Taps EvaluateItemEditActivity's save twice with a blank EvaluateItem. The first tap, with
 * nothing entered, gets the name toast. The second, after a name is typed, gets the score toast,
 * and the screen stays open throughout.
 */
package com.renletix.aixuebentea.ui.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.evaluate.EvaluateItem;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** EvaluateItemEditActivity refuses an item with no name or no score. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateItemEditTest {

    @Test
    public void aNameAndAScoreAreRequired() {
        TestSupport.signIn("teacher");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateItemEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, new EvaluateItem());
        EvaluateItemEditActivity activity = TestSupport.launch(EvaluateItemEditActivity.class, intent);

        // With an empty name the name check answers first.
        activity.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etName)).setText("积极发言");
        activity.findViewById(R.id.tvSave).performClick();
        TestSupport.settle();
        // The name now passes, so the score check is the one that answers.
        assertEquals("请设置分值", ShadowToast.getTextOfLatestToast());
        // Neither refused save finishes the screen.
        assertFalse(activity.isFinishing());
    }
}
