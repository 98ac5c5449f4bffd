/*
 * Lets the user pick group members to mute. initView reads the group and the already muted list
 * from the arguments, gives the muted accounts to the member layout through initDefault, and sets
 * up its title bar. The right "sure" action sends the picked accounts to the server in one
 * request. On success it closes the activity, and the list screen then reloads in its onResume.
 */
package com.renletix.aixuebentea.timchat.group;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.timchat.group.layout.GroupMemberForbidLayout;
import com.renletix.aixuebentea.timchat.model.ForbidMember;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.utils.CommonUtils;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊设置禁言
 */
public class GroupShutUpFragment extends BaseFragment {

    @Bind(R.id.groupMemberLayout)
    GroupMemberForbidLayout mGroupMemberForbidLayout;

    private TitleBarLayout mTitleBar;

    /**
     * Set from the "groupInfo" argument; forbid reads its id.
     */
    GroupInfo  mGroupInfo;

    /**
     * 已禁言成员
     */
    private List<ForbidMember> mForbidMemberList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.group_shut_up_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mGroupInfo = (GroupInfo) getArguments().getSerializable("groupInfo");
        // Unchecked cast. It is null when the extra is absent, and the loop below then leaves
        // memberList empty.
        mForbidMemberList=(List<ForbidMember>) getArguments().getSerializable("group_forbid_member");
        initTitleBar();
        List<String> memberList=new ArrayList<>();
        if (mForbidMemberList!=null){
            for (ForbidMember member:mForbidMemberList){
                memberList.add(member.getAccount());
            }
        }
        mGroupMemberForbidLayout.initDefault(mGroupInfo,memberList);
    }


    private void initTitleBar() {
        // The title bar belongs to mGroupMemberForbidLayout, so the layout field must be bound
        // before this runs.
        mTitleBar = mGroupMemberForbidLayout.getTitleBar();
        mTitleBar.setTitle(getString(R.string.add_shut_up_member), ITitleBarLayout.POSITION.MIDDLE);
        // The second setTitle targets the right slot, giving the text button that triggers forbid.
        mTitleBar.setTitle(getString(R.string.sure), ITitleBarLayout.POSITION.RIGHT);
        mTitleBar.getRightIcon().setVisibility(View.GONE);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forbid();
            }
        });
    }

    /**
     * These lifecycle overrides only call super.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void forbid() {
        final List<String> memberList = mGroupMemberForbidLayout.getForbidMembers();
        // An empty selection shows a toast and sends no request.
        if (memberList.size() == 0) {
            CommonUtils.showToast("请选择要禁言的成员");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("GroupId", mGroupInfo.getId());
        // Same fixed ShutUpTime value as the list screen; accounts go out as Members_Account[0] to
        // [n-1].
        requestParams.put("ShutUpTime", 31536000);
        for (int i = 0; i < memberList.size(); i++) {
            requestParams.put("Members_Account[" + i + "]", memberList.get(i));
        }
        AppHttpClient.getHttpClient(getActivity()).postRoot("/tim/ForbidSendMsg", requestParams, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                super.onSuccess(content, headers);
                // getActivity() is null if the fragment was detached before the response, so
                // finishing is skipped then.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }
}
