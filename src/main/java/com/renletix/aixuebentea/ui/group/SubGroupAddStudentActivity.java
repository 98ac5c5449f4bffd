/*
 * Lets the user pick the students who belong to a sub-group and returns the picked list to the
 * caller. The caller passes the group, the optional sub-group and the current picks through
 * actionStart. initView reads them, builds two tag layouts and requests the candidate students
 * from the server. The upper layout shows every candidate, with picked ones checked, and the lower
 * one shows only the picks. Both are redrawn from selectUserList, which is matched to candidates
 * by user id, and saving returns that list as the activity result.
 */
package com.renletix.aixuebentea.ui.group;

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

public class SubGroupAddStudentActivity extends BaseTitleBarActivity {
    private Group group;
    private SubGroup subGroup;
    /**
     * Candidates from the server, in the order of the upper tag layout; tag positions index
     * directly into this list.
     */
    private List<User> allUserList = new ArrayList<>();
    /**
     * Current picks, in the order of the lower tag layout. It starts as the caller's list, and
     * additions from the upper layout check getPosition first, so they never add an id that is
     * already present.
     */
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

    /**
     * context must be an Activity or the cast throws, and the result arrives in its
     * onActivityResult under requestCode; selectUserList must be Serializable at runtime
     * (ArrayList is) for the cast below.
     */
    public static void actionStart(Context context, Group group, SubGroup subGroup, List<User> selectUserList, int requestCode){
        Intent intent = new Intent(context,SubGroupAddStudentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE,group);
        intent.putExtra(ConstantsUtil.BUNDLE_SUB_GROUP,subGroup);
        intent.putExtra(ConstantsUtil.BUNDLE_USER,(Serializable)selectUserList);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    @Override
    protected String getPageTitle() {
        // Reads group, which is only set in initView, so it must run after the extras are loaded;
        // a null subGroup puts the new-sub-group text in the middle part.
        return group.getName() + " - " + (subGroup == null ? getString(R.string.add_new_sub_group) : subGroup.getName()) + " - " + getString(R.string.add_sub_group_member);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_group_add_student;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        group = (Group)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        subGroup = (SubGroup)intent.getSerializableExtra(ConstantsUtil.BUNDLE_SUB_GROUP);
        selectUserList = (List<User>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        // A caller that passes no list still gets an empty mutable list, so the listeners and
        // setSelectUser can add to it.
        if(selectUserList == null){
            selectUserList = new ArrayList<>();
        }
        // initAdapter runs before getData, so the lower layout already shows the caller's picks
        // while the candidate request is pending; setAllUser later marks those same users checked
        // above.
        initAdapter();
        getData();
    }

    private void initAdapter(){
        allUserTagAdapter = new FlowTagAdapter(this);
        // multi-select mode
        ftlAllUser.setTagCheckedMode(2);
        ftlAllUser.setAdapter(allUserTagAdapter);
        ftlAllUser.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                if(selectUserList == null){
                    selectUserList = new ArrayList<>();
                }
                // position indexes allUserList and selectedList holds every checked position, so
                // the tapped tag's new state is whether its position is in that list. Example:
                // tapping tag 2 while tags 0 and 2 are checked adds allUserList[2] unless its id
                // is already picked.
                User user = allUserList.get(position);
                int selectedPosition = getPosition(user);
                if(isSelectedPosition(position,selectedList)){
                    if(selectedPosition == -1){
                        selectUserList.add(user);
                    }
                }
                else{
                    if(selectedPosition != -1){
                        // Removes by the index getPosition found by id, so a caller-supplied copy
                        // with the same id is dropped even though it is a different object.
                        selectUserList.remove(selectedPosition);
                    }
                }
                setSelectUser();
            }
        });
        selectUserTagAdapter = new FlowTagAdapter(this);
        ftlUser.setAdapter(selectUserTagAdapter);
        // Tapping a pick in the lower layout removes it, and both layouts are then redrawn so the
        // same user also becomes unchecked above.
        ftlUser.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                User user = selectUserList.get(position);
                selectUserList.remove(position);
                setSelectUser();
                setAllUser();
            }
        });
        setSelectUser();
    }

    @OnClick({R.id.tvSave})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tvSave:
                if(selectUserList == null){
                    selectUserList = new ArrayList<>();
                }
                Intent intent = new Intent();
                // SubGroupEditActivity reads the returned list under this same
                // ConstantsUtil.BUNDLE key.
                intent.putExtra(ConstantsUtil.BUNDLE,(Serializable) selectUserList);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    private void getData(){
        RequestParams params = new RequestParams();
        params.put("groupId",group.getId());
        // A sub-group that has not been saved yet is sent as subGroupId 0.
        params.put("subGroupId",subGroup != null?subGroup.getId():0L);
        httpClient.post("/group/GetNoGroupStudent", params, new HttpBaseHandler<List<User>>(SubGroupAddStudentActivity.this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String responseBody) {
                // The TypeReference spells out the full generic type so fastjson can build User
                // elements; a plain class would lose the list's element type.
                return JSON.parseObject(responseBody, new TypeReference<BaseResult<List<User>>>() {});
            }

            @Override
            public void onSuccess(List<User> result, Header[] headers) {
                super.onSuccess(result, headers);
                // The candidate list is replaced, not appended to, and then the upper layout is
                // rebuilt from it.
                allUserList.clear();
                allUserList.addAll(result);
                setAllUser();
            }
        });
    }

    /**
     * Rebuilds the upper layout from scratch, with one tag per candidate name and checked
     * positions wherever the user id is among the picks. Example: candidates with ids 5, 7 and 9
     * and picks with ids 7 and 12 give checked positions {1}, and id 12 has no tag. An empty
     * candidate list shows the empty-data state.
     */
    private void setAllUser(){
        allUserTagAdapter.clearData();
        List<Integer> selectedPositionList = new ArrayList<>();
        if(allUserList != null) {
            List<String> all = new ArrayList<>();
            for (int i = 0; i < allUserList.size(); i++) {
                User user = allUserList.get(i);
                if(isSelected(user)){
                    selectedPositionList.add(i);
                }
                all.add(user.getName());
            }
            allUserTagAdapter.addTags(all);
            int[] selectedPositionArray = new int[selectedPositionList.size()];
            for (int i = 0; i < selectedPositionList.size(); i++) {
                selectedPositionArray[i] = selectedPositionList.get(i);
            }
            // Positions are applied after addTags, so they index into the tags just added.
            allUserTagAdapter.setSelectedPositions(selectedPositionArray);
        }
        if(allUserList == null || allUserList.size() == 0){
            sflAll.showCustom(CustomStateOptionsUtil.get(this,R.string.empty_data));
        }
        else{
            sflAll.showContent();
        }
    }

    /**
     * Matches by id, not by object identity, because picks may come from the caller's serialized
     * list while candidates come from the server response.
     */
    private boolean isSelected(User user){
        if(selectUserList == null || selectUserList.size() == 0){
            return false;
        }
        for(User item : selectUserList){
            if(item.getId() == user.getId()){
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same id match as isSelected but returns the index in selectUserList, or -1 when the
     * user is absent or the list is empty.
     */
    private int getPosition(User user){
        if(selectUserList == null || selectUserList.size() == 0){
            return -1;
        }
        for(int i = 0;i < selectUserList.size();i++){
            User item = selectUserList.get(i);
            if(item.getId() == user.getId()){
                return i;
            }
        }
        return -1;
    }

    /**
     * A null list counts as nothing checked. item is unboxed for ==, so values are compared: 3 in
     * [1, 3] gives true.
     */
    private boolean isSelectedPosition(int position,List<Integer> selectedPositionList){
        if(selectedPositionList == null){
            return false;
        }
        for(Integer item : selectedPositionList){
            if(position == item){
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds the lower layout in list order and switches to the empty-data state when there are
     * no picks.
     */
    private void setSelectUser(){
        selectUserTagAdapter.clearData();
        if(selectUserList != null) {
            List<String> member = new ArrayList<>();
            for (int i = 0; i < selectUserList.size(); i++) {
                User user = selectUserList.get(i);
                member.add(user.getName());
            }
            selectUserTagAdapter.addTags(member);
        }
        if(selectUserList == null || selectUserList.size() == 0){
            sflSelected.showCustom(CustomStateOptionsUtil.get(this,R.string.empty_data));
        }
        else{
            sflSelected.showContent();
        }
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
}
