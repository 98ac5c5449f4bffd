/*
 * Lets the user pick at most one leader from a list of users and returns the choice to the caller.
 * The caller passes all candidates and an optional current pick; the top flow layout shows every
 * candidate in single-check mode, the bottom one shows the current pick, and both are rebuilt from
 * selectUserList after each change. Tapping a top tag sets or clears the pick, tapping a bottom
 * tag removes it, and Save returns selectUserList with RESULT_OK.
 */
package com.renletix.aixuebentea.ui.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectGroupLeaderActivity extends BaseTitleBarActivity {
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
    private List<User> allUserList = new ArrayList<>();
    private List<User> selectUserList = new ArrayList<>();

    /**
     * context must be an Activity, since it is cast for startActivityForResult; allUserList must
     * be a Serializable list, and selectUser may be null.
     */
    public static void actionStart(Context context, List<User> allUserList, User selectUser, int requestCode) {
        Intent intent = new Intent(context, SelectGroupLeaderActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) allUserList);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, selectUser);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.add_sub_group_leader);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_sub_group_leader;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        allUserList = (List<User>) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        User selectUser = (User) intent.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        // Seeds the pick before initAdapter so setAllUser pre-checks the matching top tag.
        if (selectUser != null) {
            selectUserList.clear();
            selectUserList.add(selectUser);
        }
        initAdapter();
    }

    private void initAdapter() {
        allUserTagAdapter = new FlowTagAdapter(this);
        ftlAllUser.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        ftlAllUser.setAdapter(allUserTagAdapter);
        ftlAllUser.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                // The pick is replaced, never added to: it becomes this user only if the tapped
                // position is in selectedList, otherwise it ends up empty.
                if (selectUserList == null) {
                    selectUserList = new ArrayList<>();
                }
                selectUserList.clear();
                User user = allUserList.get(position);
                if (isSelectedPosition(position, selectedList)) {
                    selectUserList.add(user);
                }
                setSelectUser();
            }
        });
        setAllUser();

        selectUserTagAdapter = new FlowTagAdapter(this);
        ftlUser.setAdapter(selectUserTagAdapter);
        ftlUser.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                User user = selectUserList.get(position);
                // Removing by position works because the bottom tags are built in selectUserList
                // order; setAllUser then clears the matching check on top.
                selectUserList.remove(position);
                setSelectUser();
                setAllUser();
            }
        });
        setSelectUser();
    }

    @OnClick(R.id.tvSave)
    public void onClick(View view) {
        // Returns the list even when empty, so the caller gets an empty list rather than null when
        // no leader is picked.
        if (view.getId() == R.id.tvSave) {
            if (selectUserList == null) {
                selectUserList = new ArrayList<>();
            }
            Intent intent = new Intent();
            intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectUserList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Rebuilds every tag and re-checks the positions whose user matches the pick. Example:
     * candidates A (id 5) and B (id 8) with B picked give tags A, B and checked positions [1].
     */
    private void setAllUser() {
        allUserTagAdapter.clearData();
        List<Integer> selectPositionList = new ArrayList<>();
        if (allUserList != null) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < allUserList.size(); i++) {
                User user = allUserList.get(i);
                if (isSelected(user)) {
                    selectPositionList.add(i);
                }
                items.add(user.getName());
            }
            allUserTagAdapter.addTags(items);

            int[] selectedPositions = new int[selectPositionList.size()];
            for (int i = 0; i < selectPositionList.size(); i++) {
                selectedPositions[i] = selectPositionList.get(i);
            }
            allUserTagAdapter.setSelectedPositions(selectedPositions);
        }
        // A null or empty candidate list shows the empty-data state instead of tags.
        if (allUserList == null || allUserList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflAll.showContent();
        }
    }

    private boolean isSelected(User user) {
        if (selectUserList == null || selectUserList.size() == 0) {
            return false;
        }
        for (User selectUser : selectUserList) {
            // Matches by id, so a picked user that arrived as a separate extra still counts
            // although it is a different object from the list entry.
            if (selectUser.getId() == user.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null list means nothing is checked.
     */
    private boolean isSelectedPosition(int position, List<Integer> selectedList) {
        if (selectedList == null) {
            return false;
        }
        for (Integer selectedPosition : selectedList) {
            if (position == selectedPosition) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tags follow selectUserList order, which the bottom click handler relies on to remove by
     * position.
     */
    private void setSelectUser() {
        selectUserTagAdapter.clearData();
        if (selectUserList != null) {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < selectUserList.size(); i++) {
                items.add(selectUserList.get(i).getName());
            }
            selectUserTagAdapter.addTags(items);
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
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
