/*
 * Shows the user's evaluation tags of one kind, student or class, and opens the edit screen to add
 * or change a tag. initView reads the intent extras and sets up the list and the refresh layout.
 * onResume fetches the list, so it reloads whenever the screen comes back to the front, including
 * after the edit screen finishes. Pull-to-refresh calls the same fetch. delete posts a removal and
 * drops the row locally on success.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.EvaluateTagListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Group;
import com.renletix.aixuebentea.model.evaluate.EvaluateTag;
import com.renletix.aixuebentea.model.evaluate.EvaluateTagType;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class EvaluateTagListActivity extends BaseTitleBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    ListView listview;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    private Group group;
    /**
     * The adapter keeps a reference to this list, so every update changes it in place and then
     * notifies the adapter.
     */
    private List<EvaluateTag> evaluateTagList = new ArrayList<>();
    private EvaluateTagListAdapter mAdapter;
    private boolean isEvaluateClass;

    public static void actionStart(Context context, Group group) {
        Intent intent = new Intent(context, EvaluateTagListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, Group group, boolean isEvaluateClass) {
        Intent intent = new Intent(context, EvaluateTagListActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, group);
        intent.putExtra(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, isEvaluateClass);
        context.startActivity(intent);
    }


    @Override
    protected String getPageTitle() {
        return getString(R.string.group_evaluate_tag_edit);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evaluate_tag_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        group = (Group) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        isEvaluateClass = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, false);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        mAdapter = new EvaluateTagListAdapter(this, evaluateTagList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(this);

        // Both callbacks refetch the whole list. Load more is disabled below, so in practice only
        // refresh triggers a fetch.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableHeaderTranslationContent(true);
        // Blocks taps on the rows while the list is being refreshed or loaded.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
        // Because the fetch runs here rather than in initView, a tag saved or added in the edit
        // screen shows up on return.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("tagType", isEvaluateClass ? EvaluateTagType.SCHOOL_CLASS : EvaluateTagType.STUDENT);
        httpClient.post("/evaluate/GetUserEvaluateTagList", params, new HttpBaseHandler<List<EvaluateTag>>(this) {
            @Override
            public BaseResult<List<EvaluateTag>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<EvaluateTag>>>() {});
            }

            @Override
            public void onSuccess(List<EvaluateTag> result, Header[] headers) {
                evaluateTagList.clear();
                evaluateTagList.addAll(result);
                mAdapter.notifyDataSetChanged();
                // An empty result switches the container to its empty state; any other result
                // shows the list.
                if (evaluateTagList.size() == 0) {
                    mLlStateful.showEmpty();
                } else {
                    mLlStateful.showContent();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh indicator once the request finishes.
                finishRefresh(refreshLayout);
            }
        });
    }

    @OnClick({R.id.llAddTag})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAddTag:
                // The edit screen treats a tag with id 0 as new; the flag is passed along so the
                // tag is saved with the same tag type.
                EvaluateTagEditActivity.actionStart(this, new EvaluateTag(), isEvaluateClass);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes evaluateTagList directly, the same list the adapter displays.
        EvaluateTagEditActivity.actionStart(this, evaluateTagList.get(position), isEvaluateClass);
    }

    /**
     * Removes the row by position, so position must still point to the same tag in evaluateTagList
     * when the response arrives.
     */
    public void delete(final EvaluateTag evaluateTag, final int position) {
        RequestParams params = new RequestParams();
        params.put("id", evaluateTag.getId());
        httpClient.post("/evaluate/deleteTag", params, new HttpBaseHandler<String>(this) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // The base handler's success handling runs first, then the row is removed locally
                // without refetching the list.
                super.onSuccess(result, headers);
                evaluateTagList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
