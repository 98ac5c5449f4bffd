/*
 * Shows the per-user error list of one sub group for one paper. actionStart packs the paper and
 * sub group into the intent. initView reads them back, builds the adapter over
 * subGroupUserErrorList and sends one request, and the success handler replaces the list and picks
 * the empty or content state. There is no paging or refresh, so the data loads once each time the
 * activity is created.
 */
package com.renletix.aixuebentea.ui.studyshow.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.SubGroupErrorListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.group.SubGroup;
import com.renletix.aixuebentea.model.group.SubGroupUserError;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PaperSubGroupErrorActivity extends BaseTitleBarActivity {
    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;
    private SubGroupErrorListAdapter adapter;
    private List<SubGroupUserError> subGroupUserErrorList = new ArrayList<>();
    private Paper paper;
    private SubGroup subGroup;

    /**
     * Both objects travel as Serializable extras. initView reads them back under the same keys, so
     * the keys here and there must match.
     */
    public static void actionStart(Context context, Paper paper, SubGroup subGroup) {
        Intent intent = new Intent(context, PaperSubGroupErrorActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_SUB_GROUP, subGroup);
        context.startActivity(intent);
    }

    /**
     * Depends on paper and subGroup, which stay null until initView has read the intent.
     */
    @Override
    protected String getPageTitle() {
        return paper.getName() + " - " + subGroup.getName() + " - " +getString(R.string.group_error_text);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        paper = (Paper) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        subGroup = (SubGroup) intent.getSerializableExtra(ConstantsUtil.BUNDLE_SUB_GROUP);
        // Besides the list it renders, the adapter also receives the paper itself.
        adapter = new SubGroupErrorListAdapter(this, subGroupUserErrorList, paper);
        listView.setAdapter(adapter);

        // Runs after the adapter is set, because the reply writes into the adapter's list.
        getData();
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

    private void getData() {
        RequestParams params = new RequestParams();
        // Only the two ids are sent, and the reply is parsed as a plain list, not a page.
        params.put("paperId", paper.getId());
        params.put("subGroupId", subGroup.getId());
        httpClient.post("/paper/SubGroupError", params, new HttpBaseHandler<List<SubGroupUserError>>(this) {
            @Override
            public BaseResult<List<SubGroupUserError>> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<List<SubGroupUserError>>>(){});
            }

            @Override
            public void onSuccess(List<SubGroupUserError> result, Header[] headers) {
                // Clear followed by addAll replaces the contents of the same list instance the
                // adapter holds.
                subGroupUserErrorList.clear();
                subGroupUserErrorList.addAll(result);
                adapter.notifyDataSetChanged();
                // A toast appears on every success, with one text when the list is empty and
                // another when it has rows.
                if (subGroupUserErrorList.isEmpty()) {
                    CommonUtils.showToast("暂无数据");
                } else {
                    CommonUtils.showToast("数据加载完毕");
                }
                if (subGroupUserErrorList.size() == 0) {
                    mLlStateful.showEmpty();

                } else {
                    mLlStateful.showContent();
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_group_error;
    }

}
