/*
 * Drives the instant-messaging screens against the test server. Most tests first sign in through
 * the real login screen with signInFromLoginScreen and read the activity it starts. They then open
 * a chat, contacts or group screen through its actionStart and launch the intent that login
 * recorded. The checks cover a sent text showing in the chat and in the conversation list, and an
 * unread badge for a message from another user. They also cover sending a picture and opening the
 * large-image viewer, refusing a blank message, and adding a friend only once. The last two check
 * starting a group chat, and that a broadcast receiver is unregistered when a chat is destroyed.
 */
package com.renletix.aixuebentea.timchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.TestSupport;
import com.renletix.aixuebentea.boardcastreceiver.TimFriendDeleteReceiver;
import com.renletix.aixuebentea.timchat.chat.ChatActivity;
import com.renletix.aixuebentea.timchat.chat.PopChatActivity;
import com.renletix.aixuebentea.timchat.contact.ContactActivity;
import com.renletix.aixuebentea.timchat.image.BigImageViewActivity;
import com.renletix.aixuebentea.timchat.model.ImageMessage;
import com.renletix.aixuebentea.timchat.menu.AddNewFriendActivity;
import com.renletix.aixuebentea.timchat.menu.StartGroupChatActivity;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.renletix.aixuebentea.ui.login.LoginActivity;
import com.renletix.aixuebentea.ui.main.MainActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Signing in to IM from the login screen, then chatting: a sent message shows in the chat and in
 * the conversation list.
 */
@RunWith(RobolectricTestRunner.class)
public class ImChatTest {

    @Test
    public void signInToImThenASentMessageShowsInItsConversation() {
        LoginActivity login = signInFromLoginScreen();
        // A successful login must start MainActivity next.
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(login));

        // openChat reads the intent that ChatActivity.actionStart leaves on login and launches it.
        ChatActivity chat = openChat(login, "sch1_3", "李老师");
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        chatLayout.getInputLayout().getInputText().setText("明天交作业");
        // The send button is located by its visible label through findButton.
        findButton(chatLayout.getInputLayout(), "发送").performClick();
        TestSupport.settle();

