package com.renletix.aixuebentea.classspace;

import static com.renletix.aixuebentea.TestSupport.launch;
import static com.renletix.aixuebentea.TestSupport.post;
import static com.renletix.aixuebentea.TestSupport.save;
import static com.renletix.aixuebentea.TestSupport.settle;
import static com.renletix.aixuebentea.TestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.classspace.ClassSpace;
import com.renletix.aixuebentea.ui.classspace.ClassSpaceEditActivity;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClassSpaceEditActivityTest {
    private Activity host;
    private Group group;

    @Before
    public void setUp() {
        signIn("teacher");
        host = Robolectric.buildActivity(Activity.class).setup().get();
        group = new Group();
        group.setId(31);
        group.setName("初一(1)班");
    }

    @Test
    public void aNewItemWithoutTitleOrContentIsRefused() {
        ClassSpaceEditActivity.actionStartForResult(host, group, 1);
        ClassSpaceEditActivity edit = launch(ClassSpaceEditActivity.class, shadowOf(host).getNextStartedActivity());
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((SuperTextView) edit.findViewById(R.id.stvTitle)).setCenterEditString("春游照片");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertEquals("请设置内容", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void editingAnItemSavesItsNewTitleToTheStandIn() {
        save("/classSpace/save", "title", "春游照片", "classSpaceContentList", "[{\"content\":\"去公园\",\"contentType\":0}]", "categoryId", "1", "categoryName", "活动",
                "schoolClassId", "31");
        ClassSpace classSpace = JSON.parseObject(post("/classSpace/getClassSpaceList", "schoolClassId=31"))
                .getJSONObject("data").getJSONArray("list").getObject(0, ClassSpace.class);
        ClassSpaceEditActivity.actionStartForResult(host, group, classSpace, 1);
        ClassSpaceEditActivity edit = launch(ClassSpaceEditActivity.class, shadowOf(host).getNextStartedActivity());
        ((SuperTextView) edit.findViewById(R.id.stvTitle)).setCenterEditString("秋游照片");
        edit.findViewById(R.id.llSave).performClick();
        settle();
        assertTrue(edit.isFinishing());
        String list = post("/classSpace/getClassSpaceList", "schoolClassId=31");
        assertTrue(list, list.contains("秋游照片") && !list.contains("春游照片"));
    }
}
