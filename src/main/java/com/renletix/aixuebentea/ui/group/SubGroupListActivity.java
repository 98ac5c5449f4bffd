/*
 * Shows the sub-groups of the group passed in the launching intent, loaded from the server and
 * shown in a list with an empty or content state. Each change the screen triggers (deleting a
 * sub-group, creating its chat group, or a successful add or edit result) reloads the whole list
 * rather than patching rows. A broadcast listener registered in initView and removed in onDestroy
 * clears the chat id of any sub-group whose chat group was deleted elsewhere.
 */
package com.renletix.aixuebentea.ui.group;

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
import com.renletix.aixuebentea.adapter.group.SubGroupListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.TimGroupDeleteReceiver;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class SubGroupListActivity extends BaseTitleBarActivity {
    /**
     * Request codes for SubGroupEditActivity; onActivityResult reloads the list for either one,
     * but only on RESULT_OK.
     */
    public static final int REQ_EDIT = 2;
    public static final int REQ_ADD = 3;
    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private Group group;
    /**
     * The adapter is built on this exact list instance, so it is always cleared and refilled in
     * place, never replaced.
     */
    private List<SubGroup> subGroupList = new ArrayList<>();
    private SubGroupListAdapter adapter;
    TimGroupDeleteReceiver timGroupDeleteReceiver;
    /**
     * Puts the group under ConstantsUtil.BUNDLE, the same key initView reads it back from.
     */
    public static void actionStart(Context context, Group group) {
        Intent intent = new Intent(context, SubGroupListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Dereferences group, so it needs initView to have read the intent extra first.
        return group.getName() + " - " + getString(R.string.group_sub_group);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // School-class groups keep the base title bar actions; other groups have them all removed
        // and replaced by a single add action.
        if (!group.isSchoolClass()) {
            mTitleBar.removeAllActions();
            mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.add_new_sub_group)) {
                @Override
                public void performAction(View view) {
                    SubGroupEditActivity.actionStartForResult(SubGroupListActivity.this, group, SubGroupListActivity.REQ_ADD);
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before initListView and getData, since both use group.
        group = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        initListView();
        timGroupDeleteReceiver = TimGroupDeleteReceiver.register(this, new TimGroupDeleteReceiver.OnTimGroupDeleteListener() {
            @Override
            public void onTimGroupDelete(String timGroupId) {
                // An empty id is ignored. Otherwise only the first sub-group with an equal chat id
                // is cleared; the adapter is refreshed even when none matched.
                if(StringUtil.isNotEmpty(timGroupId)){
                    for(SubGroup subGroup:subGroupList){
                        if(StringUtil.isNotEmpty(subGroup.getTimGroupId())
                                && subGroup.getTimGroupId().equals(timGroupId)){
                            subGroup.setTimGroupId("");
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Initial load; later reloads come from delete, chat creation and edit results.
        getData();
    }

    private void initListView() {
        adapter = new SubGroupListAdapter(this, subGroupList, group);
        listview.setAdapter(adapter);
    }

    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("groupId", group.getId());
        // No failure callback is overridden here, so errors go through HttpBaseHandler's own
        // handling and the stateful layout keeps its current state.
        httpClient.post("/group/GetSubGroupList", requestParams, new HttpBaseHandler<List<SubGroup>>(this) {
            @Override
            public BaseResult<List<SubGroup>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<SubGroup>>>() {
                });
            }

            @Override
            public void onSuccess(List<SubGroup> data, Header[] headers) {
                // Replaces the contents with the server's list; zero items shows the empty view,
                // anything else shows the content.
                subGroupList.clear();
                subGroupList.addAll(data);
                adapter.notifyDataSetChanged();
                if (subGroupList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }

    public void toEdit(SubGroup subGroup, int position) {
        // The edit result comes back through onActivityResult under REQ_EDIT.
        SubGroupEditActivity.actionStartForResult(this, group, subGroup, SubGroupListActivity.REQ_EDIT);
    }

    public void delete(SubGroup subGroup, int position) {
        RequestParams requestParams = new RequestParams();
        // Sends the single sub-group's id under the "ids" key.
        requestParams.put("ids", subGroup.getId());
        httpClient.post("/group/deleteSubGroup", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                // Reloads from the server instead of removing the row locally, so the list matches
                // the server after deletion.
                getData();
            }
        });
    }

    public void createSubGroupChat(SubGroup subGroup, int position){
        RequestParams requestParams = new RequestParams();
        requestParams.put("subGroupId", subGroup.getId());
        httpClient.post("/group/CreateSubGroupTimGroup", requestParams, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                super.onSuccess(data, headers);
                // Reloads so the sub-group's new chat group id reaches the adapter.
                getData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_group_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
        // Unregisters the listener so its callback no longer touches this activity's list and
        // adapter after destruction.
        TimGroupDeleteReceiver.unregister(this, timGroupDeleteReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed edits trigger no reload; other request codes fall through the switch
        // without action.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_EDIT:
                case REQ_ADD:
                    getData();
                    break;
            }
        }
    }
}
