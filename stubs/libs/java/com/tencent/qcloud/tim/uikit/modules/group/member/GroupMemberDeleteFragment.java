// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.group.member;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks members of the group in the "groupInfo" argument (the owner excepted) and removes them.
 */
public class GroupMemberDeleteFragment extends BaseFragment {
    private final List<String> mDelMembers = new ArrayList<>();
    private GroupInfo mGroupInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mGroupInfo = (GroupInfo) getArguments().getSerializable("groupInfo");
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        final TitleBarLayout titleBar = new TitleBarLayout(getActivity());
        titleBar.setTitle("删除成员", ITitleBarLayout.POSITION.MIDDLE);
        titleBar.setTitle("移除", ITitleBarLayout.POSITION.RIGHT);
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backward();
            }
        });
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.getPxByDp(48)));
        ContactListView listView = new ContactListView(getActivity());
        if (mGroupInfo != null) {
            List<String> hide = new ArrayList<>();
            hide.add(mGroupInfo.getOwner());
            listView.setHideAccountList(hide);
            listView.setGroupInfo(mGroupInfo);
        }
        listView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contact, boolean selected) {
                if (selected) {
                    mDelMembers.add(contact.getId());
                } else {
                    mDelMembers.remove(contact.getId());
                }
                titleBar.setTitle(mDelMembers.isEmpty() ? "移除" : "移除（" + mDelMembers.size() + "）", ITitleBarLayout.POSITION.RIGHT);
            }
        });
        listView.loadDataSource(ContactListView.DataSource.GROUP_MEMBER_LIST);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void delete() {
        if (mGroupInfo == null || mDelMembers.isEmpty()) {
            ToastUtil.toastShortMessage("请选择要删除的成员");
            return;
        }
        TIMGroupManager.getInstance().deleteGroupMember(mGroupInfo.getId(), new ArrayList<>(mDelMembers),
                new TIMValueCallBack<List<String>>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("删除成员失败：" + desc);
                    }

                    @Override
                    public void onSuccess(List<String> removed) {
                        ToastUtil.toastShortMessage("删除成员成功");
                        backward();
                    }
                });
    }
}
