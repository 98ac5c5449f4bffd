/*
 * Shows the user's blacklist in a contact list view whose data is reloaded on every resume, and
 * opens a contact's profile page when an entry is tapped.
 */
package com.renletix.aixuebentea.timchat.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;

import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;

public class BlackListActivity extends BaseTitleBarActivity {
    @Bind(R.id.black_list)
    ContactListView mListView;

    public static void actionStart(Context context){
        Intent intent = new Intent(context,BlackListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.blacklist);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        init();
        hidePopChatLayout();
    }

    private void init() {
        mListView.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                // The tapped ContactItemBean becomes the profile page's content extra, which that
                // page reads to fill its layout and to look up the class name.
                FriendProfileActivity.actionStart(BlackListActivity.this, contact);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here, not only at creation, refreshes the list each time the page returns to
        // the foreground, for example after leaving a profile page.
        loadDataSource();
        addActivity(this);
    }

    public void loadDataSource(){
        // 2：黑名单
        mListView.loadDataSource(2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contact_blacklist_activity;
    }
}
