/*
 * Opens OpenClassScoreActivity for a saved open class that already has one opinion saved against
 * its id. It checks what the screen shows and that saving without marks is refused. The OpenClass
 * goes into the intent under ConstantsUtil.BUNDLE, with position 0 under BUNDLE_POSITION.
 */
package com.renletix.aixuebentea.ui.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.evaluate.OpenClass;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Scoring an open class: OpenClassScoreActivity shows the score items and the opinion kept so far. */
@RunWith(RobolectricTestRunner.class)
public class OpenClassScoreTest {

    @Test
    public void showsTheItemsAndOpinionAndWantsEveryMark() {
        TestSupport.signIn("teacher");
        OpenClass openClass = new OpenClass();
        openClass.setId(TestSupport.save("/openclass/SaveOpenClass", "name", "一次函数公开课"));
        // The opinion is tied to the open class through openId, which is the id returned by the
        // previous save, so the screen can load it back.
        TestSupport.save("/openclass/SaveScore", "openId", "" + openClass.getId(), "content", "环节紧凑");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenClassScoreActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, openClass);
        intent.putExtra(ConstantsUtil.BUNDLE_POSITION, 0);
        OpenClassScoreActivity activity = TestSupport.launch(OpenClassScoreActivity.class, intent);

        ListView list = activity.findViewById(R.id.listview);
        // Three score items are listed although none were saved in this test, so the screen
        // supplies the items itself.
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(TestSupport.texts(activity.getWindow().getDecorView()).contains("环节紧凑"));

        // No mark has been entered, so save must show the fill-every-item toast and leave the
        // activity open.
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertEquals("请填写全部项分值", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
