package com.renletix.aixuebentea.ui.teachresearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.teachresearch.TeachResearch;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeachResearchEditActivityTest {

    @Before
    public void setUp() {
        TestSupport.signIn("teacher");
    }

    @Test
    public void anEditedResearchReachesTheStandInAndOpensTheManageList() {
        TeachResearch research = new TeachResearch();
        research.setId(TestSupport.save("/TeachResearch/Save", "Title", "集体备课", "SubjectCode", "02", "SubjectName", "数学",
                "TeachResearchUserList", "[{\"userId\":1,\"userCode\":\"teacher\",\"userName\":\"张老师\"}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeachResearchEditActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, research);
        TeachResearchEditActivity activity = TestSupport.launch(TeachResearchEditActivity.class, intent);

        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("第三单元集体备课");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        assertEquals(TeachResearchManageListActivity.class.getName(), TestSupport.nextStarted(activity));
        assertTrue(TestSupport.post("/TeachResearch/GetResearchList", "pageIndex=1&pageSize=10").contains("第三单元集体备课"));
    }

    @Test
    public void aResearchWithoutTitleOrTeachersIsRefused() {
        TeachResearchEditActivity activity = TestSupport.launch(TeachResearchEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeachResearchEditActivity.class));
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertEquals("请输入教研标题", ShadowToast.getTextOfLatestToast());

        ((SuperTextView) activity.findViewById(R.id.stvTitle)).setCenterEditString("集体备课");
        activity.findViewById(R.id.llSave).performClick();
        TestSupport.settle();
        assertEquals("请设置参与人", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
