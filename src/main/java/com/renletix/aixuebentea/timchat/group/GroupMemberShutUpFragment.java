/*
 * Shows the group's muted members and lets the user unmute one or all, mute the eligible members
 * at once, or open GroupShutUpActivity to pick more. onResume and the search key call getData. It
 * posts the group id to the server, replaces mForbidMemberList with the result, then runs
 * setMember and setGroupMember. setMember fills nick, photo, code and type from IM user profiles
 * and narrows the list to the search text. setGroupMember stores user types on the group's member
 * details, which forbidSendMsg reads. mForbidMemberList is shared by the adapter, the unmute calls
 * and the add screen, so it is changed in place and followed by notifyDataSetChanged.
 */
package com.renletix.aixuebentea.timchat.group;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.UserCustomField;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.timchat.adapter.ForbidMemberAdapter;
import com.renletix.aixuebentea.timchat.model.ForbidMember;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员禁言列表页面
 */
public class GroupMemberShutUpFragment extends BaseFragment {
    @Bind(R.id.shut_up_title_bar)
    TitleBarLayout titleBar;

    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.etSearch)
    EditText etSearch;

    /**
     * Set from the "groupInfo" argument; every request reads its id, so the fragment needs that
     * argument.
     */
    private GroupInfo mGroupInfo;

    protected View mBaseView;

    /**
     * One list instance for the fragment's life: the adapter holds it, so refreshes clear and
     * refill it instead of assigning a new list.
     */
    private List<ForbidMember> mForbidMemberList = new ArrayList<>();

    ForbidMemberAdapter mAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which touches titleBar and listView.
        mBaseView = inflater.inflate(R.layout.group_member_shut_up_fragment, container, false);
        ButterKnife.bind(this, mBaseView);
        initView(savedInstanceState);
        return mBaseView;
    }

    /**
     * Reads the group first, then sets up the title bar, list and search; getArguments() must be
     * non-null here.
     */
    protected void initView(Bundle savedInstanceState) {
        mGroupInfo = (GroupInfo) getArguments().getSerializable("groupInfo");
        initTitleBar();
        initListView();
        initSearch();
    }

    private void initSearch() {
        // Looks the view up again by the same id ButterKnife used for the field.
        etSearch = (EditText) mBaseView.findViewById(R.id.etSearch);
        // Tapping the box clears focus, then showKeyBoard requests it again, which brings the soft
        // keyboard up.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭光标
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads; returning true consumes it, and other actions
                // fall through to default handling. Filtering happens in setMember after the fresh
                // server list arrives, so each search starts from the full list.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 显示键盘
     */
    public void showKeyBoard(View v) {
        InputMethodManager imm =
                (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must hold focus for showSoftInput to attach the keyboard to it.
        if (imm != null) {
            //获取焦点
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyBoard(View v) {
        InputMethodManager imm =
                (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding uses the view's window token; clearFocus afterwards removes the cursor.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        //关闭光标
        v.clearFocus();
    }

    private void initTitleBar() {
        titleBar.setTitle(getString(R.string.add_shut_up_member), ITitleBarLayout.POSITION.MIDDLE);
        // The right icon is hidden and its click listener is empty, so only the back action does
        // anything.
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

            }
        });
    }

    private void initListView() {
        // The adapter's callback unmutes one member by wrapping it in a one-item list;
        // allowSendMsg's one-item branch then removes just that entry.
        mAdapter = new ForbidMemberAdapter(getActivity(), mForbidMemberList, new ForbidMemberAdapter.IDisableForbidListener() {
            @Override
            public void disableForbid(ForbidMember member) {
                List<ForbidMember> memberList = new ArrayList<>();
                memberList.add(member);
                allowSendMsg(memberList);
            }
        });
        listView.setAdapter(mAdapter);
    }

    @OnClick({R.id.llAdd, R.id.tvAllowAll, R.id.tvForbidAll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAdd:
                // Passes the current list so the add screen knows who is already muted; this
                // screen reloads in onResume when it returns.
                GroupShutUpActivity.actionStart(getActivity(), mGroupInfo, mForbidMemberList);
                break;
            case R.id.tvAllowAll:
                // An empty list sends no request. Otherwise mForbidMemberList itself is passed, so
                // after a search only the filtered members are unmuted.
                if (mForbidMemberList == null || mForbidMemberList.size() == 0)
                    break;
                allowSendMsg(mForbidMemberList);
                break;
            case R.id.tvForbidAll:
                forbidSendMsg();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment becomes visible, including after returning from
        // GroupShutUpActivity.
        getData();
    }


    /**
     * 获取禁言列表
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("GroupId", mGroupInfo.getId());
        AppHttpClient.getHttpClient(getActivity()).postRoot("/tim/GetForbidMemberList", requestParams, new HttpBaseHandler<List<ForbidMember>>(getActivity()) {
            @Override
            public BaseResult<List<ForbidMember>> getBaseResult(String content) {
                // fastjson parses the body into a BaseResult holding a list of ForbidMember.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<ForbidMember>>>() {
                });
            }

            @Override
            public void onSuccess(List<ForbidMember> content, Header[] headers) {
                super.onSuccess(content, headers);
                // Clear plus addAll keeps the adapter's list instance. setMember and
                // setGroupMember each start their own async profile lookup, so their
                // notifyDataSetChanged calls can come in either order.
                mForbidMemberList.clear();
                mForbidMemberList.addAll(content);
                setMember();
                setGroupMember();
            }
        });
    }

    /**
     * 设置禁言列表信息
     */
    private void setMember() {
        // Empty list: refresh the adapter to show nothing and skip the profile lookup.
        if (mForbidMemberList.size() == 0) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        List<ForbidMember> filterMemberList = new ArrayList<>();
        List<String> accountList = new ArrayList<>();
        for (ForbidMember member : mForbidMemberList) {
            accountList.add(member.getAccount());
        }
        TIMFriendshipManager.getInstance().getUsersProfile(accountList, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                for (ForbidMember member : mForbidMemberList) {
                    // Walks profiles backwards so remove(i) does not shift entries still to be
                    // checked. Each matched profile is removed, shrinking later scans, and break
                    // stops at the first match. This changes the profile list passed in by the
                    // SDK.
                    for (int i = timUserProfiles.size() - 1;i >= 0;i--) {
                        TIMUserProfile userProfile = timUserProfiles.get(i);
                        if (member.getAccount().equals(userProfile.getIdentifier())) {
                            member.setNick(userProfile.getNickName());
                            member.setPhoto(userProfile.getFaceUrl());
                            member.setUserCode(UserCustomField.getCode(userProfile.getCustomInfo()));
                            member.setUserType(UserCustomField.getUserType(userProfile.getCustomInfo()));
                            timUserProfiles.remove(i);
                            break;
                        }
                    }
                    // Empty search text keeps every member. Otherwise && binds tighter than ||, so
                    // a member stays if its nick or its code contains the text: with search "12",
                    // nick "Tom" and code "A123", the member stays through its code.
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        if (!TextUtils.isEmpty(member.getNick()) && member.getNick().contains(etSearch.getText().toString())
                                || !TextUtils.isEmpty(member.getUserCode()) && member.getUserCode().contains(etSearch.getText().toString())) {
                            filterMemberList.add(member);
                        }
                    } else {
                        filterMemberList.add(member);
                    }
                }
                // Replaces the list in place with the filtered members, so unmatched members leave
                // mForbidMemberList itself and allow-all and the add screen see only the rest.
                mForbidMemberList.clear();
                mForbidMemberList.addAll(filterMemberList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String s) {
                // On error, shows the message and reuses onSuccess with no profiles, so the filter
                // still runs on whatever nick and code members already carry and the list still
                // refreshes.
                Toast.makeText(mBaseView.getContext(), s, Toast.LENGTH_SHORT).show();
                onSuccess(new ArrayList<TIMUserProfile>());
            }
        });
    }

    /**
     * Looks up profiles for all group member details and copies each user type onto the matching
     * GroupMemberInfo; forbidSendMsg's type check reads these values. getMemberDetails must be
     * non-null here.
     */
    private void setGroupMember() {
        List<String> accountList = new ArrayList<>();
        for (GroupMemberInfo member : mGroupInfo.getMemberDetails()) {
            accountList.add(member.getAccount());
        }
        TIMFriendshipManager.getInstance().getUsersProfile(accountList, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onSuccess(List<TIMUserProfile> timUserProfiles) {
                for (GroupMemberInfo member : mGroupInfo.getMemberDetails()) {
                    // Same reverse scan-and-remove matching as in setMember.
                    for (int i = timUserProfiles.size() - 1;i >= 0;i--) {
                        TIMUserProfile userProfile = timUserProfiles.get(i);
                        if (member.getAccount().equals(userProfile.getIdentifier())) {
                            member.setUserType(UserCustomField.getUserType(userProfile.getCustomInfo()));
                            timUserProfiles.remove(i);
                            break;
                        }
                    }
                }
                // Refreshes the list even though mForbidMemberList is unchanged here.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String s) {
                // On error the user types stay as they were and nothing retries.
                Toast.makeText(mBaseView.getContext(), s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 解除禁言
     */
    private void allowSendMsg(final List<ForbidMember> forbidMemberList) {
        if (forbidMemberList.size() == 0) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("GroupId", mGroupInfo.getId());
        for (int i = 0; i < forbidMemberList.size(); i++) {
            requestParams.put("Members_Account[" + i + "]", forbidMemberList.get(i).getAccount());
        }
        AppHttpClient.getHttpClient(getActivity()).postRoot("/tim/AllowSendMsg", requestParams, new HttpBaseHandler<List<ForbidMember>>(getActivity()) {
            @Override
            public BaseResult<List<ForbidMember>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<ForbidMember>>>() {
                });
            }

            @Override
            public void onSuccess(List<ForbidMember> content, Header[] headers) {
                super.onSuccess(content, headers);
                // The size is read when the response arrives. One member removes that entry
                // through List.remove(Object); any larger list clears the whole screen list,
                // matching allow-all, which passes mForbidMemberList itself. The response content
                // is not used.
                if (forbidMemberList.size() == 1)
                    mForbidMemberList.remove(forbidMemberList.get(0));
                else
                    mForbidMemberList.clear();
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 全员禁言
     */
    private void forbidSendMsg() {
        // Without member details there are no accounts to choose, so no request is sent.
        if (mGroupInfo.getMemberDetails() == null) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("GroupId", mGroupInfo.getId());
        // Fixed ShutUpTime value, the same one GroupShutUpFragment.forbid sends.
        requestParams.put("ShutUpTime", 31536000);
        // i walks all member details and j numbers only the accounts sent, so the keys stay
        // contiguous: members [owner, A type "3", B type "2", C type "3"] give
        // Members_Account[0]=A and [1]=C. The owner's account is skipped, and only type "3"
        // members are sent; if none qualify, the request carries just GroupId and ShutUpTime.
        for (int i = 0, j = 0; i < mGroupInfo.getMemberDetails().size(); i++) {
            GroupMemberInfo member = mGroupInfo.getMemberDetails().get(i);
            if (member.getAccount().equals(mGroupInfo.getOwner()) || !"3".equals(member.getUserType()))
                continue;
            requestParams.put("Members_Account[" + j + "]", mGroupInfo.getMemberDetails().get(i).getAccount());
            j++;
        }
        AppHttpClient.getHttpClient(getActivity()).postRoot("/tim/ForbidSendMsg", requestParams, new HttpBaseHandler<List<ForbidMember>>(getActivity()) {
            @Override
            public BaseResult<List<ForbidMember>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<ForbidMember>>>() {
                });
            }

            @Override
            public void onSuccess(List<ForbidMember> content, Header[] headers) {
                super.onSuccess(content, headers);
                // Reloads from the server instead of building the list locally, so the screen
                // shows what the server recorded.
                getData();
            }
        });
    }

}
