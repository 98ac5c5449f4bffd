/*
 * Lets the user pick one student of a school class from a set of name tags and returns that
 * student to the caller. One boolean flag, passed in by actionStart, switches both the page title
 * and the state value sent to /group/GetSchoolClassStudent. initView reads the Group and the flag
 * from the intent, builds both tag adapters and then sends the request. The reply fills
 * allUserList and the upper tag layout. Tapping a tag makes that user the only entry of
 * selectUserList and redraws the lower layout. Save returns that user with RESULT_OK and does
 * nothing until someone has been chosen.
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

import java.util.ArrayList;
import java.util.List;

public class SchoolClassChooseStudentLeaderActivity extends BaseTitleBarActivity {
    @Bind(R.id.ftlAllUser)
    FlowTagLayout ftlAllUser;
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;
    /**
     * Read from the launching intent in initView; getData takes the class ID from it.
     */
    private Group group;
    private SubGroup subGroup;
    private List<User> allUserList = new ArrayList<>();
    /**
     * Holds at most one user, because the select listener clears it before every add; save returns
     * its first entry.
     */
    private List<User> selectUserList = new ArrayList<>();
    FlowTagAdapter allUserTagAdapter;
    FlowTagAdapter selectUserTagAdapter;
    /**
     * Comes from the BUNDLE_SET_MASTER extra and defaults to false when the extra is missing. When
     * true, it selects the add_student_master title and state 2; otherwise the add_student_leader
     * title and state 1.
     */
    private boolean setMaster = false;

    @Override
    protected String getPageTitle() {
        return getString(setMaster? R.string.add_student_master : R.string.add_student_leader);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        group = (Group)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        setMaster = intent.getBooleanExtra(ConstantsUtil.BUNDLE_SET_MASTER, false);
        // initAdapter has to run before getData, because the response handler fills
        // allUserTagAdapter.
        initAdapter();
        getData();
    }

    private void initAdapter() {
        allUserTagAdapter = new FlowTagAdapter(this);
        ftlAllUser.setTagCheckedMode(1);
        ftlAllUser.setAdapter(allUserTagAdapter);
        ftlAllUser.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                if(selectUserList == null) {
                    selectUserList = new ArrayList<>();
                }
                // position is used directly as an index into allUserList. This works because
                // setAllUser adds one tag per user in list order.
                User user = allUserList.get(position);
                selectUserList.clear();
                selectUserList.add(user);
                setSelectUser();
            }
        });

        // The lower layout gets no select listener; its tags only show the current choice.
        selectUserTagAdapter = new FlowTagAdapter(this);
        ftlUser.setAdapter(selectUserTagAdapter);
    }

    @OnClick({R.id.tvSave})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSave:
                // With no choice yet, tapping save leaves the screen open and sets no result.
                if(selectUserList == null || selectUserList.size() == 0) {
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, selectUserList.get(0));
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("schoolClassId", group.getId());
        // For example, actionStart(context, group, true, code) leads to state 2 here, and false
        // leads to state 1.
        params.put("state", setMaster ? 2 : 1);
        httpClient.post("/group/GetSchoolClassStudent", params, new HttpBaseHandler<List<User>>(this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String data) {
                // The anonymous TypeReference keeps the nested generic type, so fastjson builds a
                // BaseResult holding a List of User.
                return JSON.parseObject(data, new TypeReference<BaseResult<List<User>>>() {});
            }

            @Override
            public void onSuccess(List<User> result, Header[] headers) {
                super.onSuccess(result, headers);
                // Clearing before addAll makes a repeated response replace the list instead of
                // appending to it.
                allUserList.clear();
                allUserList.addAll(result);
                setAllUser();
            }
        });
    }

    /**
     * Rebuilds the upper tags from user names in allUserList order, keeping tag positions equal to
     * list indexes. An empty list shows the custom empty_data state.
     */
    private void setAllUser() {
        allUserTagAdapter.clearData();
        if (allUserList != null) {
            List<String> tagList = new ArrayList<>();
            for (int i = 0; i < allUserList.size(); i ++) {
                tagList.add(allUserList.get(i).getName());
            }
            allUserTagAdapter.addTags(tagList);
        }
        if(allUserList != null && allUserList.size() !=0 ) {
            sflAll.showContent();
        } else {
            sflAll.showCustom(CustomStateOptionsUtil.get(this,R.string.empty_data));
        }
    }

    /**
     * Redraws the lower tags from selectUserList, which gives one tag after a pick. It shows the
     * empty_data state while nothing is selected.
     */
    private void setSelectUser() {
        selectUserTagAdapter.clearData();
        if (selectUserList != null) {
            List<String> tagList = new ArrayList<>();
            for (int i = 0; i < selectUserList.size(); i ++) {
                tagList.add(selectUserList.get(i).getName());
            }
            selectUserTagAdapter.addTags(tagList);
        }
        if(selectUserList != null && selectUserList.size() != 0) {
            sflSelected.showContent();
        } else {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this,R.string.empty_data));
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_school_class_sub_group_add_student;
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

    /**
     * Casts context to Activity, so callers must pass an Activity. The chosen User comes back
     * under ConstantsUtil.BUNDLE in the caller's onActivityResult for requestCode.
     */
    public static void actionStart(Context context, Group item, boolean setMaster, int requestCode) {
        Intent intent = new Intent(context, SchoolClassChooseStudentLeaderActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, item);
        intent.putExtra(ConstantsUtil.BUNDLE_SET_MASTER, setMaster);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }
}
