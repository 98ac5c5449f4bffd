package com.renletix.aixuebentea.subgroupevaluate;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static com.renletix.aixuebentea.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.subgroupevaluate.GroupScoreActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupScoreActivityTest {

    @Test
    public void theClassesGroupsShowAndTheirScoresAreSaved() {
        signIn("teacher");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupScoreActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_CLASS_ID, 31L);
        intent.putExtra(ConstantsUtil.BUNDLE_CLASS_CODE, "0701");
        intent.putExtra(ConstantsUtil.BUNDLE_CLASS_NAME, "初一(1)班");
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_CODE, "1");
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_NAME, "1节");
        GroupScoreActivity activity = launch(GroupScoreActivity.class, intent);
        String shown = texts(activity.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("第一小组"));
        // the save button, not the grid rows' score views of the same id
        ViewGroup page = (ViewGroup) activity.findViewById(R.id.gvGroup).getParent();
        page.getChildAt(page.getChildCount() - 1).performClick();
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
