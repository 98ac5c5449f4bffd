// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

/**
 * A chat screen: title bar, the conversation's messages, the multi-select bar and the input. It
 * shows every message that enters its conversation and marks them read while open.
 */
public class ChatLayout extends LinearLayout {
    private TitleBarLayout mTitleBar;
    private MessageLayout mMessageLayout;
    private LinearLayout mMultiOperateBar;
    private InputLayout mInputLayout;
    private ChatInfo mChatInfo;
    private GroupInfo mGroupInfo;
    private TIMConversation mConversation;

    private final TIMMessageListener mMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            boolean mine = false;
            for (TIMMessage msg : msgs) {
                if (msg.getConversation() == mConversation && mConversation != null) {
                    MessageInfo info = MessageInfoUtil.TIMMessage2MessageInfo(msg);
                    if (info != null) {
                        mMessageLayout.addMessage(info);
                        mine = true;
                    }
                }
            }
            if (mine) {
                mConversation.setReadMessage(null, null);
            }
            return false;
        }
    };

    private final TIMRefreshListener mRefreshListener = new TIMRefreshListener() {
        @Override
        public void onRefresh() {
            loadMessages();
        }
    };

    public ChatLayout(Context context) {
        super(context);
        init();
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(getContext());
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.getPxByDp(48)));
        mMessageLayout = new MessageLayout(getContext());
        addView(mMessageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mMultiOperateBar = new LinearLayout(getContext());
        mMultiOperateBar.setVisibility(GONE);
        addOperate("转发", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMessageLayout.getOnMultiSendListener() != null) {
                    mMessageLayout.getOnMultiSendListener().onMultiSend();
                }
            }
        });
        addOperate("下载", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMessageLayout.getOnMultiSendListener() != null) {
                    mMessageLayout.getOnMultiSendListener().onMultiDownload();
                }
            }
        });
        addOperate("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMessageLayout.getOnMultiSendListener() != null) {
                    mMessageLayout.getOnMultiSendListener().onMultiSendCancel();
                }
            }
        });
        addView(mMultiOperateBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mInputLayout = new InputLayout(getContext());
        addView(mInputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addOperate(String text, OnClickListener listener) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(listener);
        mMultiOperateBar.addView(b, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** Sets the defaults: back closes the screen, the input sends into this chat. */
    public void initDefault() {
        mTitleBar.getLeftGroup().setVisibility(VISIBLE);
        mTitleBar.getRightGroup().setVisibility(VISIBLE);
        mTitleBar.setOnLeftClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        mInputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg, false);
            }
        });
    }

    /**
     * Opens the chat: its title, its messages (marked read) and, for a group, the group's record.
     */
    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        if (chatInfo == null) {
            return;
        }
        mTitleBar.setTitle(chatInfo.getChatName() == null ? chatInfo.getId() : chatInfo.getChatName(), TitleBarLayout.POSITION.MIDDLE);
        mConversation = TIMManager.getInstance().getConversation(chatInfo.getType(), chatInfo.getId());
        if (chatInfo.getType() == TIMConversationType.Group && chatInfo.getId() != null) {
            TIMGroupDetailInfoResult group = TIMGroupManager.getInstance().ensureGroup(chatInfo.getId(), chatInfo.getChatName());
            mGroupInfo = GroupInfo.from(group);
        } else {
            mGroupInfo = null;
        }
        TIMManager.getInstance().addMessageListener(mMessageListener);
        TIMManager.getInstance().addRefreshListener(mRefreshListener);
        loadMessages();
        if (mConversation != null) {
            mConversation.setReadMessage(null, null);
        }
    }

    private void loadMessages() {
        if (mConversation == null) {
            mMessageLayout.setMessages(new java.util.ArrayList<MessageInfo>());
            return;
        }
        // This stub takes the whole conversation history in one call, where TUIKit loads history
        // in pages.
        mMessageLayout.setMessages(MessageInfoUtil.TIMMessages2MessageInfos(mConversation.getMessages()));
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    /** The group of a group chat, null in a one-to-one chat. */
    public GroupInfo getGroupInfo() {
        return mGroupInfo;
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public void setMultiOperateVisibility(int visibility) {
        mMultiOperateBar.setVisibility(visibility);
    }

    /**
     * Sends into this chat; the message shows when the conversation takes it. A failure shows a
     * toast.
     */
    public void sendMessage(MessageInfo msg, boolean retry) {
        if (msg == null) {
            return;
        }
        if (mConversation == null) {
            ToastUtil.toastShortMessage("发送失败：未登录或会话无效");
            return;
        }
        // The retry flag is never read in this stub, and the message is not added to the list
        // before sending. In TUIKit the message is put in the list first, and a retry puts the
        // failed copy back as a new send.
        msg.setStatus(MessageInfo.MSG_STATUS_SENDING);
        final MessageInfo sending = msg;
        mConversation.sendMessage(msg.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                sending.setStatus(MessageInfo.MSG_STATUS_SEND_FAIL);
                ToastUtil.toastShortMessage("发送失败：" + desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                sending.setStatus(MessageInfo.MSG_STATUS_SEND_SUCCESS);
            }
        });
    }

    /** Leaves the chat: stops voice playback and listening, and marks everything read. */
    public void exitChat() {
        TIMManager.getInstance().removeMessageListener(mMessageListener);
        TIMManager.getInstance().removeRefreshListener(mRefreshListener);
        AudioPlayer.getInstance().stopPlay();
        if (mConversation != null) {
            mConversation.setReadMessage(null, null);
        }
    }
}
