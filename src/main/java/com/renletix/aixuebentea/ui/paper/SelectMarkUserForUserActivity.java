/*
 * Lets the user pick users directly from a full list passed in by the caller, with no network
 * call. Every user is a tag in ftlAllGroup in multi-check mode, and tags already in the incoming
 * selection start checked. Any change of checks rebuilds selectUserList from all checked indexes
 * and redraws the chosen names in ftlGroup. Save returns that list with RESULT_OK.
 */
package com.renletix.aixuebentea.ui.paper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectMarkUserForUserActivity extends BaseTitleBarActivity {
    /**
     * Its tag positions match allUserList indexes, which the selection listener relies on when it
     * maps checked indexes back to users.
     */
    FlowTagAdapter allUserTagAdapter;
    @Bind(R.id.ftlGroup)
    FlowTagLayout ftlGroup;
    @Bind(R.id.ftlAllGroup)
    FlowTagLayout ftlAllGroup;
    FlowTagAdapter selectUserTagAdapter;
    /**
     * Replaced in initView by the caller's list, which is not defaulted and may be null.
     */
    private List<User> allUserList = new ArrayList<>();
    private List<User> selectUserList = new ArrayList<>();

    /**
     * context must be an Activity because of the cast below; the result arrives in the caller's
     * onActivityResult under requestCode.
     */
    public static void actionStartForResult(Context context, List<User> allUserList, List<User> selectUserList, int requestCode) {
        Intent intent = new Intent(context, SelectMarkUserForUserActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectUserList);
        intent.putExtra(ConstantsUtil.BUNDLE_USER, (Serializable) allUserList);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.add_paper_markuser_right);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        selectUserList = (List<User>) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        if (selectUserList == null) {
            selectUserList = new ArrayList<>();
        }
        // The full user list gets no default, so it may be null after this line.
        allUserList = (List<User>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_USER);
        initAdapter();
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_group;
    }

    private void initAdapter() {
        allUserTagAdapter = new FlowTagAdapter(this);
        // Multi-check mode lets several tags stay checked at once, which getSelectedIndexs then
        // reports together.
        ftlAllGroup.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        ftlAllGroup.setAdapter(allUserTagAdapter);
        ftlAllGroup.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                if (selectUserList == null) {
                    selectUserList = new ArrayList<>();
                }
                // The selection is rebuilt from every checked index, not toggled for the tapped
                // one. For example, with tags 0 and 2 checked it becomes allUserList[0] and
                // allUserList[2]. Incoming users that are not in allUserList are dropped at the
                // first change.
                selectUserList.clear();
                List<Integer> list = ftlAllGroup.getSelectedIndexs();
                for (int index : list) {
                    selectUserList.add(allUserList.get(index));
                }


                setSelectUser();
            }
        });
        // setUser runs before selectUserTagAdapter exists, because it only touches
        // allUserTagAdapter. setSelectUser then draws the initial selection.
        setUser();
        selectUserTagAdapter = new FlowTagAdapter(this);
        ftlGroup.setAdapter(selectUserTagAdapter);
        setSelectUser();
    }

    /**
     * Matches users by id, not by object identity, because the selection arrived as a separate
     * deserialized list. For example, with all users ids 5 and 7 and a selection holding id 7,
     * selectedList becomes [1].
     */
    private void setUser() {
        allUserTagAdapter.clearData();
        Log.e("alluserlist",""+(allUserList == null ? null : allUserList.size()));
        if (allUserList != null) {
            List<String> nameList = new ArrayList<>();
            List<Integer> selectedList = new ArrayList<>();
            for (int i = 0; i < allUserList.size(); i++) {
                final User user = allUserList.get(i);
                // pre-select users that are already chosen
                for (User selectUser : selectUserList) {
                    if (selectUser.getId() == user.getId()) {
                        selectedList.add(i);
                        // Stops at the first match so each index is added at most once, even if
                        // the selection repeats an id.
                        break;
                    }
                }
                nameList.add(user.getName());
            }
            allUserTagAdapter.addTags(nameList);
            allUserTagAdapter.setSelectedPositions(selectedList);
        }

    }

    /**
     * Unlike the other pickers, this shows no empty state; an empty selection just leaves the row
     * blank.
     */
    private void setSelectUser() {
        selectUserTagAdapter.clearData();
        if (selectUserList != null) {
            List<String> nameList = new ArrayList<>();
            for (User user : selectUserList) {
                nameList.add(user.getName());
            }
            selectUserTagAdapter.addTags(nameList);
        }
    }


    @OnClick(R.id.tvSave)
    public void onClick(View view) {
        if (view.getId() == R.id.tvSave) {
            // Guarantees the result extra is a list even if nothing was ever chosen.
            if (selectUserList == null) {
                selectUserList = new ArrayList<>();
            }
            Intent intent = new Intent();
            intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectUserList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
