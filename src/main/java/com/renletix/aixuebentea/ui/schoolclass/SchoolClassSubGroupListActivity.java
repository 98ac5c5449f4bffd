/*
 * Shows the sub-groups of one group in a list loaded from the server by that group's id.
 * actionStart passes the group in as a serializable intent extra, and initView reads it before it
 * builds the adapter and fetches data. Adding or editing opens the edit screen for a result. An OK
 * result, like a successful delete, runs getData again. getData refills the shared subGroupList,
 * refreshes the adapter and switches the stateful layout between its empty and content views.
 */
package com.renletix.aixuebentea.ui.schoolclass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.schoolclass.SchoolClassSubGroupListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SchoolClassSubGroupListActivity extends BaseTitleBarActivity {
    /**
     * Both request codes go to the edit screen, and onActivityResult handles both the same way by
     * reloading the list.
     */
    public static final int REQ_EDIT = 2;
    public static final int REQ_ADD = 3;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private Group group;
    /**
     * This list is given to the adapter when the adapter is created. After that it is only cleared
     * and refilled, never reassigned, before notifyDataSetChanged is called.
     */
    private List<SubGroup> subGroupList = new ArrayList<>();
    private SchoolClassSubGroupListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_class_sub_group_list;
    }

    public static void actionStart(Context context, Group group) {
        Intent intent = new Intent(context, SchoolClassSubGroupListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        return group.getName() + " - " + getString(R.string.group_sub_group);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The add action replaces the default title-bar actions only for groups that are not
        // school classes. School-class groups keep whatever super.initTitleBar set up.
        if (!group.isSchoolClass()) {
            mTitleBar.removeAllActions();
            mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.add_new_sub_group)) {
                @Override
                public void performAction(View view) {
                    SchoolClassSubGroupEditActivity.actionStartForResult(SchoolClassSubGroupListActivity.this, group, REQ_ADD);
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This must run before initListView and getData, because both of them use group.
        group = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initListView();
        getData();
    }

    private void initListView() {
        adapter = new SchoolClassSubGroupListAdapter(this, subGroupList, group);
        listview.setAdapter(adapter);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The group's id is sent under the name schoolClassId.
        params.put("schoolClassId", group.getId());
        httpClient.post("/group/GetSchoolClassSubGroupList", params, new HttpBaseHandler<List<SubGroup>>(this) {
            @Override
            public BaseResult<List<SubGroup>> getBaseResult(String content) {
                // The anonymous TypeReference subclass keeps the full generic type, so fastjson
                // can build a BaseResult that holds a List of SubGroup.
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SubGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<SubGroup> data, Header[] headers) {
                // Clearing first means a refresh after an add, edit or delete replaces the rows
                // instead of appending duplicates.
                subGroupList.clear();
                subGroupList.addAll(data);
                adapter.notifyDataSetChanged();
                // An empty response shows the stateful layout's empty view; any sub-groups show
                // the list.
                if (subGroupList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }

    /**
     * position is not used. The edit screen receives the parent group and the sub-group to edit,
     * and REQ_EDIT routes its OK result to a reload.
     */
    public void toEdit(SubGroup subGroup, int position) {
        SchoolClassSubGroupEditActivity.actionStartForResult(this, group, subGroup, REQ_EDIT);
    }

    /**
     * Deletes by the sub-group's id, sent as classGroupId. position is unused because the whole
     * list is fetched again instead of being edited locally.
     */
    public void delete(SubGroup subGroup, int position) {
        RequestParams params = new RequestParams();
        params.put("classGroupId", subGroup.getId());
        httpClient.post("/group/DeleteSchoolSubGroup", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String response, Header[] headers) {
                // The base handler runs first, and then the list is reloaded from the server so
                // the removed row disappears.
                super.onSuccess(response, headers);
                SchoolClassSubGroupListActivity.this.getData();
            }
        });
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
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK causes a reload, so a cancelled add or edit leaves the list as it is. For
        // example, returning from add with RESULT_OK and request code 3 matches REQ_ADD and calls
        // getData.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_EDIT:
                case REQ_ADD:
                    getData();
                    break;
                default:
                    break;
            }
        }
    }
}
