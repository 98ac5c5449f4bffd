/*
 * Lets the user choose class students for a sub-group and returns the choice to the caller. The
 * caller passes the group, an optional sub-group and the current members; initView reads them,
 * sets up two tag layouts and asks the server for the candidate students. The upper layout lists
 * candidates as multi-select tags, with current members pre-checked. The lower layout lists the
 * selection, and tapping one of its tags removes that student. Both layouts are redrawn from the
 * shared selectUserList, matched by user id, and save returns that list.
 */
package com.renletix.aixuebentea.ui.schoolclass;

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
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SchoolClassSubGroupAddStudentActivity extends BaseTitleBarActivity {
    private List<User> allUserList = new ArrayList<>();
    private List<User> selectUserList = new ArrayList<>();
    @Bind(R.id.ftlAllUser)
    FlowTagLayout ftlAllUser;
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;
    FlowTagAdapter allUserTagAdapter;
    FlowTagAdapter selectUserTagAdapter;
    private Group group;
    private SubGroup subGroup;
    /**
     * The context is cast to Activity, so it must be one. The member list is cast to Serializable,
     * so the caller must pass a serializable list such as an ArrayList. The result arrives in the
     * caller's onActivityResult under requestCode.
     */
    public static void actionStart(Context context, Group group, SubGroup subGroup, List<User> subGroupMemberList, int requestCode){
        Intent intent = new Intent(context, SchoolClassSubGroupAddStudentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        intent.putExtra(ConstantsUtil.BUNDLE_SUB_GROUP, subGroup);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, (Serializable) subGroupMemberList);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_class_sub_group_add_student;
    }

    @Override
    protected String getPageTitle() {
        // Builds a three-part title, for example "Class A - Group 1 - <add member text>". With no
        // sub-group, the middle part is the "new sub-group" string.
        return group.getName() + " - " +
                (subGroup == null ? getString(R.string.add_new_sub_group) : subGroup.getName()) + " - " +
                getString(R.string.add_sub_group_member);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        group = (Group) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        subGroup = (SubGroup) intent.getSerializableExtra(ConstantsUtil.BUNDLE_SUB_GROUP);
        // This is null when the caller put no list, so it is replaced with an empty list that
        // later code can add to.
        selectUserList = (List<User>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        if (selectUserList == null) {
            selectUserList = new ArrayList<>();
        }
        // initAdapter must run before getData, because the response handler calls setAllUser, and
        // that needs allUserTagAdapter.
        initAdapter();
        getData();
    }

    private void initAdapter(){
        allUserTagAdapter = new FlowTagAdapter(this);
        ftlAllUser.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlAllUser.setAdapter(allUserTagAdapter);
        ftlAllUser.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                if (selectUserList == null) {
                    selectUserList = new ArrayList<>();
                }
                // index is where this user sits in the selection, matched by id, or -1 when the
                // user is not selected.
                User user = allUserList.get(position);
                int index = getPosition(user);
                // selectedList holds the checked positions after the tap. If this position is now
                // checked, the user is added unless already present, which prevents duplicates; if
                // it is unchecked, any existing entry is removed.
                if (isSelectedPosition(position, selectedList)){
                    if (index == -1) {
                        selectUserList.add(user);
                    }
                } else {
                    if (index != -1) {
                        selectUserList.remove(index);
                    }
                }
                // Only the selection layout is redrawn here, because the tapped candidate tag
                // already shows its new state.
                setSelectUser();
            }
        });
        selectUserTagAdapter = new FlowTagAdapter(this);
        ftlUser.setAdapter(selectUserTagAdapter);
        ftlUser.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                User user = selectUserList.get(position);
                // Removing by position is correct because setSelectUser builds the tags from
                // selectUserList in the same order.
                selectUserList.remove(position);
                setSelectUser();
                // The candidate layout is rebuilt so that the removed student's tag becomes
                // unchecked again.
                setAllUser();
            }
        });
        // Shows the members passed in, or the empty state, before the candidate list arrives.
        setSelectUser();
    }


    @OnClick({R.id.tvSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                if (selectUserList == null) {
                    selectUserList = new ArrayList<>();
                }
                Intent intent = new Intent();
                // The selection goes back under the BUNDLE key, as an empty list rather than null
                // when nothing is chosen.
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectUserList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("schoolClassId", group.getId());
        // For a new sub-group, 0L is sent as classGroupId, so the parameter is still a long value.
        params.put("classGroupId", subGroup != null ? subGroup.getId() : 0L);
        httpClient.post("/group/GetSchoolClassNoGroupStudent", params, new HttpBaseHandler<List<User>>(this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<User>>>() {});
            }

            @Override
            public void onSuccess(List<User> data, Header[] headers) {
                super.onSuccess(data, headers);
                // The list is refilled in place rather than reassigned, so allUserList never
                // becomes null.
                allUserList.clear();
                allUserList.addAll(data);
                setAllUser();
            }
        });
    }

    /**
     * Rebuilds the candidate tags, then checks every candidate whose id is in the selection.
     * Example: candidates [A, B, C] with B selected gives items {1}, so only the second tag is
     * checked.
     */
    private void setAllUser(){
        allUserTagAdapter.clearData();
        List<Integer> selectItem = new ArrayList<>();
        if (allUserList != null) {
            List<String> nameList = new ArrayList<>();
            for (int i=0; i<allUserList.size(); i++) {
                User user = allUserList.get(i);
                if (isSelected(user)) {
                    selectItem.add(i);
                }
                nameList.add(user.getName());
            }
            allUserTagAdapter.addTags(nameList);
            int[] items = new int[selectItem.size()];
            for (int i=0; i<selectItem.size(); i++) {
                items[i] = selectItem.get(i);
            }
            allUserTagAdapter.setSelectedPositions(items);
        }
        // When there are no candidates, the empty-data state is shown instead of the tags.
        if (allUserList == null || allUserList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflAll.showContent();
        }
    }

    /**
     * Linear scan comparing ids. It returns false for a null or empty selection.
     */
    private boolean isSelected(User entity) {
        if (selectUserList == null || selectUserList.size() == 0) {
            return false;
        }
        for (User user : selectUserList) {
            if (user.getId() == entity.getId()){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the index of the first selected user with the same id, or -1 when there is none. The
     * tag listener relies on -1 to decide whether to add or remove.
     */
    private int getPosition(User entity) {
        if (selectUserList == null || selectUserList.size() == 0) {
            return -1;
        }
        for (int i=0; i<selectUserList.size(); i++) {
            User user = selectUserList.get(i);
            if (user.getId() == entity.getId()){
                return i;
            }
        }
        return -1;
    }

    /**
     * Linear membership test. A null list counts as "not checked".
     */
    private boolean isSelectedPosition(int position, List<Integer> selectedList) {
        if (selectedList == null) {
            return false;
        }
        for (int index : selectedList) {
            if (position == index) {
                return true;
            }
        }
        return false;
    }
    /**
     * Redraws the selection tags from selectUserList and switches to the empty state when the list
     * is null or empty.
     */
    private void setSelectUser() {
        selectUserTagAdapter.clearData();
        if (selectUserList != null) {
            List<String> nameList = new ArrayList<>();
            for (int i=0; i<selectUserList.size(); i++) {
                nameList.add(selectUserList.get(i).getName());
            }
            selectUserTagAdapter.addTags(nameList);
        }
        if (selectUserList == null || selectUserList.size() == 0) {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflSelected.showContent();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // addActivity here is paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

}
