/*
 * Lets the user pick contacts and add them to an existing group through the app's server.
 * onCreateView reads the GroupInfo argument, sets up the title bar, search box, class picker and
 * contact list, then starts an asynchronous fetch of all school classes into groupList. Checking
 * contacts keeps mInviteMembers up to date, and its size is shown on the confirm button.
 * Confirming posts the ids to /tim/AddTimGroupMember and finishes the activity on success.
 * Searching filters the list by text alone when no class is chosen, or by text plus that class's
 * student ids fetched anew on each search.
 */
package com.renletix.aixuebentea.timchat.group;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInviteLayout;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员添加
 */
public class GroupMemberInviteFragment extends BaseFragment {

    private View                                mBaseView;
    private ContactListView                      mContactListView;
    private GroupInfo                           mGroupInfo;
    private GroupMemberInviteLayout.IInviteMemberListener mListener;
    /**
     * Ids of the currently checked contacts in the order they were checked; entries are added on
     * check and removed on uncheck, and the list is sent as-is on confirm.
     */
    private List<String>                        mInviteMembers = new ArrayList<>();

    TitleBarLayout mTitleBar;
    EditText etSearch;
    SuperTextView stvClass;

    // <editor-fold defaultstate="collapsed" desc="1、初始化数据">
    List<Group> groupList = new ArrayList<>();
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="2、选中数据">
    private Group selectClass;
    // </editor-fold>

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must be read before init(), which passes mGroupInfo to the contact list; a missing
        // "groupInfo" argument throws here.
        mGroupInfo = (GroupInfo) getArguments().getSerializable("groupInfo");
        mBaseView = inflater.inflate(R.layout.fragment_group_invite_members, container, false);
        initTitleBar();
        initSearch();
        initClass();
        init();
        // Asynchronous, so until the response arrives groupList is empty and the class dialog
        // offers no choices.
        getSchoolClassList();
        return mBaseView;
    }

    protected void initTitleBar() {
        mTitleBar = mBaseView.findViewById(R.id.group_invite_title_bar);
        mTitleBar.setTitle("确定", ITitleBarLayout.POSITION.RIGHT);
        mTitleBar.setTitle("添加成员", ITitleBarLayout.POSITION.MIDDLE);
        // The right slot shows only the "确定" text, which init() later rewrites with the selection
        // count.
        mTitleBar.getRightIcon().setVisibility(View.GONE);
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the live selection list, so whatever is checked at the moment of the tap
                // is what gets sent.
                inviteMember(mGroupInfo, mInviteMembers);
            }
        });
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backward();
            }
        });
    }


    private void initSearch() {
        etSearch = mBaseView.findViewById(R.id.etSearch);
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is cleared and then requested again inside showKeyBoard, so every tap
                // reopens the soft keyboard.
                etSearch.clearFocus();
                showKeyBoard(v);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchData();
                    hideKeyBoard(etSearch);
                    return true;
                }
                return false;
            }
        });
    }
    public void showKeyBoard(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the input service is unavailable nothing happens; hideKeyBoard, by contrast, clears
        // focus either way.
        if (imm != null) {
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }
    public void hideKeyBoard(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }
    private void initClass() {
        stvClass = mBaseView.findViewById(R.id.stvClass);
        stvClass.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // The right icon doubles as a clear button while a class is selected (icon_clear)
                // and as an opener otherwise (add), opening the picker by simulating a click on
                // the whole row.
                if (selectClass != null) {
                    selectClass = null;
                    stvClass.setRightString(getString(R.string.not_set));
                    stvClass.setRightIcon(R.drawable.add);
                    searchData();
                } else {
                    stvClass.performClick();
                }
            }
        });
        stvClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names are built in groupList order so the dialog index equals the list index;
                // checkItem is the index of the group whose code matches selectClass, else 0, so a
                // match at the third group gives 2.
                String[] groupNames = new String[groupList.size()];
                int checkItem = 0;
                for (int i = 0; i < groupList.size(); i++) {
                    groupNames[i] = groupList.get(i).getName();
                    if (selectClass != null && selectClass.getCode().equals(groupList.get(i).getCode())) {
                        checkItem = i;
                    }
                }

                DialogLoader.getInstance().showSingleChoiceDialog(getActivity(), getString(R.string.select_subject), groupNames, checkItem, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Ignores any index outside groupList.
                        if (which >= groupList.size()) {
                            return;
                        }
                        // Choosing the class that is already selected (same code) changes nothing
                        // and sends no request.
                        if (selectClass == null || !selectClass.getCode().equals(groupList.get(which).getCode())) {
                            selectClass = groupList.get(which);
                            stvClass.setRightString(selectClass.getName());
                            stvClass.setRightIcon(R.drawable.icon_clear);
                            searchData();
                        }
                    }
                }, getString(R.string.yes), getString(R.string.no));
            }
        });
    }
    private void init() {
        mContactListView = mBaseView.findViewById(R.id.group_invite_member_list);
        mContactListView.setGroupInfo(mGroupInfo);
        mContactListView.loadDataSource(1);
        mContactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contact, boolean checked) {
                // Example: checking two contacts makes the button read "确定（2）"; unchecking both
                // restores plain "确定".
                if (checked) {
                    mInviteMembers.add(contact.getId());
                } else {
                    mInviteMembers.remove(contact.getId());
                }
                if(mInviteMembers.size()>0){
                    mTitleBar.setTitle("确定（"+mInviteMembers.size()+"）", ITitleBarLayout.POSITION.RIGHT);
                }else {
                    mTitleBar.setTitle("确定", ITitleBarLayout.POSITION.RIGHT);
                }
            }
        });
    }

    /**
     * 邀请成员
     * @param groupInfo
     * @param members
     */
    public void inviteMember(GroupInfo groupInfo, List<String> members){
        // With nothing checked a toast is shown and no request is made.
        if(members.size()==0) {
            CommonUtils.showToast("请选择要添加的成员");
            return;
        }

        RequestParams params = new RequestParams();
        params.put("groupId",groupInfo.getId());
        params.put("Silence",0);
        for(int i=0;i<members.size();i++){
            // Members go as indexed keys, so ids a and b are sent as Member[0]=a and Member[1]=b.
            params.put("Member["+i+"]",members.get(i));
        }

        AppHttpClient.getHttpClient(getActivity()).postRoot("/tim/AddTimGroupMember", params, new HttpBaseHandler<String>(getActivity()) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String content, Header[] headers) {
                super.onSuccess(content, headers);
                // Finishes the hosting activity instead of calling backward(), so the whole screen
                // closes after a successful add.
                getActivity().finish();
            }
        });
    }

    // <editor-fold defaultstate="collapsed" desc="获取信息">
    private void getSchoolClassList() {
        RequestParams params = new RequestParams();
        AppHttpClient.getHttpClient(getActivity()).post("/Group/GetAllSchoolClassList", params, new HttpBaseHandler<List<Group>>(getActivity()) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<Group>>>() {});
            }

            @Override
            public void onSuccess(List<Group> data, Header[] headers) {
                // Replaces the contents instead of appending, so a repeated fetch leaves no
                // duplicate classes.
                groupList.clear();
                groupList.addAll(data);
            }
        });
    }
    private void searchData() {
        if (selectClass == null) {
            // Without a class the search is purely text based and needs no request.
            mContactListView.search(etSearch.getText().toString());
        } else {
            RequestParams params = new RequestParams();
            params.put("schoolClassId", selectClass.getId());
            AppHttpClient.getHttpClient(getActivity()).post("/Group/GetSchoolClassStudent", params, new HttpBaseHandler<List<User>>(getActivity()) {
                @Override
                public BaseResult<List<User>> getBaseResult(String content) {
                    BaseResult baseResult = JSON.parseObject(content, new TypeReference<BaseResult<List<User>>>() {
                    });
                    return baseResult;
                }

                @Override
                public void onSuccess(List<User> data, Header[] headers) {
                    List<String> userInfoIdList = new ArrayList<>();
                    for (User user : data) {
                        // Each id is the school prefix from PreferenceUtil, an underscore and the
                        // user id; a prefix "s1" and user 42 give "s1_42".
                        userInfoIdList.add(PreferenceUtil.getSchoolPre() + "_" + user.getId());
                    }
                    // The search text is read when the response arrives, so edits made during the
                    // request are included.
                    mContactListView.search(etSearch.getText().toString(), userInfoIdList);
                }
            });
        }
    }
    // </editor-fold>

}
