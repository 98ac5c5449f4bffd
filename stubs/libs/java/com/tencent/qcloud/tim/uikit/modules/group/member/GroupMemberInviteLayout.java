// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.group.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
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
 * Picks friends to add to a group; "确定" adds them and tells the listener.
 */
public class GroupMemberInviteLayout extends LinearLayout {
    private TitleBarLayout mTitleBar;
    private ContactListView mContactListView;
    private GroupInfo mGroupInfo;
    private IInviteMemberListener mListener;
    private final List<String> mInviteMembers = new ArrayList<>();

    public GroupMemberInviteLayout(Context context) {
        super(context);
        init();
    }

    public GroupMemberInviteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mTitleBar = new TitleBarLayout(getContext());
        mTitleBar.setTitle("添加成员", ITitleBarLayout.POSITION.MIDDLE);
        mTitleBar.setTitle("确定", ITitleBarLayout.POSITION.RIGHT);
        mTitleBar.getRightIcon().setVisibility(GONE);
        mTitleBar.setOnRightClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                invite();
            }
        });
        addView(mTitleBar, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.getPxByDp(48)));
        mContactListView = new ContactListView(getContext());
        mContactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contact, boolean selected) {
                if (selected) {
                    mInviteMembers.add(contact.getId());
                } else {
                    mInviteMembers.remove(contact.getId());
                }
            }
        });
        addView(mContactListView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        mGroupInfo = groupInfo;
        mContactListView.setGroupInfo(groupInfo);
        mContactListView.loadDataSource(ContactListView.DataSource.FRIEND_LIST);
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public void setInviteMemberListener(IInviteMemberListener listener) {
        mListener = listener;
    }

    private void invite() {
        if (mGroupInfo == null || mInviteMembers.isEmpty()) {
            ToastUtil.toastShortMessage("请选择要添加的成员");
            return;
        }
        TIMGroupManager.getInstance().inviteGroupMember(mGroupInfo.getId(), new ArrayList<>(mInviteMembers),
                new TIMValueCallBack<List<String>>() {
                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("邀请失败：" + desc);
                    }

                    @Override
                    public void onSuccess(List<String> added) {
                        mInviteMembers.clear();
                        if (mListener != null) {
                            mListener.onInviteMembers(added);
                        }
                    }
                });
    }

    public interface IInviteMemberListener {
        void onInviteMembers(List<String> members);
    }
}
