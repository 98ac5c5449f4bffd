/*
 * Lets the user pick students for a subject and returns them to the caller as an activity result.
 * getData loads groups with their sub groups and flattens them into allGroupList, which the list
 * view shows. Tapping a row fetches that group's or sub group's students and opens
 * SelectUserDialog, and its onSelectUser callback replaces the selection. Selected students appear
 * as tags in ftlUser, and tapping a tag removes that student. Save returns the selection with
 * RESULT_OK; when the isSelect flag was passed as true, it refuses an empty selection.
 */
package com.renletix.aixuebentea.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.adapter.task.SelectUserAdapter;
import com.renletix.aixuebentea.dialog.task.SelectUserDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectUserActivity extends BaseTitleBarActivity implements SelectUserDialog.OnSelectUserListener {

    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;

    private String subjectCode;
    private List<Group> allGroupList = new ArrayList<>();
    SelectUserAdapter mAdapter;
    FlowTagAdapter selectUserTagAdapter;
    private List<User> selectUserList = new ArrayList<>();
    private SelectUserDialog selectUserDialog;
    private boolean isSelect = false;

    public static void actionStartForResult(Context context, List<User> selectUserList, String subjectCode, int requestCode) {
        Intent intent = new Intent(context, SelectUserActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectUserList);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE, subjectCode);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the shorter overload but also stores isSelect; without it, initView reads the flag's
     * default of false.
     */
    public static void actionStartForResult(Context context, List<User> selectUserList, String subjectCode, boolean isSelect, int requestCode) {
        Intent intent = new Intent(context, SelectUserActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectUserList);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE, subjectCode);
        intent.putExtra(ConstantsUtil.BUNDLE_FLAG, isSelect);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.select_student);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // When the caller passed no list, an empty one is used instead. setSelectUser and the save
        // click also allow for null.
        selectUserList = (List<User>) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        if (selectUserList == null) {
            selectUserList = new ArrayList<>();
        }
        subjectCode = intent.getStringExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE);
        // When true, save needs at least one selected student before it returns a result.
        isSelect = intent.getBooleanExtra(ConstantsUtil.BUNDLE_FLAG, false);
        initAdapter();
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_user;
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void initAdapter(){
        // getData fills allGroupList in place rather than replacing it, and setGroup only calls
        // notifyDataSetChanged, so the adapter gets this same list object here.
        mAdapter = new SelectUserAdapter(this, allGroupList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Group group = (Group) parent.getAdapter().getItem(position);
                // Sub group rows carry their parent's id, so a row for sub group 12 under group 5
                // calls getUser(5, 12), while the row for group 5 itself calls getUser(5, 0),
                // where 0 means no sub group.
                if(group.isSubGroup()){
                    getUser(group.getParentId(), group.getId());
                }
                else{
                    getUser(group.getId(), 0);
                }
            }
        });

        selectUserTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        ftlUser.setAdapter(selectUserTagAdapter);
        ftlUser.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Removal by tag position relies on setSelectUser adding one tag per user in list
                // order.
                selectUserList.remove(position);
                setSelectUser();
            }
        });
        setSelectUser();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("subjectCode", subjectCode);
        httpClient.post("/Group/GetGroupWithSubGroup", params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> object, Header[] headers) {
                allGroupList.clear();

                // Each sub group is listed right after its parent group
                for (Group group : object) {
                    allGroupList.add(group);
                    List<SubGroup> subGroupList = group.getSubGroupList();
                    if(subGroupList != null){
                        for (SubGroup subGroup : subGroupList) {
                            // A sub group is wrapped as a Group flagged as a sub group and given
                            // its parent's id, which the row click uses to pick getUser's
                            // arguments; groups 1 with sub groups 10 and 11, then group 2, are
                            // listed as 1, 10, 11, 2.
                            Group subGroupEntry = new Group();
                            subGroupEntry.setId(subGroup.getId());
                            subGroupEntry.setName(subGroup.getName());
                            subGroupEntry.setIsSubGroup(true);
                            subGroupEntry.setParentId(group.getId());
                            allGroupList.add(subGroupEntry);
                        }
                    }
                }
                setGroup();
            }
        });
    }

    /**
     * Tags show only the user's name; an empty or null selection shows the empty-data state in
     * sflSelected.
     */
    private void setSelectUser(){
        selectUserTagAdapter.clearData();
        if(selectUserList != null){
            List<String> names = new ArrayList<>();
            for (User user : selectUserList) {
                names.add(user.getName());
            }
            selectUserTagAdapter.addTags(names);
        }
        if(selectUserList == null || selectUserList.size() == 0){
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        }
        else{
            sflSelected.showContent();
        }
    }

    /**
     * Refreshes the group list from allGroupList as it now stands, and shows sflAll's empty-data
     * state when there are no groups.
     */
    private void setGroup(){
        if(allGroupList != null){
            mAdapter.notifyDataSetChanged();
        }
        if(allGroupList == null || allGroupList.size() == 0){
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        }
        else{
            sflAll.showContent();
        }
    }

    @OnClick(R.id.tvSave)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                if (selectUserList == null) {
                    selectUserList = new ArrayList<>();
                }
                // In the required mode an empty selection shows a toast and returns early, so the
                // activity stays open with no result set.
                if(isSelect && selectUserList.size() == 0){
                    CommonUtils.showToast("请选择学生");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectUserList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * groupId is final because the response handler below reads it; a subGroupId of 0 leaves out
     * the subGroupId parameter, so the request covers the whole group.
     */
    private void getUser(final long groupId, long subGroupId) {
        RequestParams params = new RequestParams();
        params.put("id", groupId);
        if(subGroupId != 0){
            params.put("subGroupId", subGroupId);
        }
        httpClient.get("/group/GetStu", params, new HttpBaseHandler<List<User>>(this) {

            @Override
            public BaseResult<List<User>> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<List<User>>>() {
                });
            }

            @Override
            public void onSuccess(List<User> object, Header[] headers) {
                super.onSuccess(object, headers);
                // The dialog is created on the first row tap and reused after that; it gets
                // groupId, which is the parent group's id even when a sub group row was tapped.
                if(selectUserDialog == null){
                    selectUserDialog = new SelectUserDialog(SelectUserActivity.this, groupId, object, selectUserList, SelectUserActivity.this);
                }
                else{
                    selectUserDialog.setData(groupId, object, selectUserList);
                }
                selectUserDialog.show();
            }
        });
    }

    @Override
    public void onSelectUser(List<User> selectUserList) {
        // The dialog's list replaces the selection in place, keeping the field's list object, and
        // then the tags are redrawn.
        this.selectUserList.clear();
        this.selectUserList.addAll(selectUserList);
        setSelectUser();
    }
}
