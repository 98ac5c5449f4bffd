// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The conversation rows, newest first; tells its adapter and the app when they change.
 */
public class ConversationProvider {
    private final List<ConversationInfo> mDataSource = new ArrayList<>();
    private IOnConversationChangeListener mListener;
    private final List<ConversationListAdapter> mAdapters = new CopyOnWriteArrayList<>();

    public List<ConversationInfo> getDataSource() {
        return mDataSource;
    }

    public void setOnConversationChangeListener(IOnConversationChangeListener listener) {
        mListener = listener;
    }

    void attach(ConversationListAdapter adapter) {
        if (!mAdapters.contains(adapter)) {
            mAdapters.add(adapter);
        }
    }

    void setDataSource(List<ConversationInfo> data) {
        mDataSource.clear();
        mDataSource.addAll(data);
        for (ConversationListAdapter adapter : mAdapters) {
            adapter.notifyDataSetChanged();
        }
        if (mListener != null) {
            mListener.onConversationChange();
        }
    }

    public interface IOnConversationChangeListener {
        void onConversationChange();
    }
}
