// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;

/**
 * The list of conversations; its rows' look is set here and handed to the adapter.
 */
public class ConversationListLayout extends RecyclerView {
    private ConversationListAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnSelectChangedListener mOnSelectChangedListener;
    int topTextSize = 15;
    int bottomTextSize = 13;
    int dateTextSize = 11;
    int avatarRadius = 5;
    boolean unreadDotDisabled;

    public ConversationListLayout(Context context) {
        super(context);
        init();
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ConversationListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    /** Uses the adapter for the rows; the list's listeners and row settings go with it. */
    public void setAdapter(IConversationAdapter adapter) {
        mAdapter = (ConversationListAdapter) adapter;
        mAdapter.setListLayout(this);
        super.setAdapter(mAdapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        mOnSelectChangedListener = listener;
    }

    public OnSelectChangedListener getOnSelectChangedListener() {
        return mOnSelectChangedListener;
    }

    /** Title size in sp. */
    public void setItemTopTextSize(int size) {
        topTextSize = size;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** Last-message size in sp. */
    public void setItemBottomTextSize(int size) {
        bottomTextSize = size;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** Time size in sp. */
    public void setItemDateTextSize(int size) {
        dateTextSize = size;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** Avatar corner radius in dp. */
    public void setItemAvatarRadius(int radius) {
        avatarRadius = radius;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** True hides the unread counts. */
    public void disableItemUnreadDot(boolean flag) {
        unreadDotDisabled = flag;
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(ConversationInfo conversationInfo, boolean isChecked);
    }
}
