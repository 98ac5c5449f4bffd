/*
 * Drives the point-package (points red envelope) flow in a group chat. One test checks that the
 * send form refuses a package with no description and then one worth more than the teacher's
 * available points. Another checks that a group chat's input bar offers the point package. The
 * last fills the form with valid values, takes the stored package from the finished screen's
 * result and opens it to read its description and sender line. Each test builds a group ChatInfo
 * for class_31 and passes it to the screen under test.
 */
package com.renletix.aixuebentea.timchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.model.shop.PointPackage;
import com.renletix.aixuebentea.timchat.chat.ChatActivity;
import com.renletix.aixuebentea.timchat.chat.OpenPointPackageActivity;
import com.renletix.aixuebentea.timchat.chat.PointPackageActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sending a point package in a group chat: a sent package opens from the stand-in; what the form refuses. */
@RunWith(RobolectricTestRunner.class)
public class PointPackageTest {

    @Test
    public void aPackageWithoutDescriptionOrBeyondTheTeachersPointsIsRefused() {
        // Each test signs in for itself, since there is no setUp.
        TestSupport.signIn("teacher");
        ChatInfo group = new ChatInfo();
        group.setType(TIMConversationType.Group);
        group.setId("class_31");
        // The form gets its target conversation as a ChatInfo under ConstantsUtil.BUNDLE.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointPackageActivity.class)
                .putExtra(ConstantsUtil.BUNDLE, group);
        PointPackageActivity activity = TestSupport.launch(PointPackageActivity.class, intent);
        ((EditText) activity.findViewById(R.id.etCount)).setText("3");
        ((EditText) activity.findViewById(R.id.etTotal)).setText("50");

        // Count and total are filled but the description is empty, so the description check fires
        // first.
        activity.findViewById(R.id.btnSend).performClick();
        TestSupport.settle();
        // Refused for the missing description.
        assertEquals("请填写红包描述", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.etDesc)).setText("期中进步奖");
        // With the description in place, the same total of 50 is checked next against the
        // teacher's points.
        activity.findViewById(R.id.btnSend).performClick();
        TestSupport.settle();
        // The same teacher sends a total of 5 in aSentPackageIsStoredAndOpensWithItsDescription,
        // so this refusal turns on the total of 50.
        assertEquals("可用积分不足", ShadowToast.getTextOfLatestToast());
        // A refused form stays open so the teacher can correct it.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aGroupChatOffersThePointPackageAsTheSchoolAllows() {
        TestSupport.signIn("teacher");
        ChatInfo group = new ChatInfo();
        group.setType(TIMConversationType.Group);
        group.setId("class_31");
        // The chat screen takes its conversation under the extra key chatInfo, not
        // ConstantsUtil.BUNDLE.
        ChatActivity chat = TestSupport.launch(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatInfo", group));

        ChatLayout layout = chat.findViewById(R.id.chat_layout);
        // The point-package entry appears among the input layout's texts for a group conversation.
        assertTrue(TestSupport.texts(layout.getInputLayout()).contains(chat.getString(R.string.point_package)));
    }

    @Test
    public void aSentPackageIsStoredAndOpensWithItsDescription() {
        TestSupport.signIn("teacher");
        ChatInfo group = new ChatInfo();
        group.setType(TIMConversationType.Group);
        group.setId("class_31");
        PointPackageActivity activity = TestSupport.launch(PointPackageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PointPackageActivity.class).putExtra(ConstantsUtil.BUNDLE, group));
        ((EditText) activity.findViewById(R.id.etCount)).setText("2");
        ((EditText) activity.findViewById(R.id.etTotal)).setText("5");
        ((EditText) activity.findViewById(R.id.etDesc)).setText("期中进步奖");
        // Two packages worth 5 points in all, with a description, pass both checks that the first
        // test hit.
        activity.findViewById(R.id.btnSend).performClick();
        TestSupport.settle();

        assertTrue(activity.isFinishing());
        // The sent package comes back to the caller as a Serializable under ConstantsUtil.BUNDLE
        // in the result intent.
        PointPackage sent = (PointPackage) shadowOf(activity).getResultIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // The finishing form is used as the caller only to capture the started intent, which is
        // then launched by hand.
        OpenPointPackageActivity.actionStart(activity, sent);
        OpenPointPackageActivity open = TestSupport.launch(OpenPointPackageActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("期中进步奖", ((TextView) open.findViewById(R.id.tvDesc)).getText().toString());
        // The sender line is built from the signed-in teacher, not from anything typed into the
        // form.
        assertEquals("张老师的积分红包", ((TextView) open.findViewById(R.id.tvUser)).getText().toString());
    }
}
