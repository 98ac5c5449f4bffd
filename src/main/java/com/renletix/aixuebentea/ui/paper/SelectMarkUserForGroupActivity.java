/*
 * Lets the user build a list of users group by group and hands it back to the caller. The caller
 * passes the groups, the current selection and a school-class flag through actionStartForResult.
 * initView reads these and renders two tag rows: group names and the names of selected users.
 * Tapping a group fetches its members and opens a SelectUserDialog seeded with the selection. The
 * dialog reports back through onSelectUser, and tapping a selected tag removes that user. Save
 * returns the selection with RESULT_OK. The one selectUserList object is shared by the tag row,
 * the dialog and the result.
 */
package com.renletix.aixuebentea.ui.paper;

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
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectMarkUserForGroupActivity extends BaseTitleBarActivity implements SelectUserDialog.OnSelectUserListener {

    /**
     * Holds group names in allGroupList order, so a tapped tag's position is also that group's
     * index in the list.
     */
    FlowTagAdapter allGroupTagAdapter;
    @Bind(R.id.ftlAllGroup)
    FlowTagLayout ftlAllGroup;
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;
    /**
     * Holds user names in selectUserList order, which is what lets a tag tap remove the user at
     * the same position.
     */
    FlowTagAdapter selectUserTagAdapter;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;
    /**
     * Replaced in initView by the caller's list, which is not defaulted and may be null; setGroup
     * shows the empty state in that case.
     */
    private List<Group> allGroupList = new ArrayList<>();
    /**
     * onSelectUser changes this list in place with clear and addAll rather than assigning a new
     * one, so the object handed to the dialog stays the one shown and returned.
     */
    private List<User> selectUserList = new ArrayList<>();
    /**
     * Created on the first successful member fetch and reused for every later group tap.
     */
    private SelectUserDialog selectUserDialog;
    /**
     * Chooses which endpoint getUser calls for a group's members.
     */
    private boolean isSchoolClassPaper = false;

    /**
     * context is cast to Activity, so calling this from any other Context throws
     * ClassCastException. Both lists are cast to Serializable for the extras, which works for
     * ArrayList. The result comes back to the caller's onActivityResult under requestCode.
     */
    public static void actionStartForResult(Context context, List<Group> allGroupList, List<User> selectUserList, boolean isSchoolClassPaper, int requestCode) {
        Intent intent = new Intent(context, SelectMarkUserForGroupActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectUserList);
        intent.putExtra(ConstantsUtil.BUNDLE_GROUP, (Serializable) allGroupList);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_SCHOOL_CLASS_PAPER, isSchoolClassPaper);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.add_paper_markuser_right);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra starts an empty selection, which the group dialog needs.
        selectUserList = (List<User>) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        if (selectUserList == null) {
            selectUserList = new ArrayList<>();
        }
        // Unlike the selection, the group extra gets no default, so allGroupList can be null here.
        allGroupList = (List<Group>) intent.getSerializableExtra(ConstantsUtil.BUNDLE_GROUP);
        isSchoolClassPaper = intent.getBooleanExtra(ConstantsUtil.BUNDLE_IS_SCHOOL_CLASS_PAPER, false);
        // Must come after the extras are read, because initAdapter renders both lists at once.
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
        // Paired with the addActivity call made in onResume.
        removeActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_mark_user;
    }

    private void initAdapter() {
        allGroupTagAdapter = new FlowTagAdapter(this);
        ftlAllGroup.setAdapter(allGroupTagAdapter);
        ftlAllGroup.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // The position indexes allGroupList directly, which holds because setGroup adds
                // one tag per group in list order.
                getUser(allGroupList.get(position).getId());
            }
        });
        setGroup();
        selectUserTagAdapter = new FlowTagAdapter(this);
        ftlUser.setAdapter(selectUserTagAdapter);
        ftlUser.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Removing by position and then re-rendering keeps tags and list aligned. For
                // example, with a selection of A, B, C, tapping tag 1 removes B and the row
                // becomes A, C.
                selectUserList.remove(position);
                setSelectUser();
            }
        });
        setSelectUser();
    }

    private void setGroup() {
        // Clearing first makes the method safe to call again without appending a second copy of
        // every tag.
        allGroupTagAdapter.clearData();
        if (allGroupList != null) {
            List<String> nameList = new ArrayList<>();
            for (int i = 0; i < allGroupList.size(); i++) {
                nameList.add(allGroupList.get(i).getName());
            }
            allGroupTagAdapter.addTags(nameList);
        }
        // Null and empty are treated the same: the custom empty-data state replaces the tag row.
        if (allGroupList == null || allGroupList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflAll.showContent();
        }

    }

    private void setSelectUser() {
        // Rebuilt from scratch on each change, so it reflects additions from the dialog and
        // removals by tap alike.
        selectUserTagAdapter.clearData();
        if (selectUserList != null) {
            List<String> nameList = new ArrayList<>();
            for (User user : selectUserList) {
                nameList.add(user.getName());
            }
            selectUserTagAdapter.addTags(nameList);
        }
        // When the last user is removed, this switches the selected area to the empty-data state.
        if (selectUserList == null || selectUserList.size() == 0) {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflSelected.showContent();
        }
    }


    @OnClick(R.id.tvSave)
    public void onClick(View view) {
        if (view.getId() == R.id.tvSave) {
            // Guarantees the caller always receives a list in the result extra, an empty one when
            // nothing was chosen.
            if (selectUserList == null) {
                selectUserList = new ArrayList<>();
            }
            Intent intent = new Intent();
            intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectUserList);
            // The result must be set before finish so it is delivered to the caller's
            // onActivityResult.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void getUser(final long groupId) {
        RequestParams requestParams = new RequestParams();
        // The same id parameter is sent to either endpoint; only the path changes below.
        requestParams.put("id", groupId);
        // school class papers load the students of a school class instead of a group
        String url = "/group/GetStu";
        if (isSchoolClassPaper) {
            url = "/paper/GetSchoolClassStu";
        }
        // The handler is bound to this activity, and the callbacks below run after the response
        // arrives.
        httpClient.get(url, requestParams, new HttpBaseHandler<List<User>>(this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String content) {
                // The anonymous TypeReference keeps the full generic type, so fastjson builds User
                // objects inside the result instead of plain maps.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<User>>>() {
                });
            }

            @Override
            public void onSuccess(List<User> list, Header[] headers) {
                super.onSuccess(list, headers);

                // On later taps, setData swaps in the new group id and members and gives the
                // current selection again, instead of building a second dialog.
                if (selectUserDialog == null) {
                    selectUserDialog = new SelectUserDialog(SelectMarkUserForGroupActivity.this, groupId, list, selectUserList, SelectMarkUserForGroupActivity.this);
                } else {
                    selectUserDialog.setData(groupId, list, selectUserList);
                }
                selectUserDialog.show();


            }
        });
    }

    @Override
    public void onSelectUser(List<User> users) {
        selectUserList.clear();
        selectUserList.addAll(users);
        setSelectUser();
    }
}