        assertTrue(TestSupport.texts(chatLayout.getMessageLayout()).contains("明天交作业"));
        PopChatActivity conversations = TestSupport.launch(PopChatActivity.class);
        // The conversation entry joins the peer name, the ID line and the last message with
        // newlines, in that order.
        assertTrue(TestSupport.texts(conversations.findViewById(R.id.flContent)).contains("李老师\nID：sch1_3\n明天交作业"));
    }

    @Test
    public void aMessageFromAnotherUserShowsUnreadOnTheChatTab() {
        TestSupport.startServer();
        // Another user logs in directly through the IM SDK and sends a one-to-one text to sch1_1
        // before the teacher signs in; onError fails the test if that login is refused.
        TIMManager.getInstance().login("sch1_77", "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess() {
            }
        });
        TIMMessage message = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("张老师，明天教研会几点？");
        message.addElement(text);
        // A null callback is passed, so the send result is not checked here; the badge below shows
        // whether the message arrived.
        TIMManager.getInstance().getConversation(TIMConversationType.C2C, "sch1_1").sendMessage(message, null);

        // The teacher signs in after the message was sent, so it waits unread; MainActivity is
        // then launched directly.
        TestSupport.nextStarted(signInFromLoginScreen());
        MainActivity main = TestSupport.launch(MainActivity.class);
        TabLayout tabs = main.findViewById(R.id.tabs);
        // The custom view of tab 1 holds the unread counter; one waiting message must make it
        // visible with the text "1".
        TextView badge = tabs.getTabAt(1).getCustomView().findViewById(R.id.unread_find_number);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void aPicturePickedFromTheInputPanelIsSentAndOpensLarge() throws Exception {
        LoginActivity login = signInFromLoginScreen();
        TestSupport.nextStarted(login);
        ChatActivity chat = openChat(login, "sch1_97", "赵同学");
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        View picture = TestSupport.findText(chatLayout.getInputLayout(), "图片");
        // The view labelled 图片 may not be the clickable one, so the loop walks up its parents
        // until one has a click listener.
        while (!picture.hasOnClickListeners()) {
            picture = (View) picture.getParent();
        }
        picture.performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        // Tapping the picture entry must fire a GET_CONTENT pick, which the test answers with a
        // real 8x8 PNG written to a temp file so the returned Uri points at a readable image.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = File.createTempFile("picked", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestSupport.settle();

        // The message RecyclerView must be measured and laid out at 480x800 so that its rows exist
        // before the image view is found and clicked.
        RecyclerView messages = (RecyclerView) TestSupport.find(chatLayout.getMessageLayout(), v -> v instanceof RecyclerView);
        messages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 480, 800);
        TestSupport.find(messages, v -> v instanceof android.widget.ImageView).performClick();
        // Clicking the sent picture must start the large-image viewer.
        assertEquals(BigImageViewActivity.class.getName(), TestSupport.nextStarted(chat));
    }

    @Test
    public void theFirstOfSeveralPicturesWithoutAnOriginalOffersNoOriginal() {
        List<ImageMessage> images = new ArrayList<>();
        // Two images are given only thumbnail URLs and no original, and the viewer is started at
        // index 0.
        for (int i = 0; i < 2; i++) {
            ImageMessage image = new ImageMessage();
            image.setThumbUrl("http://school.example:8008/a" + i + ".png");
            images.add(image);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BigImageViewActivity.actionStart(host, images, 0);
        BigImageViewActivity big = TestSupport.launch(BigImageViewActivity.class, shadowOf(host).getNextStartedActivity());
        // With no original URL on the first image, the view-original button must be GONE.
        assertEquals(View.GONE, big.findViewById(R.id.view_original_btn).getVisibility());
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        LoginActivity login = signInFromLoginScreen();
        TestSupport.nextStarted(login);

        ChatActivity chat = openChat(login, "sch1_98", "王同学");
        ChatLayout chatLayout = chat.findViewById(R.id.chat_layout);
        // The text is whitespace only, so after the send click no conversation with sch1_98 may
        // appear in the list.
        chatLayout.getInputLayout().getInputText().setText("  ");
        findButton(chatLayout.getInputLayout(), "发送").performClick();
        TestSupport.settle();

        PopChatActivity conversations = TestSupport.launch(PopChatActivity.class);
        assertFalse(TestSupport.texts(conversations.findViewById(R.id.flContent)).contains("sch1_98"));
    }

    @Test
    public void aSchoolmateAddedAsFriendShowsInContactsAndIsNotAddedTwice() {
        LoginActivity login = signInFromLoginScreen();
        TestSupport.nextStarted(login);

        // The first add of sch1_3 must succeed with 添加成功 and the contact list must then show that
        // peer; adding the same peer again must give 对方已是你的好友 instead.
        AddNewFriendActivity.actionStart(login, "sch1_3");
        AddNewFriendActivity add = TestSupport.launch(AddNewFriendActivity.class, shadowOf(login).getNextStartedActivity());
        add.findViewById(R.id.tvSend).performClick();
        TestSupport.settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        ContactActivity.actionStart(login);
        ContactActivity contacts = TestSupport.launch(ContactActivity.class, shadowOf(login).getNextStartedActivity());
        assertTrue(TestSupport.texts(contacts.findViewById(R.id.contact_layout)).contains("李老师\nID：sch1_3"));

        AddNewFriendActivity.actionStart(login, "sch1_3");
        add = TestSupport.launch(AddNewFriendActivity.class, shadowOf(login).getNextStartedActivity());
        add.findViewById(R.id.tvSend).performClick();
        TestSupport.settle();
        assertEquals("对方已是你的好友", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGroupChatNeedsAContactAndOpensAsTheNewGroupsChat() {
        LoginActivity login = signInFromLoginScreen();
        TestSupport.nextStarted(login);
        // sch1_88 is added as a friend first, so the group picker has a contact to choose.
        AddNewFriendActivity.actionStart(login, "sch1_88");
        TestSupport.launch(AddNewFriendActivity.class, shadowOf(login).getNextStartedActivity())
                .findViewById(R.id.tvSend).performClick();
        TestSupport.settle();

        StartGroupChatActivity.actionStart(login, 1);
        StartGroupChatActivity start = TestSupport.launch(StartGroupChatActivity.class, shadowOf(login).getNextStartedActivity());
        TitleBarLayout titleBar = start.findViewById(R.id.titleBarLayout);
        // Confirming with nothing picked must raise 请选择联系人 and start nothing.
        titleBar.getRightGroup().performClick();
        TestSupport.settle();
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());

        // The contact list is laid out by hand so rows exist, and every row whose text contains
        // sch1_88 is clicked to select it.
        RecyclerView contacts = (RecyclerView) TestSupport.find(start.findViewById(R.id.contactListView), v -> v instanceof RecyclerView);
        contacts.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        contacts.layout(0, 0, 480, 800);
        for (int i = 0; i < contacts.getChildCount(); i++) {
            if (TestSupport.texts(contacts.getChildAt(i)).contains("sch1_88")) {
                contacts.getChildAt(i).performClick();
            }
        }
        // With a contact chosen, confirming must start ChatActivity with a group ChatInfo under
        // the chatInfo extra, whose name contains the picked ID.
        titleBar.getRightGroup().performClick();
        TestSupport.settle();

        Intent chat = shadowOf(start).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo group = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals(TIMConversationType.Group, group.getType());
        assertTrue(group.getChatName().contains("sch1_88"));
    }

    @Test
    public void closingAChatStopsListeningForDeletedFriends() {
        LoginActivity login = signInFromLoginScreen();
        TestSupport.nextStarted(login);
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId("sch1_3");
        info.setChatName("李老师");
        ChatActivity.actionStart(login, info);
        // setup runs the activity through create, start and resume; the controller is kept so the
        // lifecycle can be driven down later.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        TestSupport.settle();
        // An open chat must have exactly one TimFriendDeleteReceiver registered.
        assertEquals(1, TestSupport.registeredReceivers(TimFriendDeleteReceiver.class));

        // Pausing, stopping and destroying the chat must leave no such receiver registered.
        chat.pause().stop().destroy();
        assertEquals(0, TestSupport.registeredReceivers(TimFriendDeleteReceiver.class));
    }

    /**
     * Starts the test server, turns the splash off and marks SMS login as done for the teacher
     * account before launching the login screen. It then types the credentials, clicks login and
     * settles, and returns the login activity so callers can read the activities it started.
     */
    private LoginActivity signInFromLoginScreen() {
        TestSupport.startServer();
        PreferenceUtil.setShowSplash(false);
        PreferenceUtil.setSmsLoginSuccess("teacher", true);
        LoginActivity login = TestSupport.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText("teacher");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        TestSupport.settle();
        return login;
    }

    /**
     * Builds a one-to-one ChatInfo from the peer ID and display name, lets
     * ChatActivity.actionStart record its intent on from, and launches that intent.
     */
    private ChatActivity openChat(LoginActivity from, String peer, String name) {
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(peer);
        info.setChatName(name);
        ChatActivity.actionStart(from, info);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return TestSupport.launch(ChatActivity.class, intent);
    }

    /**
     * Depth-first search for a Button whose text equals the given text exactly; it returns the
     * first match in child order, or null if there is none.
     */
    private static View findButton(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findButton(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
