/*
 * Lets the user choose groups for one subject and hands the chosen list back to the calling
 * activity. The caller passes its current selection and a subject code through
 * actionStartForResult, and initView reads them, sets up two tag layouts, then requests every
 * group for that subject from the server. selectGroupList is the shared state: checking or
 * unchecking a tag in the all-groups layout adds or removes a group, tapping a tag in the selected
 * layout removes one, and setSelectGroup and setGroup redraw each layout from it. Save returns the
 * list as the activity result.
 */
package com.renletix.aixuebentea.ui.task;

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
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.CustomStateOptionsUtil;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectGroupActivity extends BaseTitleBarActivity {
    @Bind(R.id.ftlGroup)
    FlowTagLayout ftlGroup;
    @Bind(R.id.ftlAllGroup)
    FlowTagLayout ftlAllGroup;
    @Bind(R.id.sflAll)
    StatefulLayout sflAll;
    @Bind(R.id.sflSelected)
    StatefulLayout sflSelected;
    /**
     * Filled only from the server reply, and its indexes match tag positions in ftlAllGroup.
     */
    private List<Group> allGroupList = new ArrayList<>();
    /**
     * Replaced by the caller's list in initView and may become null there, so readers check for
     * null. Entries are matched to server groups by id, not by object.
     */
    private List<Group> selectGroupList = new ArrayList<>();
    private String subjectCode;
    FlowTagAdapter allGroupTagAdapter;
    FlowTagAdapter selectGroupTagAdapter;

    /**
     * context is cast to Activity, so it must be one. The list is cast to Serializable, so it
     * needs a serializable implementation such as ArrayList.
     */
    public static void actionStartForResult(Context context, List<Group> groupList, String subjectCode, int requestCode) {
        Intent intent = new Intent(context, SelectGroupActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) groupList);
        intent.putExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE, subjectCode);
        Activity app = (Activity) context;
        app.startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.select_group);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        selectGroupList = (List<Group>) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        subjectCode = intent.getStringExtra(ConstantsUtil.BUNDLE_SUBJECT_CODE);
        // Adapters must exist before the request is sent, because the success callback calls
        // setGroup, which uses allGroupTagAdapter.
        initAdapter();
        getData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_group;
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

    private void initAdapter() {
        allGroupTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        // multi-select mode
        ftlAllGroup.setTagCheckedMode(2);
        ftlAllGroup.setAdapter(allGroupTagAdapter);
        ftlAllGroup.setOnTagSelectListener(new FlowTagLayout.OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                if (selectGroupList == null) {
                    selectGroupList = new ArrayList<>();
                }
                Group group = allGroupList.get(position);
                // Index in the selection with the same id, or -1, so a server group matches a
                // caller-supplied group that is a different object.
                int selectPosition = getPosition(group);
                // Example: tapping the tag at position 2 with selectedList [0, 2] adds group 2 if
                // missing; if position 2 is absent from the list, group 2 is removed if present.
                if (isSelectedPosition(position, selectedList)) {
                    if (selectPosition == -1) {
                        selectGroupList.add(group);
                    }
                } else {
                    if (selectPosition != -1) {
                        selectGroupList.remove(selectPosition);
                    }
                }
                setSelectGroup();
            }
        });
        selectGroupTagAdapter = new FlowTagAdapter(this, PhoneUtil.getWidth(this));
        ftlGroup.setAdapter(selectGroupTagAdapter);
        ftlGroup.setOnTagClickListener(new FlowTagLayout.OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                // Tag positions here equal indexes into selectGroupList, because setSelectGroup
                // builds the tags in list order. setGroup then redraws the checked marks in the
                // all-groups layout.
                selectGroupList.remove(position);
                setSelectGroup();
                setGroup();
            }
        });
        // Shows the caller's selection, or the empty state, before the server replies.
        setSelectGroup();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("subjectCode", subjectCode);
        httpClient.post("/Group/GetGroup", params, new HttpBaseHandler<List<Group>>(this) {

            @Override
            public BaseResult<List<Group>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<Group>>>() {
                });
            }

            @Override
            public void onSuccess(List<Group> response, Header[] headers) {
                // Replaces the old contents rather than appending, so a repeated request does not
                // duplicate tags.
                allGroupList.clear();
                allGroupList.addAll(response);
                setGroup();
            }
        });
    }

    private void setSelectGroup() {
        // The adapter is cleared and refilled on every change, keeping tag positions in step with
        // list indexes.
        selectGroupTagAdapter.clearData();
        if (selectGroupList != null) {
            List<String> groupNameList = new ArrayList<>();
            for (Group group : selectGroupList) {
                groupNameList.add(group.getName());
            }
            selectGroupTagAdapter.addTags(groupNameList);
        }
        if (selectGroupList == null || selectGroupList.size() == 0) {
            sflSelected.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            return;
        }
        sflSelected.showContent();
    }

    private void setGroup() {
        allGroupTagAdapter.clearData();
        // Example: server groups [A, B, C] with C selected gives [2], so only C's tag is drawn
        // checked.
        List<Integer> selectPositionList = new ArrayList<>();
        if (allGroupList != null) {
            List<String> groupNameList = new ArrayList<>();
            for (int i = 0; i < allGroupList.size(); i++) {
                Group group = allGroupList.get(i);
                if (getPosition(group) != -1) {
                    selectPositionList.add(i);
                }
                // Label shows the name followed by the student count in parentheses.
                groupNameList.add(group.getName() + "(" + group.getStudentCount() + "人)");
            }
            allGroupTagAdapter.addTags(groupNameList);
            int[] position = new int[selectPositionList.size()];
            for (int i = 0; i < selectPositionList.size(); i++) {
                position[i] = selectPositionList.get(i);
            }
            // Re-applies checked states lost by clearData and addTags.
            allGroupTagAdapter.setSelectedPositions(position);
        }
        if (allGroupList == null || allGroupList.size() == 0) {
            sflAll.showCustom(CustomStateOptionsUtil.get(this, R.string.empty_data));
            return;
        }
        sflAll.showContent();
    }

    @OnClick(R.id.tvSave)
    public void onClick(View view) {
        if (view.getId() == R.id.tvSave) {
            // The caller always receives a list, empty rather than null.
            if (selectGroupList == null) {
                selectGroupList = new ArrayList<>();
            }
            Intent intent = new Intent();
            intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) selectGroupList);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private int getPosition(Group group) {
        // -1 means not selected; callers use it to decide add, remove or check.
        if (selectGroupList == null || selectGroupList.size() == 0) {
            return -1;
        }
        for (int i = 0; i < selectGroupList.size(); i++) {
            if (selectGroupList.get(i).getId() == group.getId()) {
                return i;
            }
        }
        return -1;
    }

    private boolean isSelectedPosition(int position, List<Integer> selectedList) {
        // A null selection list counts as nothing selected.
        if (selectedList == null) {
            return false;
        }
        for (int selected : selectedList) {
            if (position == selected) {
                return true;
            }
        }
        return false;
    }
}
