/*
 * Lets a teacher pick students to add to a group and returns the picks to the calling screen. The
 * target group arrives as an intent extra and is used by every request. On start, the other
 * non-empty groups are loaded into groupList for a picker. A search by name/code and/or a chosen
 * source group fills allUserList, shown as multi-select tags. Checking or unchecking a tag updates
 * selectUserList, matched by user id, which a second tag layout mirrors. Tapping a tag there
 * removes it, and save returns selectUserList as the result.
 */
package com.renletix.aixuebentea.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupAddStudentActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvGroup)
    SuperTextView stvGroup;
    @Bind(R.id.etKey)
    EditText etKey;
    @Bind(R.id.ftlAllUser)
    FlowTagLayout ftlAllUser;
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;

    private Group group;
    private Group selectGroup;
    FlowTagAdapter allUserTagAdapter;
    FlowTagAdapter selectUserTagAdapter;
    private List<User> allUserList = new ArrayList();
    private List<User> selectUserList = new ArrayList<>();
    private List<Group> groupList = new ArrayList<>();

    /**
     * The context is cast to Activity, so it must be one. The chosen students come back to that
     * activity's onActivityResult under requestCode.
     */
    public static void actionStart(Context context, Group group, int requestCode) {
        Intent intent = new Intent(context, GroupAddStudentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        // Needs group to be non-null, because it dereferences it.
        return group.getName()+ " - " + getString(R.string.group_add_student);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_add_student;
    }

    @Override
    protected void initView(Bundle extras) {
        // group is read first because getGroup and getData both send group.getId().
        group = (Group)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initGroup();
        initAdapter();
        getGroup();
    }

    private void initGroup() {
        // The right icon acts as a toggle. With a group chosen, tapping clears it, empties the
        // candidate list and redraws it, but keeps already selected students. With no group, it
        // opens the picker through the stvGroup case of onClick.
        stvGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                if(selectGroup != null) {
                    selectGroup = null;
                    stvGroup.setRightString(getString(R.string.not_set));
                    stvGroup.setRightIcon(R.drawable.add);
                    allUserList.clear();
                    setAllUser();
                }else {
                    stvGroup.performClick();
                }
            }
        });
    }

    private void initAdapter() {
        allUserTagAdapter = new FlowTagAdapter(this);
        // In multi mode the listener gets the full list of checked positions after each tap. So
        // the tapped position is checked against it to learn whether it was just checked or
        // unchecked.
        ftlAllUser.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlAllUser.setAdapter(allUserTagAdapter);
        ftlAllUser.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                if(selectUserList == null) {
                    selectUserList = new ArrayList<>();
                }
                User user = allUserList.get(position);
                // For example, checking position 2 whose user is not in selectUserList (temp ==
                // -1) appends that user. Unchecking it later finds its index and removes it. The
                // -1 checks prevent duplicates and bad removals.
                int temp = getPosition(user);
                if(isSelectedPosition(position, selectedList)) {
                    if(temp == -1) {
                        selectUserList.add(user);
                    }
                }else {
                    if(temp != -1) {
                        selectUserList.remove(temp);
                    }
                }
                setSelectUser();
            }
        });

        selectUserTagAdapter = new FlowTagAdapter(this);
        ftlUser.setAdapter(selectUserTagAdapter);
        // Removing a selected student also redraws the candidate tags, so that student's tag there
        // becomes unchecked.
        ftlUser.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                User user = selectUserList.get(position);
                selectUserList.remove(position);
                setSelectUser();
                setAllUser();
            }
        });
    }

    @OnClick({R.id.stvGroup, R.id.imgSearch, R.id.tvSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stvGroup:
                String[] groupNames = new String[groupList.size()];
                // checkedItem stays 0 when no group is chosen, so the first group is preselected.
                // Groups are matched by name, and the last matching index wins.
                int checkedItem = 0;
                for(int i = 0; i < groupList.size(); i++){
                    groupNames[i] = groupList.get(i).getName();
                    if(selectGroup != null) {
                        if(selectGroup.getName().equals(groupList.get(i).getName())) {
                            checkedItem = i;
                        }
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this,
                        getString(R.string.select_group),
                        groupNames,
                        checkedItem,
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Guards against an index past groupList. Picking the group already
                        // chosen, compared by name, returns early and avoids a repeat search.
                        if(which >= groupList.size()) {
                            return;
                        }

                        if(selectGroup != null) {
                            if(selectGroup.getName().equals(groupList.get(which).getName())) {
                                return;
                            }
                        }
                        stvGroup.setRightString(groupList.get(which).getName());
                        stvGroup.setRightIcon(R.drawable.icon_clear);
                        selectGroup = groupList.get(which);
                        // selectGroup is set before getData so the request includes SearchGroupId.
                        getData();
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.imgSearch:
                getData();
                break;
            case R.id.tvSave:
                // Always returns a list, possibly empty, never null.
                if(selectUserList == null) {
                    selectUserList = new ArrayList<>();
                }
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectUserList);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Fills groupList asynchronously. If the picker is opened before the response arrives, it
     * shows no groups.
     */
    private void getGroup() {
        RequestParams params = new RequestParams();
        params.put("groupId", group.getId());
        httpClient.post("/group/GetNotEmptyGroupByTeacherId",
                params, new HttpBaseHandler<List<Group>>(this) {
            @Override
            public BaseResult<List<Group>> getBaseResult(String value) {
                return JSON.parseObject(value, new TypeReference<BaseResult<List<Group>>>(){});
            }

            @Override
            public void onSuccess(List<Group> data, Header[] headers) {
                super.onSuccess(data, headers);
                groupList.clear();
                groupList.addAll(data);
            }
        });
    }

    private void getData() {
        // A search needs a typed key or a chosen group. With neither, a toast asks for a query
        // condition and no request is sent.
        if(StringUtil.isEmpty(etKey.getText().toString()) && selectGroup == null) {
            CommonUtils.showToast("请输入查询条件");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("groupId", group.getId());
        // NameOrCode is always sent, even empty, when only a group is chosen. SearchGroupId is
        // added only when a group is set.
        params.put("NameOrCode", etKey.getText());
        if(selectGroup != null) {
            params.put("SearchGroupId", selectGroup.getId());
        }
        httpClient.post("/group/GetNotAddStudent",
                params,
                new HttpBaseHandler<List<User>>(this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String value) {
                return JSON.parseObject(value, new TypeReference<BaseResult<List<User>>>(){});
            }

            @Override
            public void onSuccess(List<User> data, Header[] headers) {
                super.onSuccess(data, headers);
                // Each search replaces the candidates rather than adding to them. Selections
                // already made are kept in selectUserList.
                allUserList.clear();
                allUserList.addAll(data);
                setAllUser();
            }
        });
    }

    private void setAllUser() {
        // Rebuilds all tags, then re-checks those whose user id is in selectUserList, so
        // selections survive a new search. For example, candidate ids [3,5,9] with selected id 5
        // give the checked positions {1}. An empty list shows the empty-data state instead.
        allUserTagAdapter.clearData();
        List<Integer> list = new ArrayList<>();
        if(allUserList != null) {
            List<String> tagList = new ArrayList<>();
            for(int i = 0; i < allUserList.size(); i++) {
                User user = allUserList.get(i);
                if(isSelected(user)) {
                    list.add(i);
                }
                tagList.add(user.getName());
            }
            allUserTagAdapter.addTags(tagList);
            int[] arr = new int[list.size()];
            for(int i = 0; i < list.size(); i++) {
                arr[i] = list.get(i);
            }
            allUserTagAdapter.setSelectedPositions(arr);
        }
        if(allUserList == null || allUserList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        }else {
            sflAll.showContent();
        }
    }

    /**
     * Linear scan by id. Returns false when nothing is selected.
     */
    private boolean isSelected(User user) {
        if(selectUserList == null || selectUserList.size() == 0) {
            return false;
        }
        for(User temp : selectUserList) {
            if(temp.getId() == user.getId()) {
                return true;
            }
        }
        return false;
    }

    private boolean isSelectedPosition(int position, List<Integer> selectedList) {
        if(selectedList == null) {
            return false;
        }
        for(Integer temp : selectedList) {
            // Compares the tapped position with each checked position. A null list counts as not
            // checked.
            if(position == temp) {
                return true;
            }
        }
        return false;
    }

    /***
     * 学生在已选列表中的位置，未选择时返回-1
     */
    private int getPosition(User user) {
        // Returns the first index whose id matches, or -1, which the tag-select listener relies
        // on.
        if(selectUserList == null || selectUserList.size() == 0) {
            return -1;
        }
        for(int i = 0; i < selectUserList.size(); i++) {
            if(selectUserList.get(i).getId() == user.getId()) {
                return i;
            }
        }
        return -1;
    }

    private void setSelectUser() {
        // Shows selected students in the order they were picked, with no checked state. An empty
        // list switches to the empty-data view.
        selectUserTagAdapter.clearData();
        if(selectUserList != null) {
            List<String> tagList = new ArrayList<>();
            for(int i = 0; i < selectUserList.size(); i++) {
                tagList.add(selectUserList.get(i).getName());
            }
            selectUserTagAdapter.addTags(tagList);
        }
        if(selectUserList == null || selectUserList.size() == 0) {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        }else {
            sflSelected.showContent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the screen with the base class's activity tracking. onDestroy unregisters it.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
