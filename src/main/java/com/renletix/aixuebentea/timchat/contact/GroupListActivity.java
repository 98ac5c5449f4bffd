/*
 * Lists groups in a contact list view, with a title-bar text action that opens the group-chat
 * creation page. An empty-state label shows when the list has no items. Tapping a group opens a
 * group chat for it. The list is reloaded on every resume, and after each change the
 * contact-change callback toggles the empty label by the adapter's item count.
 */
package com.renletix.aixuebentea.timchat.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.timchat.chat.ChatActivity;
import com.renletix.aixuebentea.timchat.menu.StartGroupChatActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public class GroupListActivity extends BaseTitleBarActivity {
    private static final String TAG=GroupListActivity.class.getSimpleName();
    private ContactListView mListView;
    private TextView mEmpty;

    public static void actionStart(Context context){
        Intent intent=new Intent(context,GroupListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.group);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        init();
        hidePopChatLayout();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Any actions already on the title bar are removed first, leaving the create-group-chat
        // text action as the only one.
        mTitleBar.removeAllActions();
        TitleBar.Action action=new TitleBar.TextAction(getString(R.string.create_group_chat)) {
            @Override
            public void performAction(View view) {
                StartGroupChatActivity.actionStart(GroupListActivity.this,1);
            }
        };

        mTitleBar.addAction(action);
    }

    private void init() {
        // Views are looked up with findViewById rather than field binding, so init must run after
        // the layout is set and before loadDataSource uses mListView.
        mEmpty = (TextView) findViewById(R.id.tvEmpty);
        mListView = (ContactListView) findViewById(R.id.group_list);
        mListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.Group);
                // The chat name falls back from remark to nickname to the group id, while the chat
                // id is always the group id.
                String groupName = contact.getId();
                if (!TextUtils.isEmpty(contact.getRemark())) {
                    groupName = contact.getRemark();
                } else if (!TextUtils.isEmpty(contact.getNickname())) {
                    groupName = contact.getNickname();
                }
                chatInfo.setChatName(groupName);
                chatInfo.setId(contact.getId());
                ChatActivity.actionStart(GroupListActivity.this, chatInfo);
            }
        });
    }

    public void loadDataSource(){
        // The listener is set again on each resume before loading, so the empty label follows
        // whatever the new load returns.
        mListView.setOnContactChangeListener(new ContactListView.IOnContactChangeListener() {
            @Override
            public void onContactChange() {
                setEmptyViewVisibility();
            }
        });
        // 3：群组列表
        mListView.loadDataSource(3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDataSource();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void setEmptyViewVisibility() {
        // This reads the adapter's current count, so it must run after the list's data changes,
        // which the contact-change callback ensures.
        if (mListView.getAdapter().getItemCount() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_list_activity;
    }
}
