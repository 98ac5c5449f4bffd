package com.renletix.aixuebentea.timchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.timchat.chat.PointPackageActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sending a point package in a group chat: what the form refuses before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class PointPackageTest {

    @Test
    public void aPackageWithoutDescriptionOrBeyondTheTeachersPointsIsRefused() {
        TestSupport.signIn("teacher");
        ChatInfo group = new ChatInfo();
        group.setType(TIMConversationType.Group);
        group.setId("class_31");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointPackageActivity.class)
                .putExtra(ConstantsUtil.BUNDLE, group);
        PointPackageActivity activity = TestSupport.launch(PointPackageActivity.class, intent);
        ((EditText) activity.findViewById(R.id.etCount)).setText("3");
        ((EditText) activity.findViewById(R.id.etTotal)).setText("50");

        activity.findViewById(R.id.btnSend).performClick();
        TestSupport.settle();
        assertEquals("请填写红包描述", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etDesc)).setText("期中进步奖");
        activity.findViewById(R.id.btnSend).performClick();
        TestSupport.settle();
        assertEquals("可用积分不足", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
