/*
 * Lets the user build a list of users by picking groups. The caller passes the groups, any users
 * already chosen and a title; the activity shows group names and the current selection as tags,
 * and Save returns the selection as the activity result. Tapping a group fetches its members from
 * the server and opens a SelectUserDialog, which reports its choice back through onSelectUser;
 * tapping a selected-user tag removes that user. selectUserList is the shared state used by the
 * remove handler, the dialog and its callback, and Save, and setSelectUser redraws the tags after
 * each change.
 */
package com.renletix.aixuebentea.ui.taskclock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.task.SelectUserDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectGroupUserActivity extends BaseTitleBarActivity implements SelectUserDialog.OnSelectUserListener{
    private String title;

    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;
    @Bind(R.id.ftlAllGroup)
    FlowTagLayout ftlAllGroup;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;

    /**
     * Tag positions in both adapters follow list order, which the click listeners rely on to map a
     * position back to allGroupList or selectUserList.
     */
    FlowTagAdapter selectUserTagAdapter;
    FlowTagAdapter allGroupTagAdapter;
    /**
     * The last tapped group, set by the group tag listener just before the member request.
     */
    private long groupId;
    private List<Group> allGroupList = new ArrayList<>();
    private List<User> selectUserList = new ArrayList<>();
    private SelectUserDialog selectUserDialog;

    /**
     * context must be an Activity, since the result is requested through it, and both lists must
     * be Serializable at runtime; the picked users come back in the BUNDLE extra of the result for
     * requestId.
     */
    public static void actionStartForResult(Context context, List<Group> group,List<User> selectGroupUserList,
                                            String title, int requestId) {
        Intent intent = new Intent(context, SelectGroupUserActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable)selectGroupUserList);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP, (Serializable)group);
        intent.putExtra(ConstantsUtil.BUNDLE_TITLE, title);
        ((Activity)context).startActivityForResult(intent, requestId);
    }

    @Override
    protected String getPageTitle() {
        // The title extra overrides the default title only when StringUtil.isNotEmpty accepts it.
        if(StringUtil.isNotEmpty(title)) {
            return title;
        }
        else {
            return getString(R.string.task_clock_select_group_user);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Either extra may be null. setGroup treats a null group list as empty, and a missing
        // user list starts empty, since the member dialog copies it and onSelectUser refills it.
        selectUserList = (List<User>) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        if(selectUserList == null){
            selectUserList = new ArrayList<>();
        }
        allGroupList = (List<Group>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_GROUP);
        title = intent.getStringExtra(ConstantsUtil.BUNDLE_TITLE);
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume and is removed in onDestroy through the base class.
        this.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.removeActivity(this);
    }

    private void initAdapter(){
        allGroupTagAdapter = new FlowTagAdapter(this);
        ftlAllGroup.setAdapter(allGroupTagAdapter);
        ftlAllGroup.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // position indexes allGroupList directly, which works because setGroup adds names
                // in the same order; with groups [a, b], tapping the second tag requests b's
                // members.
                groupId = allGroupList.get(position).getId();
                getUser(groupId);
            }
        });
        setGroup();

        selectUserTagAdapter = new FlowTagAdapter(this);
        ftlUser.setAdapter(selectUserTagAdapter);
        ftlUser.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Removing by position works because setSelectUser lists names in list order: with
                // users [a, b, c], tapping tag 1 removes b and the redraw shows [a, c].
                selectUserList.remove(position);
                setSelectUser();
            }
        });
        setSelectUser();
    }

    private void setGroup(){
        // Cleared first so repeated calls replace the tags instead of appending; a null list and
        // an empty list both end in the empty-data state.
        allGroupTagAdapter.clearData();
        if(allGroupList != null) {
            List<String> nameList = new ArrayList<>();
            for (int i = 0; i < allGroupList.size(); i++) {
                nameList.add(allGroupList.get(i).getName());
            }
            allGroupTagAdapter.addTags(nameList);
        }

        if(allGroupList == null || allGroupList.size() == 0){
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        }
        else {
            sflAll.showContent();
        }
    }

    private void setSelectUser(){
        // Same clear-then-fill as setGroup, so each call redraws the whole selection after a
        // removal or a dialog result.
        selectUserTagAdapter.clearData();
        if(selectUserList != null) {
            List<String> nameList = new ArrayList<>();
            for(User user : selectUserList){
                nameList.add(user.getName());
            }
            selectUserTagAdapter.addTags(nameList);
        }

        if(selectUserList == null || selectUserList.size() == 0){
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        }
        else {
            sflSelected.showContent();
        }
    }

    @OnClick({R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // Never returns null: a null selection is sent back as an empty list.
                if(selectUserList == null){
                    selectUserList = new ArrayList<>();
                }
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable)selectUserList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void getUser(long groupId){
        RequestParams params = new RequestParams();
        params.put("id", groupId);
        // Fetches the group's members by id; TypeReference keeps the nested generic type so
        // fastjson builds User objects rather than plain maps.
        httpClient.get("/group/GetStu", params, new HttpBaseHandler<List<User>>(this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<User>>>() {
                });
            }

            @Override
            public void onSuccess(List<User> userList, Header[] headers) {
                super.onSuccess(userList, headers);
                // One dialog is created on the first success and reused through setData
                // afterwards, each time given the current selection and this activity as listener.
                if(selectUserDialog == null) {
                    selectUserDialog = new SelectUserDialog(SelectGroupUserActivity.this, groupId, userList,
                            selectUserList, SelectGroupUserActivity.this);
                }
                else{
                    selectUserDialog.setData(groupId, userList, selectUserList);
                }
                selectUserDialog.show();
            }

        });
    }

    @Override
    public void onSelectUser(List<User> userList) {
        // Refills the existing list in place, so Save and later dialog openings see the same
        // object that initView set up.
        selectUserList.clear();
        selectUserList.addAll(userList);
        setSelectUser();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_group_user;
    }
}
