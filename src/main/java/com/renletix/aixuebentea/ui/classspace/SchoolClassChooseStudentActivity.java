/*
 * Lets the user pick one student from a school class and returns that student to the calling
 * activity. A caller starts it through actionStart with a Group. initView then reads the group,
 * builds the two tag adapters and posts the group's id to fetch the class's students. The fetched
 * names fill the upper tag layout, and selecting a tag replaces the selection and redraws the
 * lower layout. Save puts the first selected User into the result with RESULT_OK and finishes, and
 * with nothing selected it does nothing.
 */
package com.renletix.aixuebentea.ui.classspace;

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
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolClassChooseStudentActivity extends BaseTitleBarActivity {
    @Bind(R.id.ftlAllUser)
    FlowTagLayout ftlAllUser;
    @Bind(R.id.ftlUser)
    FlowTagLayout ftlUser;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;
    /**
     * Kept in the same order as the tags in allUserTagAdapter, so a tag position indexes straight
     * into this list.
     */
    private List<User> allUserList = new ArrayList<>();
    /**
     * Holds at most one user, because each selection clears it before adding.
     */
    private List<User> selectUserList = new ArrayList<>();
    FlowTagAdapter allUserTagAdapter;
    FlowTagAdapter selectUserTagAdapter;
    /**
     * Set in initView from the intent extra; its id is the schoolClassId sent in the student
     * request.
     */
    private Group group;

    /**
     * The group travels as a Serializable extra and is read back with getSerializableExtra. The
     * context is cast to Activity, so a non-Activity context throws ClassCastException. The chosen
     * User comes back to the caller's onActivityResult under requestCode.
     */
    public static void actionStart(Context context, Group group, int requestCode) {
        Intent intent = new Intent(context, SchoolClassChooseStudentActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.add_class_space_publisher);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_class_choose_student;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        group = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // Adapters are created before the request starts, so the response callback always finds
        // allUserTagAdapter set.
        initAdapter();
        getData();
    }

    private void initAdapter() {
        allUserTagAdapter = new FlowTagAdapter(this);
        // Single-check mode keeps at most one tag checked at a time.
        ftlAllUser.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        ftlAllUser.setAdapter(allUserTagAdapter);
        ftlAllUser.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                if (selectUserList == null) {
                    selectUserList = new ArrayList<>();
                }
                User user = allUserList.get(position);
                // Clearing before adding keeps the selection to one user, which matches
                // single-check mode.
                selectUserList.clear();
                selectUserList.add(user);
                setSelectUser();
            }
        });
        selectUserTagAdapter = new FlowTagAdapter(this);
        // No select listener is attached here, so taps on the lower layout never change
        // selectUserList.
        ftlUser.setAdapter(selectUserTagAdapter);
    }

    @OnClick({R.id.tvSave})
    public void onClick(View v) {
        if (v.getId() == R.id.tvSave) {
            // With an empty selection the tap is ignored and the activity stays open.
            if(selectUserList == null || selectUserList.size() == 0) {
                return;
            }
            Intent intent = new Intent();
            // Only the first user is returned, under the same BUNDLE key that carried the group
            // in.
            intent.putExtra(ConstantsUtil.BUNDLE, selectUserList.get(0));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("schoolClassId", group.getId());
        httpClient.post("/group/GetSchoolClassStudent", params, new HttpBaseHandler<List<User>>(this) {
            @Override
            public BaseResult<List<User>> getBaseResult(String response) {
                // The TypeReference keeps the generic element type for fastjson, so the list holds
                // User objects and not plain JSON maps.
                return JSON.parseObject(response, new TypeReference<BaseResult<List<User>>>() {
                });
            }

            @Override
            public void onSuccess(List<User> result, Header[] headers) {
                super.onSuccess(result, headers);
                // Clearing and then adding keeps the same list object, so positions stay in step
                // with the tags rebuilt by setAllUser.
                allUserList.clear();
                allUserList.addAll(result);
                setAllUser();
            }
        });
    }

    /**
     * Rebuilds the upper tags from user names in list order. An empty list shows the empty_data
     * custom state in place of the content.
     */
    private void setAllUser() {
        allUserTagAdapter.clearData();
        if (allUserList != null) {
            List<String> userList = new ArrayList<>();
            for (int i = 0; i < allUserList.size(); i++) {
                userList.add(allUserList.get(i).getName());
            }
            allUserTagAdapter.addTags(userList);
        }

        if (allUserList == null || allUserList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
        } else {
            sflAll.showContent();
        }
    }

    /**
     * Mirrors setAllUser for the selection. After a pick the list has one name, so the content is
     * shown.
     */
    private void setSelectUser() {
        selectUserTagAdapter.clearData();
        if (selectUserList != null) {
            List<String> userList = new ArrayList<>();
            for (int i = 0; i < selectUserList.size(); i++) {
                userList.add(selectUserList.get(i).getName());
            }
            selectUserTagAdapter.addTags(userList);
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
        // Registers with addActivity on every resume, and onDestroy undoes this with
        // removeActivity.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
