// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of a chat's messages, with the long-press menu and multi-select.
 */
public class MessageLayout extends RecyclerView {
    private static final int MENU_COPY = 1;
    private static final int MENU_DELETE = 2;
    private static final int MENU_REVOKE = 3;
    private static final int MENU_FORWARD = 4;
    private static final int MENU_MULTI = 5;

    private MessageListAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private OnAddFriendListener mOnAddFriendListener;
    private OnMultiSendListener mOnMultiSendListener;
    private IOnCustomMessageDrawListener mOnCustomMessageDrawListener;

    public MessageLayout(Context context) {
        super(context);
        init();
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setStackFromEnd(true);
        setLayoutManager(lm);
        mAdapter = new MessageListAdapter(this);
        setAdapter(mAdapter);
        setBackgroundColor(0xFFF2F3F5);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnAddFriendListener(OnAddFriendListener listener) {
        mOnAddFriendListener = listener;
    }

    public OnAddFriendListener getOnAddFriendListener() {
        return mOnAddFriendListener;
    }

    public void setOnMultiSendListener(OnMultiSendListener listener) {
        mOnMultiSendListener = listener;
    }

    public OnMultiSendListener getOnMultiSendListener() {
        return mOnMultiSendListener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        mOnCustomMessageDrawListener = listener;
        mAdapter.notifyDataSetChanged();
    }

    public IOnCustomMessageDrawListener getOnCustomMessageDrawListener() {
        return mOnCustomMessageDrawListener;
    }

    /** Shows or hides the check boxes; hiding them clears the selection. */
    public void setCheckVisibility(int visibility) {
        mAdapter.setShowCheck(visibility == View.VISIBLE);
    }

    public List<MessageInfo> getCheckedMessageList() {
        List<MessageInfo> list = new ArrayList<>();
        for (MessageInfo m : mAdapter.getData()) {
            if (m.isChecked()) {
                list.add(m);
            }
        }
        return list;
    }

    /** Replaces the shown messages and scrolls to the newest. */
    public void setMessages(List<MessageInfo> messages) {
        mAdapter.setData(messages);
        scrollToEnd();
    }

    /** Adds a message unless it is shown already; answers whether it was added. */
    public boolean addMessage(MessageInfo info) {
        if (mAdapter.contains(info.getId())) {
            return false;
        }
        mAdapter.add(info);
        scrollToEnd();
        return true;
    }

    public void scrollToEnd() {
        if (mAdapter.getItemCount() > 0) {
            scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * The long-press menu of a message: copy (text), delete, revoke (own messages, or any when
     * the user owns the group), forward and multi-select. Revoking a text message of one's own
     * hands its text back for editing.
     */
    public void showItemPopMenu(final int index, final MessageInfo messageInfo, View view, boolean isGroupOwner) {
        if (messageInfo == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(getContext(), view);
        if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
            menu.getMenu().add(0, MENU_COPY, 0, "复制");
        }
        menu.getMenu().add(0, MENU_DELETE, 1, "删除");
        if (messageInfo.isSelf() || isGroupOwner) {
            menu.getMenu().add(0, MENU_REVOKE, 2, "撤回");
        }
        menu.getMenu().add(0, MENU_FORWARD, 3, "转发");
        menu.getMenu().add(0, MENU_MULTI, 4, "多选");
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case MENU_COPY:
                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        if (cm != null) {
                            cm.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
                            ToastUtil.toastShortMessage("已复制");
                        }
                        break;
                    case MENU_DELETE:
                        removeMessage(messageInfo);
                        break;
                    // Revoking here deletes the message from the list and the local store, just as
                    // delete does. TUIKit instead revokes it through the SDK and shows a tip in
                    // its place saying the message was revoked.
                    case MENU_REVOKE:
                        removeMessage(messageInfo);
                        if (messageInfo.isSelf() && messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT
                                && mOnItemClickListener != null) {
                            mOnItemClickListener.onReSendMessageClick(String.valueOf(messageInfo.getExtra()));
                        }
                        break;
                    case MENU_FORWARD:
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onForwardMessageClick(messageInfo);
                        }
                        break;
                    case MENU_MULTI:
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onMultiSelectMessageClick(index, messageInfo);
                        }
                        break;
                }
                return true;
            }
        });
        menu.show();
    }

    private void removeMessage(MessageInfo info) {
        if (info.getTIMMessage() != null) {
            info.getTIMMessage().remove();
        }
        mAdapter.remove(info);
    }

    public interface OnItemClickListener {
        void onMessageClick(View view, int position, MessageInfo messageInfo);

        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onForwardMessageClick(MessageInfo messageInfo);

        void onMultiSelectMessageClick(int position, MessageInfo messageInfo);

        void onReSendMessageClick(String text);
    }

    /**
     * Asked to make the peer a friend when a service that allows chat between friends only refuses
     * a one-to-one message. The local service takes every message, so it never asks.
     */
    public interface OnAddFriendListener {
        void addFriend(String userId);
    }

    /** The multi-select bar's buttons: forward, download and cancel. */
    public interface OnMultiSendListener {
        void onMultiSend();

        void onMultiDownload();

        void onMultiSendCancel();
    }
}
