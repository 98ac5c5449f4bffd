/*
 * Hosts TUIKit's conversation list, applies the app's layout customization and opens a chat when a
 * conversation is tapped. The title bar shows by default and carries a right-hand link to
 * contacts. When the arguments hold false under ConstantsUtil.BUNDLE, the bar is hidden instead. A
 * tapped item becomes a ChatInfo (group or one-to-one, id, title) and is handed to ChatActivity.
 */
package com.renletix.aixuebentea.timchat.conversation;

import android.os.Bundle;
import android.view.View;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.timchat.chat.ChatActivity;
import com.renletix.aixuebentea.timchat.contact.ContactActivity;
import com.renletix.aixuebentea.timchat.helper.ConversationLayoutHelper;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.ConstantsUtil;

/**
 * 会话列表（主界面的交流页，也用于悬浮聊天窗口）。参数 ConstantsUtil.BUNDLE 为 false 时不显示标题栏。
 */
public class ConversationFragment extends BaseFragment {
    private ConversationLayout mConversationLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.conversation_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mConversationLayout = (ConversationLayout) mRootView.findViewById(R.id.conversation_layout);
        // True when there are no arguments or the key is absent; only an explicit false hides the
        // title bar.
        boolean showTitleBar = getArguments() == null || getArguments().getBoolean(ConstantsUtil.BUNDLE, true);
        // Default setup runs first so the helper's customization is applied to an initialized
        // layout.
        mConversationLayout.initDefault();
        ConversationLayoutHelper.customizeConversation(mConversationLayout);
        if (showTitleBar) {
            // 右上角进入通讯录
            mConversationLayout.getTitleBar().setTitle(getString(R.string.contact), ITitleBarLayout.POSITION.RIGHT);
            mConversationLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContactActivity.actionStart(getActivity());
                }
            });
        } else {
            // GONE, not INVISIBLE, so the hidden title bar also gives up its space.
            mConversationLayout.getTitleBar().setVisibility(View.GONE);
        }
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                startChatActivity(conversationInfo);
            }
        });
    }

    /**
     * Builds the ChatInfo that ChatActivity needs from the tapped conversation.
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // Group conversations open as Group chats and every other conversation opens as C2C, so
        // the chat screen loads the right kind of session.
        chatInfo.setType(conversationInfo.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        ChatActivity.actionStart(getActivity(), chatInfo);
    }
}
