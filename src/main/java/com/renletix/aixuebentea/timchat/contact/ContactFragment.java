/*
 * Drives the contacts screen. It sets up the contact layout's title bar so the left button closes
 * the host activity and a right-hand text button opens friend search, and it routes list taps by
 * row position. Each resume calls initDefault on the layout to reload its data.
 */
package com.renletix.aixuebentea.timchat.contact;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.timchat.menu.Menu;
import com.renletix.aixuebentea.timchat.menu.SearchFriendsActivity;
import com.renletix.aixuebentea.timchat.utils.DemoLog;
import com.renletix.aixuebentea.ui.base.BaseFragment;

/**
 * 通讯录界面
 */

public class ContactFragment extends BaseFragment {
    private static final String TAG=ContactFragment.class.getSimpleName();
    @Bind(R.id.contact_layout)
    ContactLayout mContactLayout;
    private Menu mMenu;

    @Override
    protected void initView(Bundle savedInstanceState) {
        init();
    }

    private void init(){
        mMenu = new Menu(getActivity(), mContactLayout.getTitleBar(), 1);

        mContactLayout.getTitleBar().setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // The right icon is hidden and replaced by a text title at the right position, so the
        // add-friend action shows as a text label.
        mContactLayout.getTitleBar().getRightIcon().setVisibility(View.GONE);
        mContactLayout.getTitleBar().setTitle(getString(R.string.add_friend), ITitleBarLayout.POSITION.RIGHT);
        mContactLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFriendsActivity.actionStart(getActivity());
            }
        });
        // 设置点击通讯录列表事件
        mContactLayout.getContactListView().setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                // The first two rows open the new-friend and group-list pages, and any other row
                // is a friend whose profile opens with the tapped contact; the mapping is by
                // position, so rows added above them would shift it.
                if (position == 0) {
                    NewFriendActivity.actionStart(getActivity());
                } else if (position == 1) {
                    GroupListActivity.actionStart(getActivity());
                } else {
                    FriendProfileActivity.actionStart(getActivity(), contact);
                }
            }
        });
    }

    private void refreshData(){
        mContactLayout.initDefault();
    }

    @Override
    public void onResume() {
        super.onResume();
        DemoLog.i(TAG, "onResume");
        // Reloading on each resume picks up contacts that changed on pages opened from here.
        refreshData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contact_fragment;
    }

}
